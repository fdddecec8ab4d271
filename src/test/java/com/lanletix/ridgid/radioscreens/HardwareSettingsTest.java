package com.lanletix.ridgid.radioscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.navigation.NavigationView;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's Hardware settings: tone, clock and 12/24 h set on the screen reach the radio and come back in its status. */
@RunWith(RobolectricTestRunner.class)
public class HardwareSettingsTest {

    private static void pickDrawerRow(StandInRadio radio, HomeActivity home, int itemId) {
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(itemId, 0);
        radio.awaitSettled();
    }

    private static void click(StandInRadio radio, HomeActivity home, int id) {
        home.findViewById(id).performClick();
        radio.awaitSettled();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static SeekBar slider(HomeActivity home, int rowId) {
        // Each tone row holds its own bar under the shared settings_layout_seekbar id, so the
        // lookup has to start from the row.
        return home.findViewById(rowId).findViewById(R.id.settings_layout_seekbar);
    }

    /** A finger pressing the slider's middle and lifting at its far end (toRight) or its start. */
    private static void slide(StandInRadio radio, SeekBar bar, boolean toRight) {
        // All three events share the down time t, which makes them one gesture; the event times
        // step by 100 ms.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Lifting at 0 or at the full width drives the bar to its minimum or maximum, whatever its
        // range.
        float end = toRight ? bar.getWidth() : 0;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, end, y, 0));
        radio.awaitSettled();
    }

    @Test
    public void toneClockAndFormatReachTheRadioAndComeBackInItsStatus() {
        StandInRadio radio = StandInRadio.inRange();
        radio.bass = 1;
        radio.treble = -2;
        HomeActivity home = radio.startHome();
        pickDrawerRow(radio, home, R.id.nav_hardware_settings);
        assertEquals("10:30", text(home, R.id.settings_time));
        assertTrue(home.findViewById(R.id.settings_am).isSelected());
        // The bars show the tone value shifted by 5: bass 1 is progress 6 and treble −2 is
        // progress 3.
        assertEquals(6, slider(home, R.id.bass_seek_bar).getProgress());
        assertEquals(3, slider(home, R.id.treble_seek_bar).getProgress());

        slide(radio, slider(home, R.id.bass_seek_bar), true);
        slide(radio, slider(home, R.id.treble_seek_bar), false);
        // The slides to the two ends give +5 and −5, which are progress 10 and 0 under that
        // offset.
        assertEquals(5, radio.bass);
        assertEquals(-5, radio.treble);

        click(radio, home, R.id.time_format_iv);
        assertTrue(radio.is24Hour);
        click(radio, home, R.id.manual_time_iv);
        TimePicker picker = home.findViewById(R.id.settings_timepicker);
        picker.setCurrentHour(17);
        picker.setCurrentMinute(45);
        click(radio, home, R.id.settings_done_tv);
        assertEquals(17, radio.hour);
        assertEquals(45, radio.minute);

        radio.bass = 0; // the radio's own knob: the screen follows its status
        radio.sendStatus();
        radio.awaitSettled();
        assertEquals("17:45", text(home, R.id.settings_time));
        assertTrue(home.findViewById(R.id.time_format_iv).isSelected());
        assertFalse(home.findViewById(R.id.settings_pm).isSelected());
        // Bass 0 redraws as progress 5, and treble, still −5, as 0. The clock shows 17:45 in 24-h
        // form with PM not selected.
        assertEquals(5, slider(home, R.id.bass_seek_bar).getProgress());
        assertEquals(0, slider(home, R.id.treble_seek_bar).getProgress());

        pickDrawerRow(radio, home, R.id.nav_audio_resources); // the manual-time switch is kept
        pickDrawerRow(radio, home, R.id.nav_hardware_settings);
        assertTrue(home.findViewById(R.id.manual_time_iv).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.manual_time_tv).getVisibility());
    }

    @Test
    public void twelveHourClockShowsMidnightAndNoonAsTwelve() {
        StandInRadio radio = StandInRadio.inRange();
        radio.hour = 0;
        radio.minute = 15;
        HomeActivity home = radio.startHome();
        pickDrawerRow(radio, home, R.id.nav_hardware_settings);
        // Midnight (hour 0) reads as 12, both on the clock and as 12:15 AM in the manual time
        // text. Hour 12 reads 12:15 PM with PM selected.
        assertEquals("12:15", text(home, R.id.settings_time));
        assertEquals("12:15 AM", text(home, R.id.manual_time_tv));

        radio.hour = 12;
        radio.sendStatus();
        radio.awaitSettled();
        assertEquals("12:15", text(home, R.id.settings_time));
        assertEquals("12:15 PM", text(home, R.id.manual_time_tv));
        assertTrue(home.findViewById(R.id.settings_pm).isSelected());
    }
}
