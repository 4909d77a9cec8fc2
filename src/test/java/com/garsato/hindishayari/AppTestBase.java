/*
 * Base class for the app's Robolectric tests. Before each test it starts a ShayariServer and
 * points Constants.baseUrl at it. After each test it stops the server and restores every static
 * the tests change: the database and preference singletons, Glide, b_2's purchases,
 * e.availability, af.tags, and the ad and purchase flags in Constants. Its helpers start
 * activities and advance the main looper, so that posted work has run before a test asserts.
 */
package com.garsato.hindishayari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.b_2;
import com.bumptech.glide.Glide;
import com.garsato.hindishayari.utility.Constants;
import com.garsato.hindishayari.utility.NotificationPrefs;
import com.garsato.hindishayari.utility.QuoteDatabase;
import com.onesignal.af;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the server replacement for each test and resets the app's static state after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShayariServer server;
    protected Application app;
    /**
     * This is read when the test instance is built, before startServer replaces Constants.baseUrl,
     * so reset can put the original value back.
     */
    private final String defaultBaseUrl = Constants.baseUrl;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ShayariServer.start();
        Constants.baseUrl = server.url();
    }

    @After
    public void reset() throws Exception {
        server.stop();
        QuoteDatabase.releaseInstance();
        // Reflection clears the private static instance, so the next getInstance builds a new
        // object for the next test's application.
        Field prefs = NotificationPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Glide.tearDown();
        b_2.clearPurchases();
        // SettingsTest sets this to 1 to reach the no Play Services path, and here it goes back to
        // 0.
        com.google.android.gms.common.e.availability = 0;
        af.tags.clear();
        Constants.baseUrl = defaultBaseUrl;
        // These are the defaults the tests expect. For example, SplashScreenTest expects
        // adInterval to stay 5 when the download fails.
        Constants.adCounter = 0;
        Constants.adInterval = 5;
        Constants.purchased = false;
        Constants.adsEnabled = true;
    }

    /** Runs the main looper, letting its clock and background work go on, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds. Each round sleeps 5 ms of real time, so background
        // threads can make progress, and advances the looper clock by 10 ms. The total is about
        // 2.5 s of real time and 5 s of looper time before the AssertionError.
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        throw new AssertionError("timed out");
    }

    protected static void idle() {
        // This advances 500 ms of looper time, so delayed posts such as ad load callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. idle() then runs whatever
        // those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The view of the id in root, an Activity, a Dialog or a View. */
    protected static View find(Object root, int id) {
        if (root instanceof Activity) return ((Activity) root).findViewById(id);
        // Any root that is not an Activity or a Dialog is cast to View, so other types throw
        // ClassCastException.
        return root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    protected static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    protected static void click(Object root, int id) {
        find(root, id).performClick();
        // The idle after the click lets handlers that the click posted finish before the caller
        // checks the result.
        idle();
    }
}
