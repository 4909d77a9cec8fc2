/*
 * At process start, sets up the notification library and passes it the key "key" with the value
 * "Notification" or "Mute", taken from NotificationPrefs. It also loads the stored
 * "neverShowDialogue" flag into Constants.neverShowDialog, which is false when the flag is unset.
 */
package com.garsato.hindishayari.utility;

import android.app.Application;
import android.preference.PreferenceManager;

import com.onesignal.af;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        af.a(this)
                .a(false)
                .a(af.h.Notification)
                .a();

        af.j();
        af.a("key",
                NotificationPrefs.getInstance(getApplicationContext()).isNotificationEnabled()
                ? "Notification": "Mute");

        Constants.neverShowDialog = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("neverShowDialogue", false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
