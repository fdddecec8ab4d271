package com.lanletix.ridgid.events.device;

/**
 * Event class with no fields; its type alone signals a radio Bluetooth disconnect.
 */
public class RadioDisconnectedBtEvent {
}
