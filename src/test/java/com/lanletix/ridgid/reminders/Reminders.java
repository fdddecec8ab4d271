/*
 * Holds the steps that the reminder screen tests share, all run through Robolectric. They drive
 * the drawer, the toolbar menu and views, and every one of them ends by draining the main looper
 * so the posted work has finished before the test asserts. Other helpers set up preconditions
 * without the UI: they give the media shadows a clip length, write a recording file, and save an
 * AudibleReminder directly. The remaining helpers read back what the app produced, namely the
 * alarms in the shadow AlarmManager and the message of the last dialog.
 */
package com.lanletix.ridgid.reminders;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.AudibleReminder;
import com.ttigroupna.ridgidRadio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shared steps of the reminder tests: the drawer row, the menu's Save, list rows, clips and alarms. */
final class Reminders {

    /**
     * Runs every task queued on the main looper. Without this, fragment transactions and posted
     * clicks would not have happened yet when the test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the reminders row through the drawer menu's own action path, the same path a tap would
     * take.
     */
    static void openList(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.nav_audible_reminders, 0);
        idle();
    }

    static void click(HomeActivity home, int viewId) {
        home.findViewById(viewId).performClick();
        idle();
    }

    /** Clicks a view, then lets the main looper run (ButterKnife takes no second click until it has). */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Clicks the Save item through the activity shadow, which invokes the options-item handling as
     * a real menu tap would.
     */
    static void save(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.action_save);
        idle();
    }

    /** The view {@code viewId} of row {@code position} of the RecyclerView {@code listId}, laid out. */
    static View row(HomeActivity home, int listId, int position, int viewId) {
        RecyclerView list = home.findViewById(listId);
        // The RecyclerView creates no view holders until it is measured and laid out. Without
        // these two calls, findViewHolderForAdapterPosition would return null; the fixed 1080×1920
        // size gives it room to lay out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // A viewId of 0 returns the whole row view instead of a child.
        return viewId == 0 ? item : item.findViewById(viewId);
    }

    /** Registers a clip of {@code millis} ms at {@code path} with the media shadows (what a real file would tell them). */
    static void knownClip(String path, int millis) {
        Context context = RuntimeEnvironment.getApplication();
        // The same DataSource key is used for both shadows, so the retriever and the player report
        // the same length for this path.
        DataSource source = DataSource.toDataSource(context, Uri.parse(path));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(millis));
        // Gives the player a duration of millis and no preparation delay, so prepare completes at
        // once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** A recording already in the app's Reminders folder. */
    static String recording(String name, int millis) throws IOException {
        // The path comes from AppUtils.getReminderFile, so the file sits where the app's own code
        // resolves recordings.
        File file = AppUtils.getReminderFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes 64 zero bytes just so the file exists. Its length as a clip comes from
            // knownClip, not from these bytes.
            out.write(new byte[64]);
        }
        knownClip(file.getAbsolutePath(), millis);
        return file.getAbsolutePath();
    }

    static AudibleReminder reminder(String label, int hour, int minute, int days, String sound, boolean on) {
        AudibleReminder reminder = new AudibleReminder();
        reminder.setLabel(label);
        reminder.setHour(hour);
        reminder.setMinute(minute);
        // AM is derived from the 24-hour hour, so 9 gives true and 13 gives false.
        reminder.setAm(hour < 12);
        reminder.setRepeatDays(days);
        reminder.setToneUri(sound);
        reminder.setToneType(1);
        reminder.setEnabled(on);
        // The reminder is saved before it is returned, so code under test that reads stored
        // reminders will find it.
        reminder.save();
        return reminder;
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return alarmManager().getScheduledAlarms();
    }

    /**
     * The shadow of the application's AlarmManager, which records each alarm that is set instead
     * of scheduling it.
     */
    static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The message of the dialog shown last, or null when it is not showing. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was ever shown and when the latest one has been
        // dismissed.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
