// Stands in for Google Mobile Ads' banner view: no ad ever fills, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize size) {}

    public void setAdUnitId(String unitId) {}

    /** Nothing fills. */
    public void loadAd(AdRequest request) {}
}
