/*
 * Steps through the app's screens by hand. Each activity is built and set up with Robolectric,
 * opened picks up the Intent it started, and that Intent builds the next activity. Before the
 * first screen, the test starts the radio and the alerts server and sets the location service's
 * last known GPS fix. After each screen, show prints the visible text and saves a PNG. The radio
 * wait before Home's capture makes sure that screen is drawn after the connection.
 */
package com.lanletix.ridgid;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.activities.PairActivity;
import com.lanletix.ridgid.activities.SplashActivity;
import com.lanletix.ridgid.standin.StandInRadio;
import com.lanletix.ridgid.standin.StandInWeatherServer;
import com.ttigroupna.ridgidRadio.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: the manifest's Application, the launcher SplashActivity, then the
 * pairing screen it opens on the first launch, whose Pair opens HomeActivity, with the stand-in radio in range (HomeActivity finds and connects it) and the app's weather
 * alerts asking the stand-in alerts server, the phone inside one of its alert areas.
 * Prints the visible text of each screen and writes PNGs under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInRadio radio = StandInRadio.inRange();
        StandInWeatherServer weather = new StandInWeatherServer(StandInWeatherServer.DEFAULT_AREAS);
        weather.pointAppAt(RuntimeEnvironment.getApplication());
        Location cleveland = new Location(LocationManager.GPS_PROVIDER); // inside an alert area of the server
        cleveland.setLatitude(41.4993);
        cleveland.setLongitude(-81.6944);
        // The shadow LocationManager returns this fix from getLastKnownLocation for GPS to any
        // caller during the run.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, cleveland);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("SplashActivity", splash, "target/start-splash.png");

        Intent next = opened(splash);
        PairActivity pair = Robolectric.buildActivity(PairActivity.class, next).setup().get();
        // Runs work the pairing screen posted during setup before it is captured.
        shadowOf(Looper.getMainLooper()).idle();
        show("PairActivity", pair, "target/start-pair.png");

        pair.findViewById(R.id.pair_rl).performClick();
        next = opened(pair);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Advances the main looper's clock one second so Home's delayed work runs; the connection
        // itself is then awaited in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        radio.awaitConnected();
        show("HomeActivity", home, "target/start-home.png");

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false opens without animation, so a single idle is enough before the capture.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        show("HomeActivity, drawer open", home, "target/start-drawer.png");
        weather.close();
    }

    /** The screen that the activity opens, on the real clock as the splash's timer runs. */
    public static Intent opened(Activity activity) throws InterruptedException {
        // Polls up to 50 times at 100 ms, 5 seconds in all, and stops at the first started Intent.
        // getNextStartedActivity also removes it from the shadow's queue, so a second call would
        // not see it again.
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Without an Intent after 5 seconds the test fails, with a message starting with the
        // activity's class name relative to the app package.
        assertNotNull(activity.getLocalClassName() + " opens the next screen", next);
        return next;
    }

    static void show(String title, Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + title + ":" + text);
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw. NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must exist. Quality 100 has
        // no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor isn't VISIBLE, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; a view showing OK adds " [OK]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
