/*
 * Maps a numeric battery status value to an entry that carries a drawable resource id. fromValue
 * finds the entry by a linear search over all entries.
 */
package com.lanletix.ridgid.battery;

import com.ttigroupna.ridgidRadio.R;

public enum BatteryStatus {

    EVAL(0, R.drawable.ic_eval), // 0
    CHARGING(1, 0), // 1
    FULL( 2, R.drawable.battery_4_xxhdpi), // 2
    NOBATTERY( 3, 0), // 3
    ENGYSV( 4, -1), // 4
    DEFECTIVE( 5, R.drawable.ic_defective), // 5
    NO_CHARGER( 7, 0); // 7

    public final int value;
    public final int iconRes;


    BatteryStatus(int value, int iconRes) {
        this.value = value;
        this.iconRes = iconRes;
    }

    /**
     * A value that matches no entry, such as 6, falls back to EVAL rather than null.
     */
    public static BatteryStatus fromValue(int value) {
        BatteryStatus retval = EVAL;
        for (BatteryStatus q : BatteryStatus.values()) {
            if (q.value == value) {
                retval = q;
                break;
            }
        }
        return retval;
    }
}
