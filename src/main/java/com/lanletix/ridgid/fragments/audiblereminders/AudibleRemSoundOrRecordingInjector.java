package com.lanletix.ridgid.fragments.audiblereminders;

import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import h.c.a.b;

/**
 * Stores the navigator (of type b) and the reminder manager on the fragment as passed.
 */
public final class AudibleRemSoundOrRecordingInjector {
    public static void injectNavigator(AudibleRemSoundOrRecordingFragment injectionTarget, b navigator) {
        injectionTarget.navigator = navigator;
    }

    public static void injectReminderManager(AudibleRemSoundOrRecordingFragment injectionTarget, ReminderViewModel reminderManager) {
        injectionTarget.reminderManager = reminderManager;
    }
}
