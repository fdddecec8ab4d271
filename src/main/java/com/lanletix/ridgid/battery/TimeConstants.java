/*
 * Holds shared time constants; ONE_SECOND_MILLIS evaluates to 1000 milliseconds.
 */
package com.lanletix.ridgid.battery;

import java.util.concurrent.TimeUnit;

public class TimeConstants {
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
}
