package com.lanletix.ridgid.events;

/**
 * Event class with no fields; its type alone signals a device-not-connected alert.
 */
public class ShowDeviceNotConnectedAlertEvent {
}
