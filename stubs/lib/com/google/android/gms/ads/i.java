// Plain stand-in for AdMob's InterstitialAd (minified com.google.android.gms.ads.i); no ads service is
// rebuilt: loaded once asked to load; showing it logs that it was shown and tells the listener it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class i {
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public i(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d_2 request) {
        loaded = true;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ad, which the user then closes. */
    public void b() {
        loaded = false;
        Log.i("InterstitialAd", "shown " + adUnitId);
        if (listener != null) listener.c();
    }
}
