/*
 * Keeps one sleep alarm in two shared-preference longs: the absolute trigger time, and the time
 * left while paused, with -1 meaning unset in each. scheduleSleepTimer sets or cancels one
 * AlarmManager broadcast to SleepAlarmReceiver and stores the trigger time. Pausing records what
 * is left and cancels the alarm, while resuming schedules the current time plus that remainder.
 * Every method goes through RadioApplication.component, so that field must be set first.
 */
package com.lanletix.ridgid.sleeptimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.Calendar;

public class SleepTimer {

    private static void resetPausedPrefs() {
        savePausedTimer(-1);
    }

    public static void cancelSleepTimer() {
        scheduleSleepTimer(false, -1);
        resetPausedPrefs();
    }

    public static long getPausedRemaining() {
        return RadioApplication.component.getSharedPreferences().getLong("sleep_timer_paused_prefs", -1);
    }
    public static long getSleepTimerMillis() {
        return RadioApplication.component.getSharedPreferences().getLong("sleep_timer_prefs", -1);
    }
    public static boolean isSleepTimerActive() {
        return getSleepTimerMillis() != -1 || getPausedRemaining() != -1;
    }
    public static void resumeSleepTimer() {
        long timeMillis = getSleepTimerMillis();
        if (timeMillis != -1) scheduleSleepTimer(true, timeMillis);
    }

    /**
     * Example: pausing at 10:20 with a trigger of 10:30 stores 600000 and clears the trigger to
     * -1; resuming at 11:00 schedules 11:10 and, since newRemaining stays -1, clears the paused
     * value.
     */
    public static void toggleSleepTimer(boolean paused) {
        long newRemaining = -1;
        if (paused) {
            newRemaining = getSleepTimerMillis() - Calendar.getInstance().getTimeInMillis();
            scheduleSleepTimer(false, -1);
        } else {
            long newScheduleTime = Calendar.getInstance().getTimeInMillis() + getPausedRemaining();
            scheduleSleepTimer(true, newScheduleTime);
        }
        savePausedTimer(newRemaining);
    }


    public static void scheduleSleepTimer(boolean schedule, long triggerAtMillis) {
        Context context = RadioApplication.getInstance();
        // The same request code and intent are used on every call, so the PendingIntent cancelled
        // here matches the one scheduled earlier.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 9001, new Intent(context, SleepAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences sharedPreferences = RadioApplication.component.getSharedPreferences();
        if (schedule) {
            AppUtils.setAlarm(triggerAtMillis, alarmIntent, alarmManager);
            RadioApplication.component.getEventLogger().logContentView("Sleep timer set");
        } else {
            alarmManager.cancel(alarmIntent);
            alarmIntent.cancel();
        }

        // Written in both branches; cancelling callers pass -1, which isSleepTimerActive reads as
        // not running.
        sharedPreferences.edit().putLong("sleep_timer_prefs", triggerAtMillis).apply();
    }

    private static void savePausedTimer(long timeMillis) {
        SharedPreferences sharedPreferences = RadioApplication.component.getSharedPreferences();
        sharedPreferences.edit().putLong("sleep_timer_paused_prefs", timeMillis).apply();
    }
}
