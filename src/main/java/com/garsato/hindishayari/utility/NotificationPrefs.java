/*
 * Keeps one process-wide instance over a private preferences file that holds a single boolean
 * under "Notification". getInstance builds that instance from the first context it is given, and
 * later contexts are ignored.
 */
package com.garsato.hindishayari.utility;

import android.content.Context;
import android.content.SharedPreferences;

// Class to save notification setting shared preference

public class NotificationPrefs {

    private static NotificationPrefs instance;
    private final String notificationKey = "Notification";
    private SharedPreferences preferences;

    private NotificationPrefs(Context context) {
        preferences = context.getSharedPreferences(
                "com.test.app_prefences.xml", Context.MODE_PRIVATE);
    }

    public static NotificationPrefs getInstance(Context context) {
        if (instance == null)
            instance = new NotificationPrefs(context);
        return instance;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        // apply updates the in-memory value right away and writes it to disk in the background.
        preferences.edit().putBoolean(notificationKey, notificationEnabled).apply();
    }

    public boolean isNotificationEnabled() {
        // The value defaults to true, so a fresh install counts as notifications on.
        return preferences.getBoolean(notificationKey, true);
    }
}
