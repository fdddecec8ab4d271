package com.lanletix.ridgid.events;

/**
 * Immutable event carrying the current radio mode for the preset-editing screen.
 */
public class ShowEditPresetsFragmentEvent {
    public final int currentRadioMode;

    public ShowEditPresetsFragmentEvent(int mode){
        this.currentRadioMode = mode;
    }
}
