package com.lanletix.ridgid.fragments.editpresets;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;
import com.squareup.otto.Bus;

/**
 * Sets the three fields EditPresetFragment reads: the controller that sends presets, the navigator
 * (of type Bus), and the RadioState that supplies the mode.
 */
public final class EditPresetInjector {
    public static void injectBluetoothController(EditPresetFragment injectionTarget, BluetoothController bluetoothController) {
        injectionTarget.bluetoothController = bluetoothController;
    }

    public static void injectNavigator(EditPresetFragment injectionTarget, Bus navigator) {
        injectionTarget.navigator = navigator;
    }

    public static void injectPresetManager(EditPresetFragment injectionTarget, RadioState presetManager) {
        injectionTarget.presetManager = presetManager;
    }
}
