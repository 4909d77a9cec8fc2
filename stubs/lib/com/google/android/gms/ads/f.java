// Plain stand-in for AdMob's AdView (minified com.google.android.gms.ads.f); no ads service is
// rebuilt: an empty view that, once asked to load, tells its listener it has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class f extends View {
    private b_2 listener;
    private int heightDp;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
        heightDp = size.heightDp;
    }

    /** An empty banner of the ad size's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: the listener hears of it on the main looper, as from the real service. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a();
        });
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
    }
}
