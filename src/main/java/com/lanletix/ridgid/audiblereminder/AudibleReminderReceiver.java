/*
 * Handles the reminder alarm broadcast. It reads the reminder id from the "ReminderModel" extra,
 * loads the reminder, hands it to the shared AudibleReminderController, and then schedules the
 * alarm again 10000 ms later.
 */
package com.lanletix.ridgid.audiblereminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanletix.ridgid.helpers.AppLogger;
import com.lanletix.ridgid.models.AudibleReminder;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import timber.log.Timber;

public class AudibleReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebug(getClass().getSimpleName(), "onReceived()");
        if (intent != null) {
            final int extra = intent.getIntExtra("ReminderModel", -1);

            // -1 is the default when the extra is missing, so such broadcasts are ignored. A null
            // result from findById is ignored by both onReminderTriggered and schedule.
            if (extra != -1) {
                AudibleReminder reminder = AudibleReminder.findById(extra);
                RadioApplication.component.getAudibleReminderController().onReminderTriggered(reminder);
                // schedule the alarm again after a delay
                scheduleRecreate(reminder);
            }
        }
    }

    private void scheduleRecreate(final AudibleReminder reminder) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("Alarm recreated");
                AudibleReminderScheduler.schedule(reminder);
            }
        }, 10000L);
    }
}
