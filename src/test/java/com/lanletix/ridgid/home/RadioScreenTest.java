package com.lanletix.ridgid.home;

import static com.lanletix.ridgid.home.HomeScreen.click;
import static com.lanletix.ridgid.home.HomeScreen.item;
import static com.lanletix.ridgid.home.HomeScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** HomeFragment with the stand-in radio connected: mode buttons, tuning, seek, scan and the preset strip. */
@RunWith(RobolectricTestRunner.class)
public class RadioScreenTest {

    @Test
    public void modeButtonsSwitchTheRadioAndTheScreen() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();

        click(radio, home, R.id.home_am_rl);
        assertEquals(1, radio.mode);
        assertEquals("600", text(home, R.id.home_frequency));
        assertEquals("kHz", text(home, R.id.units));
        assertTrue(home.findViewById(R.id.home_am_rl).isSelected());

        click(radio, home, R.id.home_bt_rl);
        assertEquals(2, radio.mode);
        assertTrue(home.findViewById(R.id.bt_mode_relative_layout).isShown());
        // Bluetooth mode swaps the preset strip for its own panel.
        assertFalse(home.findViewById(R.id.home_channel_rv).isShown());

        click(radio, home, R.id.home_aux_rl);
        assertEquals(3, radio.mode);
        assertTrue(home.findViewById(R.id.aux_mode_iv).isShown());
        assertFalse(home.findViewById(R.id.bt_mode_relative_layout).isShown());

        click(radio, home, R.id.home_fm_rl);
        assertEquals(0, radio.mode);
        assertEquals("88.1", text(home, R.id.home_frequency));
        assertEquals("MHz", text(home, R.id.units));
        assertTrue(home.findViewById(R.id.home_relative_layout).isShown());
    }

    @Test
    public void arrowsTuneLongPressAndSwipeSeekScanScans() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();

        // One arrow press steps 10 units, or 0.1 MHz: 8810 becomes 8820, and the two left presses
        // then give 8800.
        click(radio, home, R.id.right_arrow);
        assertEquals(8820, radio.fmFrequency);
        assertEquals("88.2", text(home, R.id.home_frequency));
        click(radio, home, R.id.left_arrow);
        click(radio, home, R.id.left_arrow);
        assertEquals(8800, radio.fmFrequency);
        assertEquals("88.0", text(home, R.id.home_frequency));

        home.findViewById(R.id.right_arrow).performLongClick();
        radio.awaitSettled();
        assertEquals(8810, radio.fmFrequency);
        assertEquals("88.1", text(home, R.id.home_frequency));

        View frequencyArea = home.findViewById(R.id.home_frequency_layout);
        // A quick 300-pixel swipe to the right seeks upward, from 88.1 to 95.5. The reverse swipe
        // seeks back down.
        HomeScreen.drag(frequencyArea, 10, 10, 300, 0, 100);
        radio.awaitSettled();
        assertEquals(9550, radio.fmFrequency);
        assertEquals("95.5", text(home, R.id.home_frequency));
        HomeScreen.drag(frequencyArea, 310, 10, -300, 0, 100);
        radio.awaitSettled();
        assertEquals(8810, radio.fmFrequency);

        click(radio, home, R.id.scanTv);
        assertTrue(radio.scanning);
        assertEquals("95.5", text(home, R.id.home_frequency));
        assertTrue(home.findViewById(R.id.scanTv).isSelected());
    }

    @Test
    public void tappingAPresetTunesToIt() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();

        // Slot 3 holds 101.1. Tapping it tunes the radio and highlights only that slot.
        click(radio, item(home, R.id.home_channel_rv, 3));
        assertEquals(10110, radio.fmFrequency);
        assertEquals("101.1", text(home, R.id.home_frequency));
        assertTrue(item(home, R.id.home_channel_rv, 3).isSelected());
        assertFalse(item(home, R.id.home_channel_rv, 1).isSelected());
    }

    @Test
    public void longPressStoresTheStationAndNamesIt() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();
        click(radio, home, R.id.right_arrow); // 88.2, in no preset

        // The long press stores the current station in slot 5 at once, before any name is given,
        // and then opens the nickname dialog.
        item(home, R.id.home_channel_rv, 5).performLongClick();
        radio.awaitSettled();
        assertEquals(8820, radio.fmPresets[5]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // An empty nickname is refused with a toast, and the dialog stays open.
        click(radio, dialog.findViewById(R.id.save_tv));
        assertEquals("Enter a nickname for this station", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.preset_nick_name_et)).setText("Jazz");
        click(radio, dialog.findViewById(R.id.save_tv));
        assertFalse(dialog.isShowing());
        // The saved name appears in equalizer_tv as well as on slot 5.
        assertEquals("Jazz", text(home, R.id.equalizer_tv));
        View slot = item(home, R.id.home_channel_rv, 5);
        assertEquals("88.2", HomeScreen.text(slot, R.id.preset_channel_frequency_tv));
        assertEquals("Jazz", HomeScreen.text(slot, R.id.preset_channel_label_tv));
    }

    @Test
    public void btModeListsAudioAppsLaunchesOneAndRefreshesOnReturn() throws Exception {
        StandInRadio radio = StandInRadio.inRange();
        // The player is registered before the activity is built, so it is already installed when
        // the screen lists audio apps.
        installPlayer("com.example.player", "Player");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // One second of main-looper time lets the activity's start-up work run before the link is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        radio.awaitConnected();

        click(radio, home, R.id.home_bt_rl);
        ListView apps = home.findViewById(R.id.app_list_view);
        assertEquals(1, apps.getCount());
        assertEquals("Player", ((TextView) apps.getAdapter().getView(0, null, apps)).getText().toString());
        // Choosing the app launches it for a result, and the next started activity names its
        // package.
        apps.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult launched = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.example.player", launched.intent.getComponent().getPackageName());

        // While the player is in front, the radio is set to FM and scanning from its own panel.
        controller.pause();
        // Changing these fields alone does not reach the app. The status frame sent below does.
        radio.mode = 0;
        radio.scanning = true;
        // The bytes 0x6A, 0x22 give 0x226A = 8810 when read low byte first, which is 88.1. 0xE4 is
        // the same no-charger, four-bar byte decoded in FrameRulesTest.
        radio.send(0x82, 0x01, 0xE4, 10, 30, 15, 0, 0x6A, 0x22, 1); // its status: scanning, FM, 88.1
        radio.awaitSettled();
        // The player returns without a result. On resume, the screen must follow the radio's
        // latest status rather than the Bluetooth mode it left in.
        shadowOf(home).receiveResult(launched.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        radio.awaitSettled();
        // The FM layout and the selected scan button show that the app picked up the status sent
        // while it was paused.
        assertTrue(home.findViewById(R.id.home_relative_layout).isShown());
        assertTrue(home.findViewById(R.id.scanTv).isSelected());
    }

    /** An installed app that opens audio files and has a launcher entry. */
    private static void installPlayer(String packageName, String label) throws Exception {
        // Robolectric's package manager shadow lets the test add a package without installing an
        // APK.
        ShadowPackageManager packages = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        // One activity carries both filters, so it answers an audio VIEW query and also has a
        // launcher entry.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addCategory(Intent.CATEGORY_DEFAULT);
        audio.addDataType("audio/*");
        packages.addIntentFilterForActivity(main, audio);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }
}
