/*
 * Static setters that fill a HomeFragment's package-private fields: the BluetoothController goes
 * into radioController, the Bus into eventBus and the RadioState into radioState.
 */
package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

import com.squareup.otto.Bus;

public final class HomeFragmentInjector {
    public static void injectRadioController(HomeFragment homeFragment, BluetoothController radioController) {
        homeFragment.radioController = radioController;
    }

    public static void injectNavigator(HomeFragment homeFragment, Bus eventBus) {
        homeFragment.eventBus = eventBus;
    }

    public static void injectRadioState(HomeFragment homeFragment, RadioState radioState) {
        homeFragment.radioState = radioState;
    }
}
