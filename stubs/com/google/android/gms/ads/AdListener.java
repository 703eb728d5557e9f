// Stands in for Google Mobile Ads' AdListener: ads are not rebuilt and never fill, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {}

    public void onAdClosed() {}
}
