// Plain stand-in for AdMob's AdListener (minified com.google.android.gms.ads.b_2): a() loaded, c() closed.
package com.google.android.gms.ads;

public class b_2 {
    public void a() {
    }

    public void c() {
    }
}
