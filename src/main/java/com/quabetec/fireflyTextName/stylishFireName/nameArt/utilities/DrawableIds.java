/*
 * Lists the background drawable resource ids in one ordered array, so a position can be mapped to
 * a background image.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;

public class DrawableIds {
    /**
     * Holds 21 ids at indexes 0 to 20, with index n giving bg(n+1); for example, index 4 gives
     * bg5. An index outside that range throws.
     */
    public static int[] drawableIds = new int[]{
            R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8,
            R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12,
            R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16,
            R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.bg20, R.drawable.bg21
            };

}
