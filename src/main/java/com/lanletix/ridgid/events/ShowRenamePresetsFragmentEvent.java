package com.lanletix.ridgid.events;

/**
 * Immutable event pairing a preset position with the current radio mode for the rename screen.
 */
public class ShowRenamePresetsFragmentEvent {
    public final int presetPosition;
    public final int currentRadioMode;

    public ShowRenamePresetsFragmentEvent(int pos, int mode){
        this.currentRadioMode = mode;
        this.presetPosition = pos;
    }
}
