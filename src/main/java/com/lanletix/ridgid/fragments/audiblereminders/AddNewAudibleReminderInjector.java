package com.lanletix.ridgid.fragments.audiblereminders;

import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.squareup.otto.Bus;

/**
 * Stores the navigator (an Otto Bus) and the reminder manager on the fragment as passed.
 */
public final class AddNewAudibleReminderInjector {
    public static void injectNavigator(AddNewAudibleReminderFragment injectionTarget, Bus navigator) {
        injectionTarget.navigator = navigator;
    }

    public static void injectReminderManager(AddNewAudibleReminderFragment injectionTarget, ReminderViewModel reminderManager) {
        injectionTarget.reminderManager = reminderManager;
    }
}
