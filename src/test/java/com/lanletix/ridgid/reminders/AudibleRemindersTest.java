/*
 * Tests the audible reminders feature from the drawer. The statically imported Reminders helpers
 * set up the recordings and saved reminders a test needs; HomeActivity is then built and the list
 * opened. Results are read back in three places: the AudibleReminder store (getAll, findById), the
 * alarms held by the AlarmManager shadow, and the views. Each alarm's intent carries the
 * reminder's alert id as the "ReminderModel" extra, which ties an alarm back to its reminder.
 * Repeat days are a bit mask taking its bits in the day list's order from Sunday at position 0, so
 * Monday is 2, Wednesday 8, and Monday to Friday 2+4+8+16+32 = 62.
 */
package com.lanletix.ridgid.reminders;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.lanletix.ridgid.reminders.Reminders.alarmManager;
import static com.lanletix.ridgid.reminders.Reminders.alarms;
import static com.lanletix.ridgid.reminders.Reminders.click;
import static com.lanletix.ridgid.reminders.Reminders.row;
import static com.lanletix.ridgid.reminders.Reminders.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.audiblereminder.AudibleReminderReceiver;
import com.lanletix.ridgid.audiblereminder.AudibleReminderScheduler;
import com.lanletix.ridgid.fragments.audiblereminders.NewAudioRecordAndPlayFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.home.HomeScreen;
import com.lanletix.ridgid.models.AudibleReminder;
import com.lanletix.ridgid.models.ToggleItem;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The drawer's Audible reminders: + adds one (time, label, days, sound), a clip is recorded, a row is switched, edited
 * and deleted; the alarm plays the reminder through the stand-in radio, and a reboot re-arms the alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class AudibleRemindersTest {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String rowText(HomeActivity home, int id) {
        // Reads a view in the first row of the reminder list; the three-argument text below does
        // the same for any list id.
        return ((TextView) row(home, R.id.audile_remainders_rv, 0, id)).getText().toString();
    }

    private static String text(HomeActivity home, int listId, int id) {
        return ((TextView) row(home, listId, 0, id)).getText().toString();
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock by whole seconds, running the delayed tasks that count
        // recording time, end playback and re-arm alarms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Notification notification(AudibleReminder reminder) {
        // Notifications are looked up under the reminder's alert id, so null here means none is
        // showing for that reminder.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(reminder.getAlertId());
    }

    private static int reminderOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // An intent without the extra yields −1, which matches no reminder.
        return shadowOf(alarm.operation).getSavedIntent().getIntExtra("ReminderModel", -1);
    }

    private static void setLabel(HomeActivity home, String label) {
        // Opens the label screen and types the label. save returns to the reminder form, which the
        // callers then check for the label.
        click(home, R.id.add_audible_alert_label_rl);
        ((EditText) home.findViewById(R.id.audible_remainder_label_et)).setText(label);
        save(home);
    }

    @Test
    public void addRefusesMissingLabelDaysAndSoundThenSavesTheReminderArmedForItsNextTime() throws Exception {
        // Registers a 3000-ms chime.mp3 as an existing recording, which the sound list shows as
        // 0:03.
        Reminders.recording("chime.mp3", 3000);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Reminders.openList(home);
        assertEquals("Audible reminders", text(home, R.id.toolbar_title_tv));

        click(home, R.id.audible_reminder_add_iv);
        assertEquals("New reminder", text(home, R.id.toolbar_title_tv));
        TimePicker picker = home.findViewById(R.id.add_audible_alert_timepicker);
        picker.setHour(7);
        picker.setMinute(15);
        // Saving checks the label first, then the days, then the sound, each refusal being a toast
        // that leaves the form open. The test fills the fields in that same order.
        save(home);
        assertEquals("Enter a label", ShadowToast.getTextOfLatestToast());

        setLabel(home, "Lunch");
        assertEquals("Lunch", text(home, R.id.add_audible_alert_alarm_tv));
        save(home);
        assertEquals("Choose the days to repeat on", ShadowToast.getTextOfLatestToast());

        click(home, R.id.add_audible_alert_repeat_rl);
        ListView days = home.findViewById(R.id.add_audible_reminder_repeat_lv);
        assertEquals("Sunday", ((ToggleItem) days.getAdapter().getItem(0)).getLabel());
        // performItemClick takes the position and the id. Positions 1 and 3 are Monday and
        // Wednesday in a list that starts with Sunday at 0, which gives the mask 2 | 8 checked
        // below.
        days.performItemClick(null, 1, 1); // Monday
        days.performItemClick(null, 3, 3); // Wednesday
        save(home);
        assertEquals("Mon, Wed", text(home, R.id.add_audible_alert_days_tv));
        // The days alone do not pass, because no sound has been chosen yet.
        save(home);
        assertEquals("Choose a sound that exists", ShadowToast.getTextOfLatestToast());

        click(home, R.id.add_audible_alert_record_rl);
        assertEquals("chime.mp3", ((TextView) row(home, R.id.audile_custom_sounds_remainders_lv, 0, R.id.audio_tv))
                .getText().toString());
        assertEquals("0:03", ((TextView) row(home, R.id.audile_custom_sounds_remainders_lv, 0, R.id.audio_duration_tv))
                .getText().toString());
        // Tapping the first sound row itself picks it and returns to the form with its name filled
        // in.
        row(home, R.id.audile_custom_sounds_remainders_lv, 0, 0).performClick();
        Reminders.idle();
        assertEquals("chime.mp3", text(home, R.id.add_audible_alert_tone_name_tv));
        save(home);

        assertEquals("Audible reminders", text(home, R.id.toolbar_title_tv));
        List<AudibleReminder> saved = AudibleReminder.getAll();
        assertEquals(1, saved.size());
        AudibleReminder reminder = saved.get(0);
        assertEquals("Lunch", reminder.getLabel());
        assertEquals(7, reminder.getHour());
        assertEquals(15, reminder.getMinute());
        // Monday's bit 2 plus Wednesday's bit 8 makes 10.
        assertEquals(2 | 8, reminder.getRepeatDays());
        assertEquals("chime.mp3", reminder.getToneUri());
        assertTrue("a new reminder is on", reminder.isEnabled());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        // The alarm must sit exactly at the reminder's own next trigger time. Its intent must
        // target AudibleReminderReceiver and carry the reminder's alert id.
        assertEquals(reminder.getNextTriggerMillis(), alarms.get(0).triggerAtTime);
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(AudibleReminderReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(reminder.getAlertId(), fired.getIntExtra("ReminderModel", -1));

        // A 7:15 morning time shows as 07:15 with AM, and the days column joins the label to the
        // day names.
        assertEquals("07:15", rowText(home, R.id.time_tv));
        assertEquals("AM", rowText(home, R.id.am_pm_tv));
        assertEquals("Lunch, Mon, Wed", rowText(home, R.id.week_days_tv));
    }

    @Test
    public void aRowIsSwitchedOffAndOnEditedAndDeleted() throws Exception {
        Reminders.recording("chime.mp3", 3000);
        // 62 sets the bits for Monday to Friday, which the row shortens to Weekdays; 13:00 shows
        // as PM.
        AudibleReminder lunch = Reminders.reminder("Lunch", 13, 0, 62, "chime.mp3", true);
        // Armed before the activity starts, so switching the row off has an alarm to cancel.
        AudibleReminderScheduler.schedule(lunch);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Reminders.openList(home);
        assertEquals("Lunch, Weekdays", rowText(home, R.id.week_days_tv));
        assertEquals("PM", rowText(home, R.id.am_pm_tv));

        // Each tap on the toggle flips the stored enabled flag and cancels or re-arms the alarm,
        // counted here through the shadow.
        Reminders.tap(row(home, R.id.audile_remainders_rv, 0, R.id.on_off_remainder_tb));
        assertEquals(false, AudibleReminder.findById(lunch.getAlertId()).isEnabled());
        assertEquals("switching off cancels the alarm", 0, alarms().size());
        Reminders.tap(row(home, R.id.audile_remainders_rv, 0, R.id.on_off_remainder_tb));
        assertEquals(true, AudibleReminder.findById(lunch.getAlertId()).isEnabled());
        assertEquals(1, alarms().size());

        // Edit mode turns the button into Done and shows the row's side arrow. The arrow opens the
        // form as Edit reminder with the stored days already filled in.
        click(home, R.id.audible_reminder_edit_tv);
        assertEquals("Done", text(home, R.id.audible_reminder_edit_tv));
        assertEquals(View.VISIBLE, row(home, R.id.audile_remainders_rv, 0, R.id.delete_side_arrow_fv).getVisibility());
        Reminders.tap(row(home, R.id.audile_remainders_rv, 0, R.id.delete_side_arrow_fv));
        assertEquals("Edit reminder", text(home, R.id.toolbar_title_tv));
        assertEquals("Weekdays", text(home, R.id.add_audible_alert_days_tv));
        setLabel(home, "Tea");
        save(home);
        List<AudibleReminder> saved = AudibleReminder.getAll();
        assertEquals(1, saved.size());
        assertEquals("Tea", saved.get(0).getLabel());
        // The unchanged database id shows that saving an edit updates the reminder rather than
        // adding a second one.
        assertEquals(lunch.getId(), saved.get(0).getId());
        assertEquals("Tea, Weekdays", rowText(home, R.id.week_days_tv));

        click(home, R.id.audible_reminder_edit_tv);
        // In edit mode the delete icon reveals the row's delete layout. Tapping that layout
        // removes the reminder from both the store and the adapter.
        Reminders.tap(row(home, R.id.audile_remainders_rv, 0, R.id.audile_remainders_delete));
        Reminders.tap(row(home, R.id.audile_remainders_rv, 0, R.id.delete_reminder_item_layout));
        assertEquals(0, AudibleReminder.getAll().size());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.audile_remainders_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aRowSwipedLeftOpensAndItsDeleteRemovesThatReminderOnly() throws Exception {
        Reminders.recording("chime.mp3", 3000);
        Reminders.reminder("Lunch", 13, 0, 62, "chime.mp3", true);
        Reminders.reminder("Tea", 16, 0, 62, "chime.mp3", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Reminders.openList(home);
        // Which of the two weekday reminders shows first is not assumed. The text at position 0 is
        // recorded as the one that must survive.
        String kept = rowText(home, R.id.week_days_tv);
        View swiped = row(home, R.id.audile_remainders_rv, 1, 0);
        View delete = swiped.findViewById(R.id.delete_reminder_item_layout);
        // The second row's delete layout stays invisible until the row is swiped.
        assertEquals(View.INVISIBLE, delete.getVisibility());

        // A leftward drag on the second row; idling afterwards lets the swipe settle so the delete
        // layout becomes visible.
        HomeScreen.drag(swiped, 700, 20, -400, 0, 200);
        Reminders.idle();
        assertEquals(View.VISIBLE, delete.getVisibility());
        Reminders.tap(delete);
        List<AudibleReminder> left = AudibleReminder.getAll();
        assertEquals(1, left.size());
        // The remaining reminder must be the one that was at position 0, matched by rebuilding its
        // row text from its label plus Weekdays.
        assertEquals(kept, left.get(0).getLabel() + ", Weekdays");
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.audile_remainders_rv)).getAdapter().getItemCount());
        assertEquals(kept, rowText(home, R.id.week_days_tv));
    }

    @Test
    public void aClipRecordedOnTheRecordScreenPlaysBackAndJoinsTheSoundList() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects each new player's shadow in creation order. players.get(1)
        // therefore exists only if playing again creates a fresh MediaPlayer.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<HomeActivity> activity = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = activity.get();
        Reminders.openList(home);
        click(home, R.id.audible_reminder_add_iv);
        click(home, R.id.add_audible_alert_record_rl);
        click(home, R.id.add_new_audio_rl);
        assertEquals("New recording", text(home, R.id.toolbar_title_tv));
        // Opening the record screen without the microphone permission requests it with request
        // code 12.
        assertEquals(12, shadowOf(home).getLastRequestedPermission().requestCode);
        activity.pause(); // the system's permission dialog covers the screen
        shadowOf(home.getApplication()).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        activity.resume();

        TextView record = home.findViewById(R.id.new_audio_record);
        assertTrue("a pause before any recording leaves Record usable", record.isEnabled());
        ((EditText) home.findViewById(R.id.new_audible_remainder_name_et)).setText("drill");
        click(home, R.id.new_audio_record);
        assertEquals("Stop", record.getText().toString());
        Fragment screen = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewAudioRecordAndPlayFragment).findFirst().get();
        ShadowMediaRecorder mic = shadowOf((MediaRecorder) ReflectionHelpers.getField(
                ReflectionHelpers.getField(screen, "recorder"), "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        // The clip is written to the typed name plus .mp3 under the reminder folder.
        assertEquals(AppUtils.getReminderPath("drill.mp3"), mic.getOutputPath());
        idleFor(2); // a tick at the start, then one each second
        // After 2 s the bar reads 3: one tick at the start plus one for each second.
        assertEquals(3, ((ProgressBar) home.findViewById(R.id.record_progress_bar)).getProgress());
        click(home, R.id.new_audio_record);
        assertEquals("Record", record.getText().toString());
        Reminders.recording("drill.mp3", 2000); // what the microphone wrote: Robolectric's recorder writes nothing

        SeekBar seek = home.findViewById(R.id.play_seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        // Dragging the seek bar before any player exists must not stop the next Play tap from
        // starting playback.
        drag.onStartTrackingTouch(seek); // dragged before anything plays
        seek.setProgress(50);
        drag.onStopTrackingTouch(seek);
        TextView play = home.findViewById(R.id.new_audio_play);
        click(home, R.id.new_audio_play);
        assertEquals("Stop", play.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The clip is 2000 ms long, so 2 s of idling reach its end and the button reads Play
        // again.
        idleFor(2);
        assertEquals("the clip ended", "Play", play.getText().toString());
        click(home, R.id.new_audio_play);
        assertEquals("one tap plays it again", ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // A tap while the clip plays stops it and returns the button to Play.
        click(home, R.id.new_audio_play);
        assertEquals("Play", play.getText().toString());

        // Saving the recording returns to the sound list, where the new clip is in the first row
        // at 0:02.
        save(home);
        assertEquals("Sound or recording", text(home, R.id.toolbar_title_tv));
        assertEquals("drill.mp3", text(home, R.id.audile_custom_sounds_remainders_lv, R.id.audio_tv));
        assertEquals("0:02", text(home, R.id.audile_custom_sounds_remainders_lv, R.id.audio_duration_tv));
    }

    @Test
    public void theAlarmSwitchesTheRadioToBluetoothPlaysTheClipRestoresTheRadioAndReArms() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        StandInRadio radio = StandInRadio.inRange();
        Reminders.recording("chime.mp3", 3000);
        // 127 sets all seven day bits, so the reminder repeats every day.
        AudibleReminder lunch = Reminders.reminder("Lunch", 13, 0, 127, "chime.mp3", true);
        AudibleReminderScheduler.schedule(lunch);
        radio.startHome();
        assertEquals(0, radio.mode);

        // fireAlarm runs the alarm's PendingIntent as though its time had come.
        alarmManager().fireAlarm(alarms().get(0));
        StandInRadio.await("the reminder's notification", () -> notification(lunch) != null);
        // While the reminder plays the radio is in BT (2), and the label appears in both the
        // notification and the dialog.
        assertEquals(2, radio.mode);
        assertEquals("Lunch", shadowOf(notification(lunch)).getContentText().toString());
        assertEquals("Lunch", Reminders.dialogMessage());
        // One second in, a single player has started on chime.mp3 under the reminder folder.
        idleFor(1);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(AppUtils.getReminderPath("chime.mp3")), players.get(0).getDataSource());
        // Three more seconds cover the 3000-ms clip. The radio then returns to FM, and the
        // notification and dialog are cleared.
        idleFor(3);
        StandInRadio.await("the radio goes back to FM after the clip", () -> radio.mode == 0);
        assertNull(notification(lunch));
        assertNull(Reminders.dialogMessage());

        // After 1 + 3 + 6 = 10 s from firing, exactly one alarm is armed again, at the reminder's
        // next trigger time.
        idleFor(6);
        assertEquals("re-armed ten seconds after firing", 1, alarms().size());
        assertEquals(lunch.getNextTriggerMillis(), alarms().get(0).triggerAtTime);
    }

    @Test
    public void aRebootReArmsTheRemindersThatAreOnAndOneFiringWithNoRadioSaysSo() throws Exception {
        Reminders.recording("chime.mp3", 3000);
        AudibleReminder lunch = Reminders.reminder("Lunch", 13, 0, 62, "chime.mp3", true);
        AudibleReminder gym = Reminders.reminder("Gym", 6, 30, 65, "chime.mp3", true);
        // Tea is switched off, so the boot broadcast must not arm it.
        Reminders.reminder("Tea", 16, 0, 127, "chime.mp3", false);
        // after a reboot the reminders are in the database and AlarmManager holds none
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Reminders.idle();
        // The map is keyed by the alert id taken from each alarm's intent. Comparing it therefore
        // checks which reminders are armed and each one's time, regardless of order.
        Map<Integer, Long> armed = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            armed.put(reminderOf(alarm), alarm.triggerAtTime);
        }
        assertEquals(Map.of(lunch.getAlertId(), lunch.getNextTriggerMillis(),
                gym.getAlertId(), gym.getNextTriggerMillis()), armed);

        // The activity is built without a StandInRadio, so there is no radio for the fired
        // reminder to reach.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Gym's alarm is picked out by the alert id in its intent and fired. The expected result
        // is a dialog naming the reminder, not playback.
        alarmManager().fireAlarm(alarms().stream().filter(a -> reminderOf(a) == gym.getAlertId()).findFirst().get());
        Reminders.idle();
        assertEquals("The reminder \"Gym\" could not play because the radio is not connected.",
                Reminders.dialogMessage());
    }
}
