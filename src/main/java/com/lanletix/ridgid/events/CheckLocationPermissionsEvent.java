/*
 * Event class with no fields; its type alone signals a location permission check.
 */
package com.lanletix.ridgid.events;

public class CheckLocationPermissionsEvent {
}
