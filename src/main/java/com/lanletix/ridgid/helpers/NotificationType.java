package com.lanletix.ridgid.helpers;

import com.ttigroupna.ridgidRadio.R;

/**
 * The first string becomes the channel id used both to create and to post, so its text must not
 * change once channels exist.
 */
public enum NotificationType {
    LOW_BATTERY(R.string.low_battery_alert, R.string.notification_channel_low_battery),
    AUDIBLE_REMINDER(R.string.audible_remainders, R.string.notification_channel_audible_reminder);

    public final int descriptionRes;
    public final int titleRes;

    /**
     * @param titleRes       string used as the notification channel id
     * @param descriptionRes string used as the notification channel name
     */
    NotificationType(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
