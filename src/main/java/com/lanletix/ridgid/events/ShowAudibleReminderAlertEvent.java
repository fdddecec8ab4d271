package com.lanletix.ridgid.events;

/**
 * Immutable event with a show flag and a label; the one-argument constructor uses an empty label.
 */
public class ShowAudibleReminderAlertEvent {
    public final boolean show;
    public final String label;

    public ShowAudibleReminderAlertEvent(boolean show, String label) {
        this.label = label;
        this.show = show;
    }

    public ShowAudibleReminderAlertEvent(boolean show){
        this(show, "");
    }
}
