package com.lanletix.ridgid.events;

/**
 * Immutable event with a show flag and a message; the one-argument constructor sets an empty
 * message.
 */
public class ShowProgressDialogEvent {
    public final boolean show;
    public final String msg;

    public ShowProgressDialogEvent(final boolean show, final String msg) {
        this.show = show;
        this.msg = msg;
    }

    public ShowProgressDialogEvent(boolean show){this.show = show; this.msg = "";};
}
