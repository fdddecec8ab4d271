package com.lanletix.ridgid.events;

/**
 * Immutable event carrying the label for a reminder connection error.
 */
public class ShowReminderConnectionErrorEvent {
    public final String label;

    public ShowReminderConnectionErrorEvent(String label) {
        this.label = label;
    }
}
