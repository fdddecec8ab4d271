/*
 * Common view of a playable alert: id, kind, sound content and message.
 */
package com.lanletix.ridgid.models;

public interface AlertItem {
    int getAlertId();

    AlertType getType();

    String getContent();

    String getMessage();
}
