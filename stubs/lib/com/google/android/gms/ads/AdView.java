// Plain stand-in for AdMob's AdView; no ads service is rebuilt: an empty view that, once asked
// to load, tells its listener it has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private int heightDp;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        heightDp = size.heightDp;
    }

    /** An empty banner of the ad size's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: the listener hears of it on the main looper, as from the real service. */
    public void loadAd(AdRequest request) {
        // This always reports a load and never a failure, unlike AdMob, which can fail to load.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
