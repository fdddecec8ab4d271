package com.lanletix.ridgid.events;

/**
 * Immutable event carrying the position of the preset whose name dialog should open.
 */
public class ShowEditPresetNameDialogEvent {
    public final int presetPosition;

    public ShowEditPresetNameDialogEvent(int pos){
        this.presetPosition = pos;
    }
}
