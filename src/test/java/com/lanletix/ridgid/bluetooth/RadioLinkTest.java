package com.lanletix.ridgid.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.fragments.WebFragment;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RadioLinkTest {

    @Test
    public void pairRowFindsConnectsAndReadsTheRadio() {
        // The screen is created before any radio is in range, and nothing connects until the pair
        // row is tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInRadio radio = StandInRadio.inRange();

        home.findViewById(R.id.pair_rl).performClick();
        radio.awaitConnected();

        // The first five frames the radio receives, listed by command byte, fix the order of the
        // app's start-up requests. Inserting or reordering a request fails here.
        assertEquals(Arrays.asList(0x30, 0x36, 0x02, 0x10, 0x11), radio.received.subList(0, 5));
        assertEquals("88.1", ((TextView) home.findViewById(R.id.home_frequency)).getText().toString().trim());
        // Once connected, pairing is disabled and power-off becomes available. The power-off test
        // checks the reverse.
        assertFalse(home.findViewById(R.id.pair_rl).isEnabled());
        assertTrue(home.findViewById(R.id.power_off_rl).isEnabled());
    }

    @Test
    public void registerOpensThePageOfTheSerialAndCodeTheRadioReports() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();

        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.nav_register, 0);
        // Drains the main looper so the menu's fragment transaction is committed before the
        // container is queried.
        shadowOf(home.getMainLooper()).idle();

        WebFragment page = (WebFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The model R84087 appears in the path without a suffix. The query keys the code the radio
        // reported, A1B2C3D4E5F6G7, by that model.
        assertEquals("https://register.example/staged_registration/R84087?serials[R84087][]=A1B2C3D4E5F6G7",
                page.getArguments().getString("WebUrl"));
    }

    @Test
    public void toolbarBatteryFollowsTheStatusBits() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();
        assertEquals(R.drawable.battery_4_xxhdpi, iconOf(home, R.id.battery_status_iv));

        radio.chargerState = 1; // charging
        radio.batteryLevel = 2;
        radio.sendStatus();
        radio.awaitSettled();

        // While charging at level 2, the base icon is one step lower (battery_1) and the reached
        // level (battery_2) is laid over it.
        assertEquals(R.drawable.battery_1_xxhdpi, iconOf(home, R.id.battery_status_iv));
        View overlay = home.findViewById(R.id.battery_charging_iv);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(R.drawable.battery_2_xxhdpi, iconOf(home, R.id.battery_charging_iv));
        // The overlay carries an animation rather than sitting still over the base icon.
        assertNotNull(overlay.getAnimation());
    }

    @Test
    public void powerOffSwitchesTheRadioOffAndTheAppShowsItDisconnected() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();

        home.findViewById(R.id.power_off_rl).performClick();
        // The pair row becoming enabled again is the sign that the app has taken the radio as
        // disconnected. The assertions after it only run once that holds.
        StandInRadio.await("the app shows the radio disconnected", () -> home.findViewById(R.id.pair_rl).isEnabled());

        assertFalse(radio.poweredOn);
        assertFalse(home.findViewById(R.id.power_off_rl).isEnabled());
        assertFalse(home.findViewById(R.id.ble_status_iv).isEnabled());
    }

    @Test
    public void pairingWithNoRadioInRangeEndsInTheNotDetectedAlert() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only the phone side is prepared and no radio advertises, so the scan can find nothing.
        StandInRadio.phoneReady();

        home.findViewById(R.id.pair_rl).performClick();
        // This wait is given 30 as its limit, longer than the other waits, because the alert only
        // appears once the scan gives up.
        StandInRadio.await("the scan gives up", 30, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(home.getString(R.string.alert_radio_not_detected),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void locatePhoneSwitchesTheRadioToAuxAndRingsAtFullVolumeWithTheLinkQuiet() {
        StandInRadio radio = StandInRadio.inRange();
        radio.mode = 1; // AM when the app connects, so it reads only the AM presets
        radio.amFrequency = 880; // at another slot than the FM station
        HomeActivity home = radio.startHome();
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume starts at 1, so reaching the maximum proves that the app raised it.
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);

        radio.locatePhone();
        StandInRadio.await("the radio switches to AUX", () -> radio.mode == 3);
        // Frames are counted once the radio is in AUX. Over the next two seconds fewer than ten
        // more may arrive, so the app must not keep talking to the radio while the phone rings.
        int frames = radio.received.size();
        long until = System.currentTimeMillis() + 2000;
        StandInRadio.await("two seconds", () -> System.currentTimeMillis() > until);

        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(radio.received.size() - frames < 10);
    }

    @Test
    public void framesThatArriveTogetherAreEachHandled() throws Exception {
        StandInRadio radio = StandInRadio.inRange();
        radio.startHome();

        radio.eager = true;
        radio.locatePhone();
        radio.sendStatus();
        Thread.sleep(200); // the app reads both before its main thread handles the first
        // Reaching AUX shows the locate frame was acted on, even though the status frame arrived
        // before the main thread got to it. If the app kept only the latest frame, the mode would
        // stay unchanged and this wait would fail.
        StandInRadio.await("the radio switches to AUX", () -> radio.mode == 3);
    }

    @Test
    public void aSecondRadioScreenOverTheFirstAndBothLeavingKeepsTheAppRunning() {
        // There are no assertions: the test passes if no lifecycle call throws. The second stop
        // runs after the first screen's stop has already switched the receivers off.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        first.pause();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup(); // a notification's tap
        first.stop();
        second.pause().stop(); // each screen's stop switches the app's radio receivers off
    }

    private static int iconOf(HomeActivity home, int id) {
        // Robolectric's drawable shadow records the resource id the drawable was created from, so
        // icons are compared by id rather than by pixels.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
