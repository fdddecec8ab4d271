/*
 * Each test builds a fresh server, radio and HomeActivity in setUp. It then drives the screen
 * through the drawer and clicks, advancing the main looper by hand. StandInRadio.await covers work
 * done off the main thread, waiting in real time. Assertions read shadows and state: permission
 * requests, the stored preference, notification 90001, the MediaPlayers recorded by the create
 * listener, and the radio's mode. tearDown turns the checker off and closes the server so the next
 * test starts clean.
 */
package com.lanletix.ridgid.alerts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.models.WeatherAlert;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import com.lanletix.ridgid.standin.StandInRadio;
import com.lanletix.ridgid.standin.StandInWeatherServer;
import com.ttigroupna.ridgidRadio.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The drawer's Weather alerts screen with the stand-in radio in range and the stand-in alerts server holding an area
 * around Cleveland (stubs/test/resources/weather-alert-areas.json).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherAlertsTest {
    /**
     * Both permissions, in this order, are what the app must request when switching alerts on.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener set in setUp: one shadow per MediaPlayer the app creates, in
     * creation order.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private StandInWeatherServer server;
    private StandInRadio radio;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new StandInWeatherServer(StandInWeatherServer.DEFAULT_AREAS);
        server.pointAppAt(app);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Uri sound = Uri.parse(new WeatherAlert().getContent());
        // Registers the alert sound with a 3000 ms duration and a 0 ms preparation delay, so
        // playback completes after three seconds of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(3000, 0));
        radio = StandInRadio.inRange();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // One second of looper time lets HomeActivity's delayed start work run before the radio
        // wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandInRadio.await("the app reads the radio's status", () -> radio.received.contains(0x02));
    }

    @After
    public void tearDown() {
        // The checker comes from the application component rather than the activity, so it is
        // switched off here explicitly before the next test.
        RadioApplication.component.getWeatherAlertChecker().setActive(false);
        server.close();
        // The listener is static in ShadowMediaPlayer. Clearing it stops later tests from adding
        // to this instance's list.
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Test
    public void switchingOnAsksForLocationAndStartsTheHourlyCheckOffStopsItWithoutAsking() throws Exception {
        // Three phases. While denied, the click only requests permissions. Once granted, the click
        // turns alerts on, stores the choice, runs one check and starts the timer. When denied
        // again, the click turns alerts off without a new request: the last request is still the
        // same object.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View toggle = openScreen();
        click(toggle);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(9009, asked.requestCode);
        assertArrayEquals(LOCATION, asked.requestedPermissions);
        assertFalse(toggle.isSelected());

        shadowOf(app).grantPermissions(LOCATION);
        // Outside every area, so the first check gets an answer but raises no alert.
        placePhone(39.7392, -104.9903);
        click(toggle);
        assertTrue(toggle.isSelected());
        assertTrue(storedChoice());
        StandInRadio.await("the first check asks the server", () -> server.answered() == 1);
        assertNotNull(hourlyTimer());

        shadowOf(app).denyPermissions(LOCATION);
        click(toggle);
        assertFalse(toggle.isSelected());
        assertFalse(storedChoice());
        assertNull(hourlyTimer());
        assertEquals(asked, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void testButtonInsideAnAlertAreaPlaysTheAlertThroughTheRadio() {
        placePhone(41.4993, -81.6944);
        pressTestWithAlertsOn();
        StandInRadio.await("the alert's notification", () -> shadowOf(notifications()).getNotification(90001) != null);
        // Mode 2 is the one the Bluetooth test sets for the phone playing through the radio; the
        // later await shows 0 as FM.
        assertEquals(2, radio.mode);
        Notification shown = shadowOf(notifications()).getNotification(90001);
        assertEquals(app.getString(R.string.weather_alert_msg), shadowOf(shown).getContentText().toString());
        // One more second of looper time lets the app create and start the player.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Three seconds match the 3000 ms duration registered in setUp, so the sound completes.
        // The app then returns the radio to FM and removes the notification.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        StandInRadio.await("the radio goes back to FM after the sound", () -> radio.mode == 0);
        assertNull(shadowOf(notifications()).getNotification(90001));
    }

    @Test
    public void testButtonInBluetoothModePlaysTheAlertWithoutSwitching() {
        // Set on the radio object directly; sendStatus reports it, so the app switches its screen
        // to Bluetooth mode first.
        radio.mode = 2; // the phone already plays through the radio
        radio.sendStatus();
        StandInRadio.await("the app shows Bluetooth mode", () -> home.findViewById(R.id.bt_mode_relative_layout).isShown());
        placePhone(41.4993, -81.6944);
        pressTestWithAlertsOn();
        StandInRadio.await("the alert's notification", () -> shadowOf(notifications()).getNotification(90001) != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // In Bluetooth mode the alert also shows a dialog. That dialog must close with the sound
        // after three seconds, and the radio's mode is left as it was.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(notifications()).getNotification(90001));
        assertFalse(alert.isShowing());
        assertEquals(2, radio.mode);
    }

    @Test
    public void testButtonOutsideEveryAreaPlaysNothing() {
        placePhone(39.7392, -104.9903);
        pressTestWithAlertsOn();
        // Nothing positive can be awaited here. The test waits half a second of real time for
        // background work, then two seconds of looper time.
        long until = System.currentTimeMillis() + 500;
        StandInRadio.await("half a second", () -> System.currentTimeMillis() > until);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, radio.mode);
        assertFalse(radio.received.contains(0x06));
        assertNull(shadowOf(notifications()).getNotification(90001));
        assertTrue(players.isEmpty());
    }

    @Test
    public void reopenedWithAlertsOnChecksAtOnceWithoutTheSwitchAndWithThemOffAsksNothing() {
        // First reopen with alerts off: half a second passes and the server is never asked.
        reopen();
        long until = System.currentTimeMillis() + 500;
        StandInRadio.await("half a second", () -> System.currentTimeMillis() > until);
        assertEquals(0, server.answered());

        placePhone(39.7392, -104.9903);
        // Turning alerts on runs the first check from outside every area. The next reopen, from
        // inside an area, must check again at once without the switch and raise the alert.
        click(openScreen());
        StandInRadio.await("the first check asks the server", () -> server.answered() == 1);
        placePhone(41.4993, -81.6944);
        reopen();
        StandInRadio.await("the check at the start", () -> server.answered() == 2);
        StandInRadio.await("the alert's notification", () -> shadowOf(notifications()).getNotification(90001) != null);
    }

    /** Leaves the radio screen with Back and opens it again, as the splash does on a later launch. */
    private void reopen() {
        // Back must finish HomeActivity. The old controller is then taken down fully before a new
        // one is built and set up.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /** Alerts stored on after the radio screen started (so its start checked nothing), then Test. */
    private void pressTestWithAlertsOn() {
        // Set through the preference, not the toggle, yet the toggle must show selected once the
        // screen opens.
        RadioApplication.component.getWeatherAlertsPreference().setValue(true);
        assertTrue(openScreen().isSelected());
        click(home.findViewById(R.id.testAlert));
        StandInRadio.await("the server answers", () -> server.answered() == 1);
    }

    private View openScreen() {
        NavigationView drawer = home.findViewById(R.id.navigationView);
        // Fires the drawer item as if tapped; the idle lets the screen change it posts run before
        // the toggle is looked up.
        drawer.getMenu().performIdentifierAction(R.id.nav_weather_alerts, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.weatherAlertsBtn);
    }

    private static void click(View view) {
        // The idle runs work the click posted to the main looper, so the assertions that follow
        // see its effects.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void placePhone(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private boolean storedChoice() {
        // Reads the key the switch is stored under, false if it was never written.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("weather_alerts_feature", false);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Object hourlyTimer() throws Exception {
        // Reads the checker's private timer field by reflection; null means no hourly check is
        // scheduled.
        Field timer = WeatherAlertChecker.class.getDeclaredField("timer");
        timer.setAccessible(true);
        return timer.get(RadioApplication.component.getWeatherAlertChecker());
    }
}
