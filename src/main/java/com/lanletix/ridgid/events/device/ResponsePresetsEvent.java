package com.lanletix.ridgid.events.device;

/**
 * Immutable event carrying the radio mode whose presets response arrived.
 */
public class ResponsePresetsEvent {
    public final int mode;

    public ResponsePresetsEvent(int mode){
        this.mode = mode;
    }
}
