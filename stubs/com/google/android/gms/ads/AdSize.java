// Stands in for Google Mobile Ads' ad size; g is the size the banner asks for (its use does not show which).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize();
}
