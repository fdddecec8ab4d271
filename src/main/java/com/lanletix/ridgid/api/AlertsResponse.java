/*
 * Holds the alerts array parsed from a response and reports whether it has any entries.
 */
package com.lanletix.ridgid.api;

import com.google.gson.JsonArray;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AlertsResponse {
    public JsonArray alerts;

    public boolean hasAlerts() {
        // A missing array and an empty array both count as no alerts.
        return alerts != null && alerts.size() > 0;
    }
}
