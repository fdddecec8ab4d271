package com.lanletix.ridgid.audiblereminder;

import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.AudibleReminder;

/**
 * Edit state for one reminder. -1 marks an unset id or volume, and "" marks an unset sound or
 * title.
 */
public class ReminderViewModel {

    private int reminderId;
    private AudibleReminder reminder;
    private String sound;
    private String title;
    private boolean active;
    private int volume;
    EventLogger listener;

    public ReminderViewModel(EventLogger tracker) {
        // reset() runs before listener is set and does not use it.
        reset();

        this.listener = tracker;
    }

    private void loadFromReminder(AudibleReminder reminder) {
        if (reminder != null) {
            // The "id" here holds the reminder's repeat days, which getLabel turns into a days
            // label. The tone type is stored as the volume.
            applyId(reminder.getRepeatDays());
            setTitle(reminder.getLabel());
            setSound(reminder.getToneUri());
            setVolume(reminder.getToneType());
        }
    }

    private void applyId(int reminderId) {
        this.reminderId = reminderId;
    }

    /**
     * The listener is left untouched.
     */
    public void reset() {
        title = "";
        reminderId = -1;
        sound = "";
        volume = -1;
        active = false;
        reminder = null;
    }

    public void clearSound() {
        sound = "";
    }

    public int getReminderId() {
        return reminderId;
    }

    public String getLabel() {
        return AppUtils.getDaysLabel(reminderId);
    }

    public String getSound() {
        return sound;
    }

    public String getSoundUri() {
        // sound is a file name. This builds the same path that AudioRecorder writes to for that
        // name.
        return AppUtils.getReminderPath(sound);
    }

    public String getTitle() {
        return title;
    }

    public AudibleReminder getReminder() {
        return reminder;
    }

    public int getVolume() {
        return volume;
    }

    public boolean hasReminderId() {
        return reminderId != -1;
    }

    public boolean hasVolume() {
        return volume != -1;
    }

    public boolean isActive() {
        return active;
    }

    public void setReminderId(int reminderId) {
        this.reminderId = reminderId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A null reminder is stored and logged, but the other fields keep their values.
     */
    public void setReminder(AudibleReminder reminder) {
        this.reminder = reminder;
        listener.logContentView("Reminder set");
        loadFromReminder(reminder);
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
