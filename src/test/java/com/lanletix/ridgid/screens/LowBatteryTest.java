/*
 * Covers the two low-battery paths. The first is the phone's level, sent as a battery broadcast
 * while StandInRadio is connected in Bluetooth mode. The second is the radio's own level, reported
 * in a status from StandInRadio. Whether the app is in front is set through the ActivityManager's
 * process list. In front, the app shows an alert and plays the low_battery clip; otherwise it
 * posts a notification. Every MediaPlayer the app creates is collected through a shadow create
 * listener, so the tests can find the one that was started.
 */
package com.lanletix.ridgid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Low battery of the phone (radio connected in Bluetooth mode) and of the radio. */
@RunWith(RobolectricTestRunner.class)
public class LowBatteryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private StandInRadio radio;

    @Before
    public void radioInRange() {
        // Each test gets a radio that is in range before the activity starts, so the app can find
        // and connect to it.
        radio = StandInRadio.inRange();
        // Adds a player's shadow to players when the app creates it, so playing() can search every
        // player made during the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    /** What ConnectivityCheckTask reads: is the app's process the one in front. */
    private void appInFront(boolean inFront) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_FOREGROUND marks the process as in front and IMPORTANCE_CACHED as not.
        process.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private HomeActivity connectedInBluetoothMode() {
        HomeActivity home = radio.startHome();
        Screen.click(home, R.id.home_bt_rl);
        // Tapping the Bluetooth row switches the radio's mode. The test waits for the radio to
        // settle and then expects mode 2.
        radio.awaitSettled();
        assertEquals(2, radio.mode);
        return home;
    }

    private void phoneBatteryAt(int level) {
        // Only EXTRA_LEVEL is set on the broadcast, so the receiver reads the level and no scale.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
        Screen.idle();
    }

    /** The player that was started (a one-second clip may have ended already), or null. */
    private ShadowMediaPlayer playing() {
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED
                    || player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED) {
                return player;
            }
        }
        return null;
    }

    private static boolean phoneLowAlertShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && "Your phone's battery is low.".equals(Screen.message(dialog))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lowPhoneBatteryInBluetoothModeRingsAndAlertsWhileTheAppIsInFront() throws Exception {
        appInFront(true);
        HomeActivity home = connectedInBluetoothMode();
        // 21 is still above the limit and 20 reaches it, so the alert threshold lies between the
        // two.
        phoneBatteryAt(21);
        assertFalse(phoneLowAlertShown());

        // The dialog shown so far is kept so that awaitDialog waits for a newer one.
        Dialog before = ShadowDialog.getLatestDialog(); // the app may have said "no radio" before it connected
        phoneBatteryAt(20);
        AlertDialog alert = Screen.awaitDialog(before);
        assertEquals("Your phone's battery is low.", Screen.message(alert));
        // The clip is played from the raw resource, so its URI is built from the package and the
        // low_battery id.
        assertEquals(Uri.parse("android.resource://com.lanletix.ridgid/raw/" + R.raw.low_battery),
                playing().getSourceUri());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        // After OK no player is started or completed, so the button's handler stops playback and
        // does not merely leave it to end.
        assertNull("OK stops the ringtone", playing());
    }

    @Test
    public void lowPhoneBatteryInBluetoothModeNotifiesWhileTheAppIsNotInFront() {
        appInFront(false);
        connectedInBluetoothMode();
        // With the app not in front, the same low level produces one notification and no dialog.
        phoneBatteryAt(15);
        assertFalse(phoneLowAlertShown());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your phone's battery is low.",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void lowRadioBatteryBlinksTheIconAndAlertsWithTheClipOnceAndNotAgainOnceDisconnected() throws Exception {
        appInFront(true);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // Advances the clock one second so the activity's connection work runs before the test
        // waits for the radio.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        radio.awaitConnected();
        // Before the low status arrives, the battery icon has no animation.
        assertNull(home.batteryIv.getAnimation());
        Dialog before = ShadowDialog.getLatestDialog(); // the app may have said "no radio" before it connected

        // Level 0 without charging is sent as the radio's next status.
        radio.batteryLevel = 0; // empty, no charger
        radio.sendStatus();
        radio.awaitSettled();
        AlertDialog alert = Screen.awaitDialog(before);
        assertEquals("The radio's battery is low.", Screen.message(alert));
        assertNotNull("the battery icon blinks", home.batteryIv.getAnimation());
        ShadowMediaPlayer clip = playing();
        assertEquals(R.raw.low_battery, clip.getSourceResId());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        radio.powerOff();
        // The pair row becomes enabled again once the app has registered the disconnect, so the
        // test waits on that state.
        StandInRadio.await("the app shows the radio disconnected", () -> home.findViewById(R.id.pair_rl).isEnabled());
        // Two pause and resume cycles with the radio gone would give the alert two more chances to
        // appear. The count of one shows it was raised once and not shown again.
        screen.pause().resume();
        screen.pause().resume();
        Screen.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> "The radio's battery is low.".equals(Screen.message(dialog))).count());
    }
}
