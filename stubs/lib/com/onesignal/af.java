// Plain stand-in for OneSignal (minified com.onesignal.af); no push service is rebuilt: the init
// chain runs, and a(key, value) keeps the latest value of each tag in tags.
package com.onesignal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class af {
    public static final Map<String, String> tags = new HashMap<>();

    public static a_2 a(Context context) {
        return new a_2();
    }

    public static void j() {
    }

    /** Sends a tag. */
    public static void a(String key, String value) {
        tags.put(key, value);
    }

    public enum h {
        Notification
    }

    /** Init builder. */
    public static class a_2 {
        public a_2 a(boolean unsubscribeWhenNotificationsDisabled) {
            return this;
        }

        public a_2 a(h displayOption) {
            return this;
        }

        public void a() {
        }
    }
}
