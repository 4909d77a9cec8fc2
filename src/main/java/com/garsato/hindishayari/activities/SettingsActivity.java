/*
 * Settings screen with a notification on/off switch, a banner ad and a premium-purchase dialog.
 * onCreate installs the toolbar as the action bar and shows ads. It creates BillingManager only
 * when Play Services are available, and it loads the switch state from NotificationPrefs. Changing
 * the switch and tapping the buy text both raise the shared interstitial counter in Constants.
 * showBuyDialog shows a welcome text when Constants.purchased is set. Otherwise it wires the buy
 * button to a subscription purchase through BillingManager.
 */
package com.garsato.hindishayari.activities;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

import com.garsato.hindishayari.R;
import com.garsato.hindishayari.billing.BillingManager;
import com.garsato.hindishayari.billing.PurchaseListener;
import com.garsato.hindishayari.utility.Constants;
import com.garsato.hindishayari.utility.NotificationPrefs;
import com.onesignal.af;

public class SettingsActivity extends FragmentActivity {
    com.garsato.hindishayari.utility.AdsManager adHelper;
    LinearLayout adContainer;
    com.google.android.gms.ads.AdView adView;
    TextView buyText;
    private NotificationPrefs preferences;
    private BillingManager billing;
    Switch notificationSwitch;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.action_settings));
        // The platform Toolbar becomes the action bar so that the up arrow can be shown. Pressing
        // the arrow reaches onOptionsItemSelected.
        setActionBar(toolbar);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        adContainer = (LinearLayout) findViewById(R.id.admob);
        adHelper = new com.garsato.hindishayari.utility.AdsManager(this);
        adHelper.showAds(adContainer);
        // billing stays null without Play Services. Each later use of billing, in onDestroy and in
        // the buy button, repeats this same check first.
        if (adHelper.isPlayServicesAvailable(this)) {
            billing = new BillingManager(this);
        }
        preferences = NotificationPrefs.getInstance(getApplicationContext());
        notificationSwitch = (Switch) findViewById(R.id.switchNotification);
        buyText = (TextView) findViewById(R.id.text_buy);
        // The saved state is applied before the listener is attached. Restoring it therefore does
        // not count an ad tap or write the preference back.
        notificationSwitch.setChecked(preferences.isNotificationEnabled());
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.adCounter++;
                adHelper.showInterstitialIfDue();
                preferences.setNotificationEnabled(isChecked);
                // The preference was written on the line above and is read back here, so the
                // argument reflects the new value. Unchecking passes "Mute" and checking passes
                // "Notification".
                af.a("key", !NotificationPrefs.getInstance(getApplicationContext()).isNotificationEnabled() ? "Mute" : "Notification");
            }
        });

        buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown first, and the interstitial check runs right after it.
                showBuyDialog();
                Constants.adCounter++;
                adHelper.showInterstitialIfDue();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Same condition as at creation, so endConnection is called only when billing was created.
        if (adHelper.isPlayServicesAvailable(this)) {
            billing.endConnection();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new cancelable, untitled dialog on each call. The exit button and the back key both
     * close it.
     */
    public void showBuyDialog() {
        final Dialog parent = new Dialog(this);
        parent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        parent.setCancelable(true);
        parent.setContentView(R.layout.dialog);
        final TextView head = (TextView) parent.findViewById(R.id.a);
        final TextView info = (TextView) parent.findViewById(R.id.text_dialog);
        final TextView action = (TextView) parent.findViewById(R.id.buy);
        final RelativeLayout buy = (RelativeLayout) parent.findViewById(R.id.but_buy);
        final RelativeLayout exit = (RelativeLayout) parent.findViewById(R.id.but_exit);
        head.setText("BUY PREMIUM");
        info.setTypeface(Typeface.DEFAULT_BOLD);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.dismiss();
            }
        });
        // When the app is already purchased, the buy button gets no click listener, so tapping it
        // does nothing.
        if (Constants.purchased) {
            head.setText("WELCOME FRIEND !");
            action.setText("ENJOY !");
            info.setText(getResources().getString(R.string.premiuminfo));
        } else {
            info.setText(getResources().getString(R.string.buy_desc));
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adHelper.isPlayServicesAvailable(SettingsActivity.this)) {
                        // Requests the subscription for Constants.shayariSkuId with product type
                        // "subs". The listener updates the views of this dialog instance.
                        billing.launchPurchase(Constants.shayariSkuId, "subs", new PurchaseListener() {
                            @Override
                            public void onPurchaseResult(int status) {
                                // Status 0 or 7 switches the dialog to the premium text and makes
                                // the buy button unclickable. Any other status leaves the dialog
                                // unchanged, so the user can try again.
                                if (status == 0 || status == 7) {
                                    buy.setClickable(false);
                                    action.setText("ENJOY!");
                                    info.setText(getResources().getString(R.string.premiuminfo));
                                }
                            }
                        });
                    } else {
                        // Without Play Services no purchase is attempted, and AdsManager shows its
                        // own dialog instead.
                        adHelper.showNoPlayServicesDialog();
                    }
                }
            });
        }
        parent.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen, and that includes the up arrow.
        finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
