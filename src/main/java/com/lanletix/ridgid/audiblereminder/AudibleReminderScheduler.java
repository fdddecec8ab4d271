/*
 * Sets or clears the AlarmManager alarm that fires AudibleReminderReceiver for a reminder, keyed
 * by the reminder's id; rescheduleAll applies this to every stored reminder.
 */
package com.lanletix.ridgid.audiblereminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.AudibleReminder;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.List;

import timber.log.Timber;

public class AudibleReminderScheduler {

    public static void schedule(AudibleReminder reminder) {

        if (reminder != null) {
            Context context = RadioApplication.getInstance();
            int id = reminder.getId().intValue();
            // set alarm
            Intent intent = new Intent(context, AudibleReminderReceiver.class);
            intent.putExtra("ReminderModel", id);
            // The request code is the reminder id, so each reminder maps to one PendingIntent, and
            // the cancel below removes its previous alarm before any new one is set.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                    intent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            alarmManager.cancel(pendingIntent);

            long nextTriggerMillis = reminder.getNextTriggerMillis();
            // A value of -1 from getNextTriggerMillis means there is no next time. Like a disabled
            // reminder, it leaves no alarm and also cancels the PendingIntent itself.
            if (!reminder.isEnabled() || nextTriggerMillis == -1) {
                pendingIntent.cancel();
                Timber.d("Alarm TurnedOff");
            } else {
                // schedule/reschedule it
                AppUtils.setAlarm(nextTriggerMillis, pendingIntent, alarmManager);
                Timber.d("Alarm (" + reminder.getLabel() + ") TurnedOn: " + AppUtils.getRelativeTime(nextTriggerMillis));
            }
        }
    }

    /**
     * A null list is skipped. This method is package-private and is called at boot by
     * DeviceBootReceiver.
     */
    static void rescheduleAll() {
        List<AudibleReminder> reminders = AudibleReminder.getAll();
        if (reminders != null) {
            Timber.d("Alarms recreated");
            for (AudibleReminder reminder : reminders) {
                AudibleReminderScheduler.schedule(reminder);
            }
        }
    }
}
