package com.lanletix.ridgid.alerts2;

import com.google.gson.i_2;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AlertsResponse {
    public i_2 alerts;

    // False both when alerts is null and when it is empty.
    public boolean hasAlerts() {
        return alerts != null && alerts.size() > 0;
    }
}
