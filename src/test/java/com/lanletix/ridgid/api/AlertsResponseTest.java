/*
 * Checks, through Gson with lower-case-with-underscores field naming, that a parsed alerts
 * response reports alerts only when its "alerts" array has at least one entry.
 */
package com.lanletix.ridgid.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class AlertsResponseTest {
    /**
     * Single-word keys such as "alerts" match under any policy. The naming policy only matters for
     * multi-word fields.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private boolean hasAlerts(String json) {
        return gson.fromJson(json, AlertsResponse.class).hasAlerts();
    }

    @Test
    public void onlyANonEmptyAlertsListCountsAsAlerts() {
        assertTrue(hasAlerts("{\"alerts\":[{\"type\":\"TOR\",\"description\":\"Tornado Warning\"}]}"));
        assertFalse(hasAlerts("{\"alerts\":[]}"));
        // A body without an "alerts" key, such as this error response, leaves the list unset.
        // hasAlerts must still answer false rather than fail.
        assertFalse(hasAlerts("{\"response\":{\"error\":{\"type\":\"keynotfound\"}}}"));
    }
}
