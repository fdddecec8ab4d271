package com.lanletix.ridgid.battery;

import com.ttigroupna.ridgidRadio.R;

// Battery level based on number of bars
public enum BatteryLevel {

    NONE(-1,R.drawable.battery_0_xxhdpi, false),
    /**
     * EMPTY is the only entry with the low flag set to true.
     */
    EMPTY(0, R.drawable.battery_0_xxhdpi, true), // Low battery
    QUARTER(1, R.drawable.battery_1_xxhdpi, false), // 25% battery
    HALF(2, R.drawable.battery_2_xxhdpi, false), // 50% battery
    THREE_QUARTERS(3, R.drawable.battery_3_xxhdpi, false), // 75% battery
    FULL(4, R.drawable.battery_4_xxhdpi, false), // 100% battery
    NOT_CHARGING(6, R.drawable.ic_eval, false); // Not Charging

    public final int level;
    public final int iconRes;
    public final boolean low;


    BatteryLevel(final int level, final int iconRes, final boolean low) {
        this.level = level;
        this.iconRes = iconRes;
        this.low = low;
    }

    /**
     * Any unmatched level, such as 5 or 7, falls back to NONE. NONE and EMPTY share the same
     * drawable.
     */
    public static BatteryLevel fromLevel(int level) {
        BatteryLevel retval = NONE;
        for (BatteryLevel q : BatteryLevel.values()) {
            if (q.level == level) {
                retval = q;
                break;
            }
        }

        return retval;
    }
}
