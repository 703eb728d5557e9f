package com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities;

/**
 * Holds 21 entries, so valid indices run 0 to 20; the array is public and non-final.
 */
public class DrawableIds {
    public static int[] drawableIds = new int[]{
            2131230822, 2131230833, 2131230836, 2131230837,
            2131230838, 2131230839, 2131230840, 2131230841,
            2131230842, 2131230823, 2131230824, 2131230825,
            2131230826, 2131230827, 2131230828, 2131230829,
            2131230830, 2131230831, 2131230832, 2131230834, 2131230835
            };

}
