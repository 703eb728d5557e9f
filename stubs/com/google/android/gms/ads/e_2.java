// Stands in for Google Mobile Ads' banner view (e_2): no ad ever fills, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    public e_2(Context context) { super(context); }

    public void setAdSize(d_2 size) {}

    public void setAdUnitId(String unitId) {}

    /** Load: nothing fills. */
    public void a(c_2 request) {}
}
