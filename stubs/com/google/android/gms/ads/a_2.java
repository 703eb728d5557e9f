// Stands in for Google Mobile Ads' ad listener (a_2): ads are not rebuilt and never fill, so nothing calls it.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {}

    public void c() {}
}
