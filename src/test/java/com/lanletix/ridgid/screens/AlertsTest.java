/*
 * Walks the drawer's Pair row through each thing it needs before a scan can begin. The phone first
 * lacks Bluetooth LE, the location permission, GPS and Bluetooth, and the test turns these on one
 * at a time, tapping Pair again after each change. Each tap is expected to complain only about the
 * first thing still missing: a dialog, a toast, or a dialog whose button opens system settings.
 * The last two dialogs are checked for the intent action and request code they start.
 */
package com.lanletix.ridgid.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.lanletix.ridgid.activities.HomeActivity;
import com.ttigroupna.ridgidRadio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The drawer's Pair row starts the Bluetooth scan, which asks for what the phone lacks, one thing at a time. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    @Test
    public void pairRowAsksForBleThenLocationPermissionThenLocationThenBluetooth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager controls which system features the phone reports, here
        // Bluetooth LE.
        ShadowPackageManager phone = shadowOf(app.getPackageManager());
        phone.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HomeActivity home = Screen.startHome();
        ShadowActivity shadowHome = shadowOf(home);
        // Drains every startActivityForResult made during start-up, so the later reads see only
        // the intents that the dialogs start.
        while (shadowHome.getNextStartedActivityForResult() != null) {
            // the start-up permission request
        }

        Screen.click(home, R.id.pair_rl);
        // The first tap stops at missing Bluetooth LE, before any permission or radio is checked.
        AlertDialog noBle = Screen.awaitDialog(null);
        assertEquals("This phone does not support Bluetooth Low Energy.", Screen.message(noBle));
        noBle.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();

        // From here the feature is present, so the next tap moves on to the permission, which has
        // not been granted.
        phone.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Screen.click(home, R.id.pair_rl);
        // The toast comes after the click returns, so the test polls for up to five seconds,
        // sleeping 10 ms and draining the looper each time.
        long deadline = System.currentTimeMillis() + 5000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            Screen.idle();
        }
        assertEquals("Location permission is off. Turn it on in Settings to find your radio.",
                ShadowToast.getTextOfLatestToast());

        // Only coarse location is granted, and that is enough for the flow to move on to the GPS
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Screen.click(home, R.id.pair_rl);
        // Passing the earlier dialog lets the wait pick out the new dialog rather than the
        // previous one.
        AlertDialog gps = Screen.awaitDialog(noBle);
        assertEquals("Turn on location services so the app can find your radio.", Screen.message(gps));
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        ShadowActivity.IntentForResult settings = shadowHome.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // The settings screen is started for a result with request code 1123; the Bluetooth
        // request below uses 1122.
        assertEquals(1123, settings.requestCode);

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screen.click(home, R.id.pair_rl);
        AlertDialog bluetooth = Screen.awaitDialog(gps);
        assertEquals("Turn on Bluetooth to connect to your radio.", Screen.message(bluetooth));
        assertEquals("Settings", bluetooth.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        bluetooth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        settings = shadowHome.getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, settings.intent.getAction());
        assertEquals(1122, settings.requestCode);
    }
}
