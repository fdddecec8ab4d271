package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

import com.squareup.otto.Bus;

/**
 * Field setters for HardwareSettingsFragment. injectNavigator sets eventBus, and
 * injectReminderStore sets settingsModel.
 */
public final class HardwareSettingsFragmentInjector {
    public static void injectSettings(HardwareSettingsFragment hardwareSettingsFragment, BluetoothController settings) {
        hardwareSettingsFragment.settingsController = settings;
    }

    public static void injectNavigator(HardwareSettingsFragment hardwareSettingsFragment, Bus eventBus) {
        hardwareSettingsFragment.eventBus = eventBus;
    }

    public static void injectReminderStore(HardwareSettingsFragment hardwareSettingsFragment, RadioState settingsModel) {
        hardwareSettingsFragment.settingsModel = settingsModel;
    }
}
