package com.lanletix.ridgid.events.device;

/**
 * Event class with no fields; its type alone signals a radio status response.
 */
public class ResponseRadioStatusEvent {
}
