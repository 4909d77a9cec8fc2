/*
 * Tests SettingsActivity: the notification switch with its stored preference and af tag, the
 * premium dialog in the unpaid, purchased and no Play Services cases, the banner's visibility,
 * interstitials every adInterval clicks, and the purchased flag set from b_2's purchase query.
 */
package com.garsato.hindishayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import com.android.billingclient.api.b_2;
import com.garsato.hindishayari.activities.SettingsActivity;
import com.garsato.hindishayari.utility.Constants;
import com.garsato.hindishayari.utility.NotificationPrefs;
import com.onesignal.af;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class SettingsTest extends AppTestBase {

    /**
     * Clicking text_buy opens the premium dialog, which is then taken as the latest dialog.
     */
    private Dialog buyDialog(SettingsActivity settings) {
        click(settings, R.id.text_buy);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Counts the "shown" messages logged under the InterstitialAd tag.
     */
    private static int interstitialsShown() {
        return (int) ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.startsWith("shown")).count();
    }

    @Test
    public void notificationSwitchStoresPreferenceAndTag() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        Switch notifications = (Switch) find(settings, R.id.switchNotification);
        // Notifications start enabled. Each change of the switch stores the preference and sets
        // af's "key" tag to "Mute" or "Notification".
        assertTrue(notifications.isChecked());
        notifications.setChecked(false);
        assertFalse(NotificationPrefs.getInstance(app).isNotificationEnabled());
        assertEquals("Mute", af.tags.get("key"));
        notifications.setChecked(true);
        assertTrue(NotificationPrefs.getInstance(app).isNotificationEnabled());
        assertEquals("Notification", af.tags.get("key"));
    }

    @Test
    public void buyPremiumAnswersUnpaidUntilPurchased() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        Dialog dialog = buyDialog(settings);
        assertEquals("BUY PREMIUM", text(dialog, R.id.a));
        // With no purchase given, b_2's purchase flow answers 1, so the button reads BUY and
        // purchased stays false.
        click(dialog, R.id.but_buy);
        assertEquals("BUY", text(dialog, R.id.buy));
        assertFalse(Constants.purchased);

        // Once the Shayari sku is given, the same flow answers 0 and the dialog switches to
        // "ENJOY!" and the premium info.
        b_2.givePurchase("subs", Constants.shayariSkuId);
        click(dialog, R.id.but_buy);
        assertEquals("ENJOY!", text(dialog, R.id.buy));
        assertEquals(settings.getString(R.string.premiuminfo), text(dialog, R.id.text_dialog));
    }

    @Test
    public void buyDialogWelcomesPurchasedOrLacksPlayServices() {
        Constants.purchased = true;
        assertEquals("WELCOME FRIEND !", text(buyDialog(start(SettingsActivity.class, null)), R.id.a));

        Constants.purchased = false;
        // With e.availability at 1, the buy button leads to the "No Play Service" dialog.
        com.google.android.gms.common.e.availability = 1;
        Dialog dialog = buyDialog(start(SettingsActivity.class, null));
        click(dialog, R.id.but_buy);
        assertEquals("No Play Service", text(ShadowDialog.getLatestDialog(), R.id.a));
    }

    @Test
    public void bannerShowsOnlyWhenAdsAreOnAndNotPurchased() {
        // The banner is visible only when ads are enabled and nothing is purchased. If either
        // condition fails, it is GONE.
        assertEquals(View.VISIBLE, find(start(SettingsActivity.class, null), R.id.admob).getVisibility());
        Constants.purchased = true;
        assertEquals(View.GONE, find(start(SettingsActivity.class, null), R.id.admob).getVisibility());
        Constants.purchased = false;
        Constants.adsEnabled = false;
        assertEquals(View.GONE, find(start(SettingsActivity.class, null), R.id.admob).getVisibility());
    }

    @Test
    public void everyIntervalthClickShowsAnInterstitial() {
        // With an interval of 2, toggles 1 to 5 give 0, 1, 1, 2, 2 interstitials, which is click /
        // 2 in integer division.
        Constants.adInterval = 2;
        Switch notifications = (Switch) find(start(SettingsActivity.class, null), R.id.switchNotification);
        for (int click = 1; click <= 5; click++) {
            notifications.toggle();
            assertEquals(click / 2, interstitialsShown());
        }
    }

    @Test
    public void subscriptionOfTheShayariSkuSetsPurchased() {
        // A subscription to any other sku leaves purchased false. clearPurchases then removes it
        // before the Shayari sku is given.
        b_2.givePurchase("subs", "com.garsato.other");
        start(SettingsActivity.class, null);
        assertFalse(Constants.purchased);
        b_2.clearPurchases();
        b_2.givePurchase("subs", Constants.shayariSkuId);
        start(SettingsActivity.class, null);
        assertTrue(Constants.purchased);
    }
}
