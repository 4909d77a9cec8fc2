// Plain stand-in for AdMob's AdRequest, built by new AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
