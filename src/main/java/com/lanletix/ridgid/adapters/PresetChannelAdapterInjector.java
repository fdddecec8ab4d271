/*
 * Static setter for the adapter's package-private controller field, callable from any package. A
 * null passed here leaves every item greyed, since binding treats a null controller as not
 * connected.
 */
package com.lanletix.ridgid.adapters;

import com.lanletix.ridgid.bluetooth.BluetoothController;

/**
 * Sets the adapter's package-private bluetoothController field (the BluetoothController) as passed.
 */
public final class PresetChannelAdapterInjector {
    public static void setBluetoothController(PresetChannelAdapter instance, BluetoothController bluetoothController) {
        instance.bluetoothController = bluetoothController;
    }
}
