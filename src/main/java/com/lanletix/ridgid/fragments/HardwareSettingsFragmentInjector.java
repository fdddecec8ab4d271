/*
 * Static setters that fill a HardwareSettingsFragment's package-private fields, one assignment per
 * method with no checks.
 */
package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

import com.squareup.otto.Bus;

/**
 * Field setters for HardwareSettingsFragment. injectNavigator sets eventBus, and
 * injectRadioState sets radioState.
 */
public final class HardwareSettingsFragmentInjector {
    /**
     * Stores the BluetoothController in radioController, and a null argument is kept as is.
     */
    public static void injectRadioController(HardwareSettingsFragment hardwareSettingsFragment, BluetoothController radioController) {
        hardwareSettingsFragment.radioController = radioController;
    }

    public static void injectNavigator(HardwareSettingsFragment hardwareSettingsFragment, Bus eventBus) {
        hardwareSettingsFragment.eventBus = eventBus;
    }

    public static void injectRadioState(HardwareSettingsFragment hardwareSettingsFragment, RadioState radioState) {
        hardwareSettingsFragment.radioState = radioState;
    }
}
