/*
 * One setter helper that assigns the given reminder view model to the record-and-play fragment's
 * reminderStore field unchanged.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import com.lanletix.ridgid.audiblereminder.ReminderViewModel;

public final class NewAudioRecordAndPlayInjector {
    public static void injectReminderStore(NewAudioRecordAndPlayFragment injectionTarget, ReminderViewModel radioReminderStore) {
        injectionTarget.reminderStore = radioReminderStore;
    }
}
