package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

import h.c.a.b;

/**
 * Field setters for HardwareSettingsFragment. injectNavigator sets eventBus, and
 * injectReminderStore sets settingsModel.
 */
public final class HardwareSettingsFragmentInjector {
    public static void injectSettings(HardwareSettingsFragment hardwareSettingsFragment, BluetoothController settings) {
        hardwareSettingsFragment.settingsController = settings;
    }

    public static void injectNavigator(HardwareSettingsFragment hardwareSettingsFragment, b eventBus) {
        hardwareSettingsFragment.eventBus = eventBus;
    }

    public static void injectReminderStore(HardwareSettingsFragment hardwareSettingsFragment, RadioState settingsModel) {
        hardwareSettingsFragment.settingsModel = settingsModel;
    }
}
