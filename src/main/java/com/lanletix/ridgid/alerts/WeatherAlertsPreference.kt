/*
 * Wraps the Boolean preference stored under "weather_alerts_feature", with default false and
 * opt-in value true.
 */
package com.lanletix.ridgid.alerts

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import com.lanletix.ridgid.helpers.ObservablePreference

class WeatherAlertsPreference(sharedPrefs:SharedPreferences) : ObservablePreference<Boolean>(sharedPrefs,
    "weather_alerts_feature", true, false) {

    private val alertsEnabled : ObservableBoolean = observable

    /**
     * True only when the stored value equals the opt-in value true.
     */
    val isEnabled: Boolean
        get() = alertsEnabled.get()
}
