/*
 * AlertItem of type WEATHER whose sound and message come from app resources through the
 * RadioApplication instance, so that instance must already exist.
 */
package com.lanletix.ridgid.models;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class WeatherAlert implements AlertItem {

    @Override
    public int getAlertId() {
        // Every instance returns the same id.
        return 90001;
    }

    @Override
    public AlertType getType() {
        return AlertType.WEATHER;
    }

    @Override
    public String getContent() {
        return AppUtils.getResourceUri(RadioApplication.getInstance(), R.raw.weather_alert).toString();
    }

    @Override
    public String getMessage() {
        return RadioApplication.getInstance().getResources().getString(R.string.weather_alert_msg);
    }
}
