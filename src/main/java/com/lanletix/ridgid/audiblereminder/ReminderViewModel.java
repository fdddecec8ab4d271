/*
 * Holds the fields of the reminder being created or edited. setReminder copies repeat days, label,
 * tone URI and tone type from a stored reminder, the setters change them one at a time, and reset
 * returns all of them to the unset markers. The sound value is a file name that getSoundPath
 * resolves through AppUtils.getReminderPath, the same helper AudioRecorder uses for its output
 * file.
 */
package com.lanletix.ridgid.audiblereminder;

import com.lanletix.ridgid.analytics.EventLogger;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.AudibleReminder;

/**
 * Edit state for one reminder. -1 marks unset repeat days or tone type, and "" marks an unset
 * sound or label.
 */
public class ReminderViewModel {

    private int repeatDays;
    private AudibleReminder reminder;
    private String sound;
    private String label;
    private boolean editing;
    private int toneType;
    /**
     * Package-visible and set by the constructor. setReminder calls it, so it must be non-null
     * before that call.
     */
    EventLogger eventLogger;

    public ReminderViewModel(EventLogger eventLogger) {
        // reset() runs before eventLogger is set and does not use it.
        reset();

        this.eventLogger = eventLogger;
    }

    /**
     * A null reminder copies nothing, so the previous values stay while reminder itself becomes
     * null.
     */
    private void loadFromReminder(AudibleReminder reminder) {
        if (reminder != null) {
            applyRepeatDays(reminder.getRepeatDays());
            setLabel(reminder.getLabel());
            setSound(reminder.getToneUri());
            setToneType(reminder.getToneType());
        }
    }

    private void applyRepeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }

    /**
     * The event logger is left untouched.
     */
    public void reset() {
        label = "";
        repeatDays = -1;
        sound = "";
        toneType = -1;
        editing = false;
        reminder = null;
    }

    /**
     * Clears only the sound and leaves the reminder and the other fields unchanged.
     */
    public void clearSound() {
        sound = "";
    }

    public int getRepeatDays() {
        return repeatDays;
    }

    public String getDaysLabel() {
        return AppUtils.getDaysLabel(repeatDays);
    }

    public String getSound() {
        return sound;
    }

    public String getSoundPath() {
        return AppUtils.getReminderPath(sound);
    }

    public String getLabel() {
        return label;
    }

    public AudibleReminder getReminder() {
        return reminder;
    }

    public int getToneType() {
        return toneType;
    }

    public boolean hasRepeatDays() {
        return repeatDays != -1;
    }

    public boolean hasToneType() {
        return toneType != -1;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setRepeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * editing is not changed here; callers set it separately with setEditing.
     */
    public void setReminder(AudibleReminder reminder) {
        this.reminder = reminder;
        eventLogger.logContentView("Reminder set");
        loadFromReminder(reminder);
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setToneType(int toneType) {
        this.toneType = toneType;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
