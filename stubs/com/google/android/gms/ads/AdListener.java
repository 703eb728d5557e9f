// Stands in for Google Mobile Ads' AdListener: the same listener as a_2 under its other name.
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {}
