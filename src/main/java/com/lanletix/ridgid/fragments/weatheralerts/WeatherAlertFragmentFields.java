/*
 * Static setters that each assign one of WeatherAlertFragment's three collaborator fields from
 * outside the class. Sharing its package is what lets them reach those package-private fields, and
 * no argument is checked for null.
 */
package com.lanletix.ridgid.fragments.weatheralerts;

import com.lanletix.ridgid.alerts.WeatherAlertChecker;
import com.lanletix.ridgid.alerts.WeatherAlertsPreference;
import com.lanletix.ridgid.audiblereminder.AudibleReminderController;

public final class WeatherAlertFragmentFields {
  public static void setAudibleReminderManager(WeatherAlertFragment injectable, AudibleReminderController arg) {
    injectable.audibleReminderManager = arg;
  }

  public static void setWeatherAlertManager(WeatherAlertFragment injectable, WeatherAlertChecker arg) {
    injectable.weatherAlertManager = arg;
  }

  public static void setWeatherAlertSettings(WeatherAlertFragment injectable, WeatherAlertsPreference arg) {
    injectable.weatherAlertSettings = arg;
  }
}
