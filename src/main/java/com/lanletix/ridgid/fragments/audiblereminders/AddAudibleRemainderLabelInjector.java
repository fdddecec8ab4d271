/*
 * Setter helpers that assign the application and the reminder view model straight onto the label
 * fragment's fields, with no checks or copying.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public final class AddAudibleRemainderLabelInjector {
    public static void injectApplication(AddAudibleRemainderLabelFragment injectionTarget, RadioApplication application) {
        injectionTarget.application = application;
    }

    public static void injectReminderManager(AddAudibleRemainderLabelFragment injectionTarget, ReminderViewModel reminderManager) {
        injectionTarget.reminderManager = reminderManager;
    }
}
