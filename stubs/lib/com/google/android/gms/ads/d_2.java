// Plain stand-in for AdMob's AdRequest (minified com.google.android.gms.ads.d_2), built by new d_2.a_2().a().
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
