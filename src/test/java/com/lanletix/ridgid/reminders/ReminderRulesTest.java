/*
 * Checks the rules under reminders against the real classes: when an AudibleReminder next rings,
 * that an AudioRecorder will not start again once stopped, and how AppUtils labels a day mask. The
 * trigger test changes the JVM's default time zone so that the local clock reads about noon. The
 * @After step puts the saved zone back so that later tests see the original zone again.
 */
package com.lanletix.ridgid.reminders;

import static org.junit.Assert.assertEquals;

import com.lanletix.ridgid.audiblereminder.AudioRecorder;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.AudibleReminder;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the reminder jobs: when a reminder next rings, and how its days read. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {
    /**
     * Read when the test instance is built, which is before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Returns the next trigger, in epoch millis, for a reminder at hour:00 on the day mask days.
     * The expected values it is compared with come from todayPlus.
     */
    private static long next(int hour, int days) {
        AudibleReminder reminder = new AudibleReminder();
        reminder.setHour(hour);
        reminder.setMinute(0);
        reminder.setRepeatDays(days);
        return reminder.getNextTriggerMillis();
    }

    /**
     * Returns today at hour:00:00.000 in the default zone, moved by days calendar days. For
     * example, todayPlus(7, 11) is 11:00 on the same weekday next week.
     */
    private static long todayPlus(int days, int hour) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        at.add(Calendar.DAY_OF_MONTH, days);
        return at.getTimeInMillis();
    }

    @Test
    public void theNextTriggerIsTheFirstChosenDayWhoseTimeIsStillAheadAndOnceTodayWithNoDays() {
        // Minutes since UTC midnight. An offset of 720 minus this many minutes puts local time at
        // 12:00. For example, at 15:00 UTC the value is 900, so the offset is -180 minutes and the
        // local clock reads 12:00.
        int utcMinute = (int) (System.currentTimeMillis() / 60_000 % 1440);
        TimeZone.setDefault(new SimpleTimeZone((720 - utcMinute) * 60_000, "noon")); // it is about 12:00 here
        // The mask bit for today. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Sunday is
        // bit 1 and Saturday is bit 64.
        int today = 1 << (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        // Saturday (64) wraps around to Sunday (1). Any other day shifts one bit left; for
        // example, Tuesday 4 becomes Wednesday 8.
        int tomorrow = today == 64 ? 1 : today << 1;

        assertEquals(todayPlus(0, 13), next(13, today));
        // At noon, 11:00 has already passed, so a today-only mask rolls over to the same weekday a
        // week later.
        assertEquals("today's time has passed", todayPlus(7, 11), next(11, today));
        assertEquals(todayPlus(1, 13), next(13, tomorrow));
        assertEquals("no days: once, today", todayPlus(0, 13), next(13, 0));
        // With no days set and the time already gone, getNextTriggerMillis returns -1.
        assertEquals("no days and passed: never", -1, next(11, 0));
    }

    @Test
    public void aRecorderStartedAgainAfterItStoppedRecordsNothingMore() {
        // A one-slot array lets the anonymous callback count starts, because a captured local
        // variable must stay effectively final.
        int[] started = new int[1];
        AudioRecorder recorder = new AudioRecorder(new AudioRecorder.RecorderCallback() {
            @Override
            public void onRecordingTick() {
            }

            @Override
            public void onRecordingStarted() {
                started[0]++;
            }

            @Override
            public void onRecordingStopped(boolean success) {
            }
        }, 30000);
        recorder.start("drill.mp3");
        recorder.stop();
        // The second start follows stop on the same instance, and the assertion expects
        // onRecordingStarted to have run only for the first.
        recorder.start("drill.mp3");
        assertEquals(1, started[0]);
    }

    @Test
    public void daysReadAsNamedSetsOrAsShortNamesFromSunday() {
        // Bits count from Sunday = 1. So 1 | 64 is Sunday and Saturday, 62 = 2+4+8+16+32 is Monday
        // to Friday, and 127 is all seven days.
        assertEquals("Weekends", AppUtils.getDaysLabel(1 | 64));
        assertEquals("Weekdays", AppUtils.getDaysLabel(62));
        assertEquals("Every day", AppUtils.getDaysLabel(127));
        // A mask that matches no named set is listed as short names in week order, starting from
        // Sunday.
        assertEquals("Sun, Mon, Sat", AppUtils.getDaysLabel(1 | 2 | 64));
        assertEquals("", AppUtils.getDaysLabel(0));
    }
}
