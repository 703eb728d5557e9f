// Stands in for Google Mobile Ads' interstitial (h): loads never fill, so a() is always false and b() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public h(Context context) {}

    /** Ad unit id. */
    public void a(String unitId) {}

    /** Listener. */
    public void a(a_2 listener) {}

    /** Load. */
    public void a(c_2 request) {}

    /** Loaded? */
    public boolean a() { return false; }

    /** Show. */
    public void b() {}
}
