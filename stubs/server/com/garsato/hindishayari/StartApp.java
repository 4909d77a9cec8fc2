// The start: Robolectric stands in for the Android device. It starts the server replacement,
// points Constants.baseUrl at it, allows the storage permission as a user tapping Allow would,
// launches the splash with the real MyApplication, then the home screen that the splash opens,
// prints what it shows and saves a screenshot to target/home.png.
//   mvn -q test -Dtest=StartApp
package com.garsato.hindishayari;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garsato.hindishayari.activities.HomeActivity;
import com.garsato.hindishayari.activities.SplashScreensActivity;
import com.garsato.hindishayari.utility.Constants;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShayariServer server = ShayariServer.start();
        Constants.baseUrl = server.url();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashScreensActivity splash = Robolectric.buildActivity(SplashScreensActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("Splash opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        for (int i = 0; i < 100; i++) { // let Glide and the banner arrive
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        ViewPager pager = home.findViewById(R.id.pager);
        System.out.print("Tabs:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.print(" [" + pager.getAdapter().getPageTitle(i) + "]");
        }
        System.out.println();
        System.out.println("Latest, page " + ((TextView) home.findViewById(R.id.textPageCount)).getText());
        ViewGroup list = home.findViewById(R.id.listQuoteView);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.textQuote)).getText());
        }

        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
        server.stop();
    }
}
