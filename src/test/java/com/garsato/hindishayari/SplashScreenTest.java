/*
 * Runs SplashScreensActivity until it opens HomeActivity. The tests cover a working server, whose
 * ad settings and new authors and quotes are stored, a stopped server and a server sending broken
 * HTML, which leave the seed data and defaults in place, and a denied storage permission, which is
 * asked for again.
 */
package com.garsato.hindishayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garsato.hindishayari.activities.HomeActivity;
import com.garsato.hindishayari.activities.SplashScreensActivity;
import com.garsato.hindishayari.utility.Constants;
import com.garsato.hindishayari.utility.QuoteDatabase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashScreenTest extends AppTestBase {

    private Intent runSplash() throws InterruptedException {
        // The storage permission is granted first, so the splash screen skips its request and goes
        // on to the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreensActivity splash = Robolectric.buildActivity(SplashScreensActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The array holds the started intent because the lambda cannot assign to a local variable.
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void readsAdsDownloadsUpdatesAndOpensHome() throws Exception {
        // Ads status "off" clears adsEnabled. The server's data also adds author 4 and brings the
        // last quote id to 21.
        server.adsStatus = "off";
        runSplash();
        assertFalse(Constants.adsEnabled);
        assertEquals(3, Constants.adInterval);
        QuoteDatabase db = QuoteDatabase.getInstance(app);
        assertEquals(4, db.getLastAuthorId());
        assertEquals(21, db.getLastQuoteId());
        assertEquals(2, db.countPagesByAuthor("4", 0));
    }

    @Test
    public void offlineOrBrokenServerStillOpensHome() throws Exception {
        // With the server stopped the connection fails, yet the splash screen still opens
        // HomeActivity.
        server.stop();
        runSplash();
        // Port 0 picks a free port. The server answers 200 with an HTML body, so reading its data
        // fails.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html>broken".getBytes());
            exchange.close();
        });
        broken.start();
        Constants.baseUrl = "http://127.0.0.1:" + broken.getAddress().getPort() + "/";
        try {
            runSplash();
        } finally {
            broken.stop(0);
        }
        // Both failures keep the 18 seed quotes and the default adInterval of 5.
        assertEquals(18, QuoteDatabase.getInstance(app).getLastQuoteId());
        assertEquals(5, Constants.adInterval);
    }

    @Test
    public void deniedPermissionAsksAgain() {
        // No permission is granted here, so the splash screen shows its alert asking for it.
        SplashScreensActivity splash = Robolectric.buildActivity(SplashScreensActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Each round presses the positive button, expects a request with code 101, and then
            // answers denied, so a second round proves the app asks again.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(101, shadowOf(splash).getLastRequestedPermission().requestCode);
            // Resetting ShadowAlertDialog makes the next round read the alert shown after the
            // denial rather than the old one.
            ShadowAlertDialog.reset();
            splash.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[] {PackageManager.PERMISSION_DENIED});
        }
    }
}
