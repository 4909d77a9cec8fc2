// Plain stand-in for AdMob's AdSize (minified com.google.android.gms.ads.e_2): a banner height.
package com.google.android.gms.ads;

public class e_2 {
    public static final e_2 g = new e_2(50);

    final int heightDp;

    private e_2(int heightDp) {
        this.heightDp = heightDp;
    }
}
