package com.lanletix.ridgid.adapters;

import com.lanletix.ridgid.bluetooth.BluetoothController;

/**
 * Sets the adapter's package-private presetSettings field (the BluetoothController) as passed.
 */
public final class PresetChannelAdapterInjector {
    public static void setPresetSettings(PresetChannelAdapter instance, BluetoothController presetSettings) {
        instance.presetSettings = presetSettings;
    }
}
