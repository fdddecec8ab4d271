/*
 * Static setters that store a BluetoothController and a RadioState in an AnnouncementFragment's
 * package-private fields; each is one plain assignment, so a null argument is stored as given.
 */
package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

public final class AnnouncementFragmentInjector {
    public static void injectRadioController(AnnouncementFragment announcementFragment, BluetoothController radioController) {
        announcementFragment.radioController = radioController;
    }

    public static void injectRadioState(AnnouncementFragment announcementFragment, RadioState radioState) {
        announcementFragment.radioState = radioState;
    }
}
