/*
 * Kinds of alert item. Each holds the string resource id of its display label, which getLabelResId
 * returns.
 */
package com.lanletix.ridgid.models;

import com.ttigroupna.ridgidRadio.R;

public enum AlertType {
    REMINDER(R.string.audible_remainders),
    WEATHER(R.string.weather_alerts),
    BATTERY(R.string.low_battery_alert);

    private final int labelResId;

    AlertType(int labelResId){
        this.labelResId = labelResId;
    }

    public int getLabelResId(){
        return labelResId;
    }
}
