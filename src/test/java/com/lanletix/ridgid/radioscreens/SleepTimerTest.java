package com.lanletix.ridgid.radioscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.sleeptimer.SleepAlarmReceiver;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The volume control's sleep button: the timer screen arms AlarmManager, and the alarm powers the radio down. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    private static void idle() {
        // Runs only the tasks already due on the main looper and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity openSleepTimer(StandInRadio radio) {
        HomeActivity home = radio.startHome();
        home.findViewById(R.id.sleep_iv).performClick();
        idle();
        return home;
    }

    private static void pick(HomeActivity home, int hours, int minutes) {
        TimePicker picker = home.findViewById(R.id.sleepTimePicker);
        picker.setCurrentHour(hours);
        picker.setCurrentMinute(minutes);
    }

    private static void click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static ShadowAlarmManager alarms(HomeActivity home) {
        // The shadow exposes the scheduled alarms, and its getNextScheduledAlarm returns null when
        // none is set.
        return shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void startArmsTheAlarmWhichAfterARebootStillPowersTheRadioDown() throws Exception {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = openSleepTimer(radio);
        // Nothing has been picked yet, so Start is refused with a toast and no alarm is armed.
        click(home, R.id.startStopSleepBtn); // the picker reads 0:00
        assertEquals("Set a time longer than 0:00.", ShadowToast.getTextOfLatestToast());
        assertNull(alarms(home).getNextScheduledAlarm());

        pick(home, 0, 30);
        click(home, R.id.startStopSleepBtn);
        assertEquals("Stop", text(home, R.id.startStopSleepBtn));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(home).getNextScheduledAlarm();
        // A pick of 0:30 becomes 30 × 60 000 = 1 800 000 ms ahead of now, with a 1000-ms tolerance
        // for the time between the tap and this check.
        assertEquals(30 * 60_000, alarm.triggerAtTime - System.currentTimeMillis(), 1000);
        assertEquals(SleepAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        home.onBackPressed();
        idle();
        assertTrue("the sleep icon shows the active timer", home.findViewById(R.id.sleep_iv).isSelected());

        PendingIntent operation = alarm.operation; // a reboot drops the alarm; the boot broadcast re-arms it
        ((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).cancel(operation);
        home.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        ShadowAlarmManager.ScheduledAlarm resumed = alarms(home).getNextScheduledAlarm();
        // The equal trigger times show that the re-armed alarm keeps the original deadline rather
        // than starting 30 minutes again from the boot.
        assertEquals(alarm.triggerAtTime, resumed.triggerAtTime);

        // send() delivers the saved intent as the alarm would, and await polls until poweredOn
        // turns false.
        resumed.operation.send();
        StandInRadio.await("the radio powers down", () -> !radio.poweredOn);
        assertTrue(radio.received.contains(0x01));
        // Reopening the screen after the alarm fired shows Start, so firing clears the running
        // state.
        home.findViewById(R.id.sleep_iv).performClick();
        idle();
        assertEquals("Start", text(home, R.id.startStopSleepBtn));
    }

    @Test
    public void pauseResumeAndStop() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = openSleepTimer(radio);
        pick(home, 1, 0);
        click(home, R.id.startStopSleepBtn);

        click(home, R.id.pauseResumeSleepBtn);
        assertEquals("Resume", text(home, R.id.pauseResumeSleepBtn));
        assertNull("paused: no alarm", alarms(home).getNextScheduledAlarm());
        // Five minutes pass while paused. On resume the alarm is again a full 60 minutes ahead, so
        // paused time does not count against the hour.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        click(home, R.id.pauseResumeSleepBtn);
        assertEquals("Pause", text(home, R.id.pauseResumeSleepBtn));
        assertEquals("the hour left is kept", 60 * 60_000,
                alarms(home).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis(), 1000);

        click(home, R.id.startStopSleepBtn);
        assertEquals("Start", text(home, R.id.startStopSleepBtn));
        assertNull("stopped: no alarm", alarms(home).getNextScheduledAlarm());
        // Once stopped, the home screen's sleep icon is no longer marked as selected.
        home.onBackPressed();
        idle();
        assertFalse(home.findViewById(R.id.sleep_iv).isSelected());
    }
}
