// Stands in for Google Mobile Ads' ad request (c_2) and its builder (c_2.a_2).
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        public c_2 a() { return new c_2(); }
    }
}
