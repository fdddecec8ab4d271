/*
 * Static setters for an UpdatePresetNameDialogFragment's package-private fields, each a single
 * unchecked assignment.
 */
package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

import com.squareup.otto.Bus;

/**
 * Setters for the dialog's fields: the BluetoothController goes into radioController and the
 * RadioState into radioState.
 */
public final class UpdatePresetNameDialogFragmentInjector {
    public static void injectRadioController(UpdatePresetNameDialogFragment updatePresetNameDialogFragment, BluetoothController radioController) {
        updatePresetNameDialogFragment.radioController = radioController;
    }

    /**
     * Stores the Bus in eventBus; despite the method name, no separate navigator object is
     * involved.
     */
    public static void injectNavigator(UpdatePresetNameDialogFragment updatePresetNameDialogFragment, Bus eventBus) {
        updatePresetNameDialogFragment.eventBus = eventBus;
    }

    public static void injectRadioState(UpdatePresetNameDialogFragment updatePresetNameDialogFragment, RadioState radioState) {
        updatePresetNameDialogFragment.radioState = radioState;
    }
}
