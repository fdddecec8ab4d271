/*
 * Index i holds bit 1<<i, matching the keys that DaySelection builds.
 */
package com.lanletix.ridgid.models;

public class DayMasks {

    public static final int[] DAY_BITS =
            {
                    1,2,4,8,16,32,64
            };
}
