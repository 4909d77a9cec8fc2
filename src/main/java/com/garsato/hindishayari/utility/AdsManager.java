/*
 * Shows banner and interstitial ads, gated by the shared flags in Constants, and offers network
 * checks and two dialogs built on one dialog layout. showAds must run first: it adds the banner
 * and creates the interstitial, whose close listener loads a fresh one. Until that interstitial
 * exists and has loaded, both show methods do nothing. Ads are skipped whenever purchased is set
 * or adsEnabled is cleared.
 */
package com.garsato.hindishayari.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garsato.hindishayari.R;
import com.garsato.hindishayari.activities.SettingsActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

// This class handles all advertisement related stuff.

public class AdsManager {
    private InterstitialAd interstitialAd;
    /**
     * Used to build ads, look up system services and create dialogs; showExitDialog casts it to
     * Activity.
     */
    private Context context;

    public AdsManager(Context context){

        this.context = context;

    }

    /**
     * Returns true only when an active network is connected and a request to Constants.baseUrl
     * answers HTTP 200; a missing service, no network, any other status or any IOException gives
     * false. The request blocks the calling thread, and connecting alone may wait up to 4000 ms.
     */
    public static boolean isOnline(Context context) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {
                HttpURLConnection urlc = (HttpURLConnection)
                        (new URL(Constants.baseUrl).openConnection());
                urlc.setRequestProperty("User-Agent", "Android Application");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(4000);
                urlc.connect();
                try {
                    return (urlc.getResponseCode() == 200);
                } finally {
                    urlc.disconnect();
                }
            } catch (IOException e) {
            }
        }

        return false;
    }

    /**
     * The banner is added to the layout at once, but the layout is only made visible in
     * onAdLoaded, so a failed load leaves its visibility as it was.
     */
    private void loadBannerAd(final LinearLayout layout) {

            final AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(Constants.bannerAdUnitId);

            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // Attach Ads to LinearLayout
            layout.addView(mAdView);

            // Set Visibility only when Ad is loaded
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    layout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        }

    // load the Interstitial ads
    private void loadInterstitialAd() {

        // Each call creates a new ad object and replaces the field, so the show methods always see
        // the latest one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Constants.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next interstitial as soon as one closes, so a later show call can find
                // a loaded ad.
                loadInterstitialAd();
                super.onAdClosed();
            }
        });
    }

    public void showAds(LinearLayout layout){
        if (Constants.adsEnabled && !Constants.purchased) {
            loadBannerAd(layout);
            loadInterstitialAd();
        } else {
            // With ads off or the app purchased, the banner container is hidden and no
            // interstitial is created.
            layout.setVisibility(View.GONE);
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Unlike isOnline, this only checks that some active network info exists, not that it is
        // connected or reaches the server.
        return cm != null && cm.getActiveNetworkInfo() != null;
    }

    public boolean isPlayServicesAvailable(Activity activity){

        com.google.android.gms.common.e googleAPI = com.google.android.gms.common.e.a();

        int result = googleAPI.a(activity);

        // Returns true only when the check's result code is 0.
        return result == 0;
    }

    public void showInterstitialIfDue(){
        // adCounter is not changed here, so callers must advance it; with adInterval 5, counts 0,
        // 5 and 10 show an ad and counts 1 to 4 do not. An adInterval of 0 throws
        // ArithmeticException.
        if (!Constants.purchased && Constants.adsEnabled && (Constants.adCounter % Constants.adInterval) == 0) {
            if (interstitialAd != null)
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
        }
    }

    /**
     * Same gating as showInterstitialIfDue but without the counter check.
     */
    public void showInterstitialAd(){
        if (!Constants.purchased && Constants.adsEnabled) {
            if (interstitialAd != null)
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
        }
    }

    /*
     * Custom dialogue box for asking exit permission
     */

    public void showExitDialog(){
        // instantiate dialogue box
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog can only be left through its buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        // Set the layout for the buttons
        RelativeLayout butBuy= (RelativeLayout) dialog.findViewById(R.id.but_buy);
        RelativeLayout butExit= (RelativeLayout) dialog.findViewById(R.id.but_exit);

        // initialize the actions
        butExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before finishing; the cast on the next line requires context to be an
                // Activity.
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });

        butBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SettingsActivity while leaving this dialog showing.
                Intent intent=new Intent(context,SettingsActivity.class);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Reuses the exit dialog layout with its title and message replaced, the buy button hidden and
     * the negative button relabeled OK, which only dismisses.
     */
    public void showNoPlayServicesDialog(){
        // instantiate dialogue box
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView titleText=(TextView)dialog.findViewById(R.id.a);
        titleText.setText("No Play Service");
        TextView messageText=(TextView)dialog.findViewById(R.id.text_dialog);
        messageText.setText("You need play services to do the purchase.....");
        RelativeLayout buyBut=(RelativeLayout)dialog.findViewById(R.id.but_buy);
        buyBut.setVisibility(View.GONE);
        RelativeLayout exitBut=(RelativeLayout)dialog.findViewById(R.id.but_exit);
        exitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView exitText=(TextView)dialog.findViewById(R.id.txt_negative_btn);
        exitText.setText("OK");
        dialog.show();
    }
}
