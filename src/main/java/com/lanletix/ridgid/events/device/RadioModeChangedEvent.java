package com.lanletix.ridgid.events.device;

/**
 * Immutable event carrying the radio mode after a mode change.
 */
public class RadioModeChangedEvent {
    public final int mode;
    public RadioModeChangedEvent(int mode){
        this.mode = mode;
    }
}
