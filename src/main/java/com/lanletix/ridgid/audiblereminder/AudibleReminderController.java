/*
 * Plays a triggered reminder on the radio. onReminderTriggered records the current radio mode,
 * then onRadioMode either shows the notification and alert and schedules playback when the mode is
 * 2, or asks the radio for mode 2 and waits. A RadioModeChangedEvent from the event bus finishes
 * that wait through onRadioModeChanged. The AudioPlayer reports back through PlayerCallback, and a
 * stop runs reset, which cancels the notification, hides the alert, restores the saved mode and
 * clears the reminder state.
 */
package com.lanletix.ridgid.audiblereminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.battery.TimeConstants;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.events.ShowAudibleReminderAlertEvent;
import com.lanletix.ridgid.events.ShowReminderConnectionErrorEvent;
import com.lanletix.ridgid.events.device.RadioModeChangedEvent;
import com.lanletix.ridgid.helpers.NotificationType;
import com.lanletix.ridgid.helpers.UiHelper;
import com.lanletix.ridgid.models.AlertItem;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class AudibleReminderController implements AudioPlayer.PlayerCallback {

    private final BluetoothController bluetoothController;
    private final RadioState radioState;
    private AudioPlayer player;
    private final RadioApplication application;
    private final Bus eventBus;
    /**
     * The reminder being handled, or null when idle. Its alert id is also the notification id.
     */
    private AlertItem reminder;
    /**
     * The radio mode saved before the reminder. -1 means there is nothing to restore.
     */
    private int savedMode = -1;
    /**
     * Set by onPlaybackStarted so that later mode-change events no longer restart the reminder;
     * reset clears it.
     */
    private boolean playbackStarted;

    public AudibleReminderController(RadioApplication app, BluetoothController bluetoothController,
                                     RadioState radioState, Bus eventBus) {
        this.application = app;
        this.bluetoothController = bluetoothController;
        this.radioState = radioState;
        this.eventBus = eventBus;
        // Registering here routes RadioModeChangedEvent posts to onRadioModeChanged.
        eventBus.register(this);
    }

    private void cancelNotification() {
        if (reminder != null) {
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(reminder.getAlertId());
            }
        }
    }

    /**
     * Undoes what a reminder set up. The notification is cancelled while reminder still holds its
     * id. The saved mode is restored only when one was recorded, and resetting it to -1 prevents a
     * second restore.
     */
    private void reset() {
        cancelNotification();
        eventBus.post(new ShowAudibleReminderAlertEvent(false));

        if (savedMode != -1) {
            bluetoothController.setMode(savedMode);
            savedMode = -1;
        }

        // Stopping a playing player reports back through onPlaybackStopped, which runs reset a
        // second time within this call.
        if ((player != null) && player.isPlaying()) {
            player.stop();
        }

        player = null;
        reminder = null;
        playbackStarted = false;
    }

    /**
     * True from a trigger until playback starts, which is the window in which onRadioModeChanged
     * acts.
     */
    private boolean isActive() {
        return (reminder != null) && !playbackStarted;
    }

    private void startPlayer(String soundUri) {
        // A new player for each reminder. Passing useBluetooth false sends it straight to
        // startPlayback, with no profile proxy or focus request.
        player = new AudioPlayer(this);
        player.play(soundUri, false);
    }

    /**
     * Acts only while connected, else it reports the connection error. In mode 2 it notifies,
     * shows the alert and plays. Otherwise it asks for mode 2 and waits for onRadioModeChanged. A
     * refused request resets everything.
     */
    private void onRadioMode(int mode) {
        if (bluetoothController.isConnected()) {

            if (mode == 2) {
                showNotification(application, reminder);
                eventBus.post(new ShowAudibleReminderAlertEvent(true, reminder.getMessage()));
                scheduleStart(reminder.getContent());
            } else {
                // If setMode returns false, everything resets at once. If it returns true, the
                // reminder waits for a RadioModeChangedEvent with mode 2.
                if (!bluetoothController.setMode(2)) {
                    reset();
                }
            }
        } else {
            eventBus.post(new ShowReminderConnectionErrorEvent(reminder.getMessage()));
        }

    }

    /**
     * The notification id and the PendingIntent request code are both the alert id, so
     * cancelNotification removes this notification. FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing intent.
     */
    private void showNotification(Context context, AlertItem reminder) {
        if (reminder != null) {
            final int reminderId = reminder.getAlertId();
            final NotificationType type = NotificationType.AUDIBLE_REMINDER;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(type.titleRes));
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            builder.setSmallIcon(R.drawable.ic_radio_small);
            builder.setAutoCancel(true);
            builder.setDefaults(2);
            builder.setContentTitle(context.getString(reminder.getType().getLabelResId()));
            builder.setContentText(reminder.getMessage());
            Intent notificationIntent = new Intent(context, HomeActivity.class);
            // The same "ReminderModel" key that the receiver and scheduler use for the reminder
            // id.
            notificationIntent.putExtra("ReminderModel", reminderId);
            PendingIntent intent = PendingIntent.getActivity(context, reminderId,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(intent);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                UiHelper.createNotificationChannel(context, manager, type);
                manager.notify(reminderId, builder.build());
            }
        }
    }

    private void scheduleStart(final String soundUri) {
        // The Handler binds to the calling thread's looper, so startPlayer runs on that thread
        // after TimeConstants.ONE_SECOND_MILLIS.
        new Handler().postDelayed(() -> startPlayer(soundUri), TimeConstants.ONE_SECOND_MILLIS);
    }

    public void onReminderTriggered(AlertItem reminder) {
        if (reminder != null) {
            // A reminder still in progress is torn down first, and its saved mode is restored
            // before the new mode is read.
            reset();

            this.reminder = reminder;
            // Saved so reset() can switch the radio back to this mode.
            int mode = radioState.getMode();
            savedMode = mode;
            onRadioMode(mode);
        }
    }

    @Override
    public void onPlaybackStarted() {
        this.playbackStarted = true;
    }

    @Override
    public void onPlaybackStopped(boolean success) {
        // Any stop ends the reminder, whether or not it succeeded; success is not used.
        reset();
    }

    @Subscribe
    public void onRadioModeChanged(RadioModeChangedEvent event) {
        if ((event.mode == 2) && isActive()) {
            onRadioMode(event.mode);
        }
    }

    @Override
    public void onPlaybackProgress(final int percent) {
    }

}
