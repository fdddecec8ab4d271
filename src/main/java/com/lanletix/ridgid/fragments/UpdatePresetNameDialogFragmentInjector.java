package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

import com.squareup.otto.Bus;

/**
 * Setters for the dialog's fields. The BluetoothController goes into a field named appComponent,
 * and the RadioState goes into presetStore.
 */
public final class UpdatePresetNameDialogFragmentInjector {
    public static void injectSettings(UpdatePresetNameDialogFragment updatePresetNameDialogFragment, BluetoothController settings) {
        updatePresetNameDialogFragment.appComponent = settings;
    }

    public static void injectNavigator(UpdatePresetNameDialogFragment updatePresetNameDialogFragment, Bus eventBus) {
        updatePresetNameDialogFragment.eventBus = eventBus;
    }

    public static void injectReminderStore(UpdatePresetNameDialogFragment updatePresetNameDialogFragment, RadioState settingsModel) {
        updatePresetNameDialogFragment.presetStore = settingsModel;
    }
}
