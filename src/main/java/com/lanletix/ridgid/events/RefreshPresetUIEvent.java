/*
 * Event class with no fields; its type alone signals a preset UI refresh.
 */
package com.lanletix.ridgid.events;

public class RefreshPresetUIEvent {
}
