/*
 * Sets AudioPlayer's package-visible app and bluetoothController fields from outside the instance;
 * nothing here checks for null.
 */
package com.lanletix.ridgid.audiblereminder;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public final class AudioPlayerInjector {

    public static void injectBluetoothController(AudioPlayer instance, BluetoothController bluetoothController) {
        instance.bluetoothController = bluetoothController;
    }

    public static void injectApp(AudioPlayer instance, RadioApplication app) {
        instance.app = app;
    }
}
