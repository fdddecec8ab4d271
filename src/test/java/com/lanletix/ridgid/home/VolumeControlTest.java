package com.lanletix.ridgid.home;

import static com.lanletix.ridgid.home.HomeScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.fragments.AnnouncementFragment;
import com.lanletix.ridgid.fragments.sleep.SleepTimerFragment;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The volume control on the home screen: +, -, the slider and mute set the radio; record and sleep open their screens. */
@RunWith(RobolectricTestRunner.class)
public class VolumeControlTest {

    @Test
    public void buttonsSliderAndMuteSetTheRadio() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();
        SeekBar slider = home.findViewById(R.id.main_seekbar);
        assertEquals(15, slider.getProgress());

        // Each button press moves the volume by one: 15 becomes 16, two decrements then give 14,
        // and the slider follows the radio.
        click(radio, home, R.id.volume_inc_iv);
        assertEquals(16, radio.volume);
        click(radio, home, R.id.volume_dec_iv);
        click(radio, home, R.id.volume_dec_iv);
        assertEquals(14, radio.volume);
        assertEquals(14, slider.getProgress());

        // The drag starts at the middle and moves a full width, ending past the right edge. The
        // slider clamps at its maximum, and the radio takes 30.
        HomeScreen.drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth(), 0, 200);
        radio.awaitSettled();
        assertEquals(30, radio.volume);
        assertEquals(30, slider.getProgress());

        click(radio, home, R.id.volume_mute_iv);
        assertTrue(radio.muted);
        assertTrue(home.findViewById(R.id.volume_mute_iv).isSelected());
        // Muting disables the slider but keeps the stored volume.
        assertFalse(slider.isEnabled());

        click(radio, home, R.id.volume_dec_iv); // while muted: unmutes only
        assertFalse(radio.muted);
        // The volume from before muting comes back unchanged.
        assertEquals(30, radio.volume);
        assertTrue(slider.isEnabled());
    }

    @Test
    public void recordAndSleepOpenTheirScreens() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();

        click(radio, home, R.id.record_audio_start_iv);
        assertTrue(shown(home) instanceof AnnouncementFragment);

        // Back returns to the home screen so that the sleep button can be found.
        home.onBackPressed();
        radio.awaitSettled();
        click(radio, home, R.id.sleep_iv);
        assertTrue(shown(home) instanceof SleepTimerFragment);
        assertEquals("Sleep timer", HomeScreen.text(home, R.id.toolbar_title_tv));
    }

    private static Fragment shown(HomeActivity home) {
        // Idling commits the fragment transaction started by the click before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
