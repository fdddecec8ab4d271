package com.lanletix.ridgid.fragments.audiblereminders;

import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import h.c.a.b;

/**
 * Stores the navigator (of type b) and the reminder manager on the fragment as passed.
 */
public final class AddNewAudibleReminderInjector {
    public static void injectNavigator(AddNewAudibleReminderFragment injectionTarget, b navigator) {
        injectionTarget.navigator = navigator;
    }

    public static void injectReminderManager(AddNewAudibleReminderFragment injectionTarget, ReminderViewModel reminderManager) {
        injectionTarget.reminderManager = reminderManager;
    }
}
