package com.lanletix.ridgid.events;

/**
 * Event class with no fields; its type alone signals a GPS alert.
 */
public class ShowGPSAlertEvent {
}
