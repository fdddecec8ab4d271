/*
 * Static setters that let any caller fill the adapter's event bus and ReminderViewModel by writing
 * its fields directly, with no null check.
 */
package com.lanletix.ridgid.adapters;

import com.lanletix.ridgid.audiblereminder.ReminderViewModel;

/**
 * Sets the adapter's package-private eventBus and reminderEditor fields as passed.
 */
public final class AudibleRemainderListAdapterInjector {
    public static void setEventBus(AudibleRemainderListAdapter instance, com.squareup.otto.Bus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setReminderHelper(AudibleRemainderListAdapter instance, ReminderViewModel reminderEditor) {
        instance.reminderEditor = reminderEditor;
    }
}
