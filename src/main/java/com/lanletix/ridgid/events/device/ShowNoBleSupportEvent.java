package com.lanletix.ridgid.events.device;

/**
 * Event class with no fields; its type alone signals missing BLE support.
 */
public class ShowNoBleSupportEvent {
}
