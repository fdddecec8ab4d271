package com.lanletix.ridgid.fragments.audiblereminders;

import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.squareup.otto.Bus;

/**
 * Stores the event bus (an Otto Bus) and the reminder store on the list fragment unchanged.
 */
public final class AudibleRemaindersListInjector {
    public static void injectEventBus(AudibleRemaindersListFragment injectionTarget, Bus eventBus) {
        injectionTarget.eventBus = eventBus;
    }

    public static void injectReminderStore(AudibleRemaindersListFragment injectionTarget, ReminderViewModel radioReminderStore) {
        injectionTarget.reminderStore = radioReminderStore;
    }
}
