// Plain stand-in for AdMob's AdListener: told when an ad has loaded and when it was closed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
