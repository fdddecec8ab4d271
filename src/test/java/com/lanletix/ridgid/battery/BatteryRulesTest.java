/*
 * Pins how raw status numbers map to battery levels and charger states. It also checks the
 * resource layout that the empty-battery blink relies on, using Robolectric to supply the app's
 * resources.
 */
package com.lanletix.ridgid.battery;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryRulesTest {

    @Test
    public void levelsMapTheLowFiveStatusBits() {
        assertEquals(BatteryLevel.EMPTY, BatteryLevel.fromLevel(0));
        assertEquals(BatteryLevel.THREE_QUARTERS, BatteryLevel.fromLevel(3));
        assertEquals(BatteryLevel.NOT_CHARGING, BatteryLevel.fromLevel(6));
        // 5 is not a mapped level, and it yields NONE instead of an exception.
        assertEquals(BatteryLevel.NONE, BatteryLevel.fromLevel(5));
    }

    @Test
    public void statusesMapTheTopThreeBitsAndSixFallsBackToEval() {
        assertEquals(BatteryStatus.CHARGING, BatteryStatus.fromValue(1));
        assertEquals(BatteryStatus.NO_CHARGER, BatteryStatus.fromValue(7));
        // 6 has no state of its own, so it maps to EVAL.
        assertEquals(BatteryStatus.EVAL, BatteryStatus.fromValue(6));
    }

    /** HomeActivity blinks an empty battery between its icon and the drawable right after it. */
    @Test
    public void emptyBatteryOverlayIsTheOneBarIcon() {
        Context context = RuntimeEnvironment.getApplication();
        // Resource ids are consecutive integers, so EMPTY's icon id plus one must name battery_1.
        // Renaming or reordering the battery drawables would break the blink without any compile
        // error.
        assertEquals("battery_1_xxhdpi",
                context.getResources().getResourceEntryName(BatteryLevel.EMPTY.iconRes + 1));
    }
}
