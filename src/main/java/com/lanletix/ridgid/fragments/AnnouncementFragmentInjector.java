package com.lanletix.ridgid.fragments;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.RadioState;

/**
 * Puts injected dependencies straight into the fragment's package-visible fields.
 */
public final class AnnouncementFragmentInjector {
    public static void injectSettings(AnnouncementFragment announcementFragment, BluetoothController settings) {
        announcementFragment.settings = settings;
    }

    /**
     * Despite the method name, the RadioState goes into announcementRepository.
     */
    public static void injectReminderStore(AnnouncementFragment announcementFragment, RadioState settingsModel) {
        announcementFragment.announcementRepository = settingsModel;
    }
}
