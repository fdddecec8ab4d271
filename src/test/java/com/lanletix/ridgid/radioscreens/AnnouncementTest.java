package com.lanletix.ridgid.radioscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.fragments.AnnouncementFragment;
import com.lanletix.ridgid.fragments.HomeFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/** The volume control's record button: a 10-s announcement recorded, played back to the radio in BT mode. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    private static HomeActivity openAnnouncement(StandInRadio radio) {
        // The permissions are granted before the tap, so pressing record starts recording at once
        // instead of stopping at a permission request.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = radio.startHome();
        String path = AppUtils.getAnnouncementPath(home.getString(R.string.announcement_file_name));
        // The shadow player has no real file to read, so the announcement path is given a
        // MediaInfo with a 4000-ms duration and no preparation delay. The playback timings in the
        // tests below rely on that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, Uri.parse(path)),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        home.findViewById(R.id.record_audio_start_iv).performClick();
        radio.awaitSettled();
        return home;
    }

    private static void idleFor(long millis) {
        // Runs every main-looper task that falls due within the span. Nothing on the countdown,
        // the recorder or playback moves between calls, so each step of a test is timed by these
        // calls alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void recordsWithItsCountdownPlaysBackAndLeavesWithTheRadioBackInItsMode() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = openAnnouncement(radio);
        assertEquals("recording switches the radio to BT", 2, radio.mode);

        idleFor(3000);
        TextView remaining = home.findViewById(R.id.playing_time_tv);
        // After 3000 ms the bar reads 4 and the label 0:06, which together make up the 10-s limit.
        assertEquals("Time remaining 0:06", remaining.getText().toString());
        assertEquals(4, ((android.widget.ProgressBar) home.findViewById(R.id.recording_progress_bar)).getProgress());

        // Stopping before the limit switches the screen to playing back the 4000-ms clip, and the
        // radio stays in BT while it plays.
        home.findViewById(R.id.record_audio_start_stop_iv).performClick();
        idleFor(2500);
        SeekBar seekBar = home.findViewById(R.id.media_play_seekbar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals(50, seekBar.getProgress());
        assertEquals("Playing announcement",
                ((TextView) home.findViewById(R.id.record_dialog_tv)).getText().toString());
        assertEquals(2, radio.mode);

        idleFor(2000); // the end of playback leaves the screen
        radio.awaitSettled();
        // The container holds HomeFragment again, and the radio has left BT for the mode it had
        // before recording.
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.byoutline.secretsauce.Settings.CONTAINER_VIEW_ID) instanceof HomeFragment);
        assertEquals("the radio is back in FM", 0, radio.mode);
    }

    @Test
    public void aRecordingLeftToRunCountsDownToZeroStopsByItselfAndPlaysBack() throws Exception {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = openAnnouncement(radio);
        Fragment announcement = home.getSupportFragmentManager().findFragmentById(com.byoutline.secretsauce.Settings.CONTAINER_VIEW_ID);
        // The private mediaRecorder field is read by reflection, so renaming it makes
        // getDeclaredField throw NoSuchFieldException and fails the test.
        Field recorder = AnnouncementFragment.class.getDeclaredField("mediaRecorder");
        recorder.setAccessible(true);
        // 9500 ms is just under the limit, so the recorder must still be live. One more second
        // passes 10 s, so it must have been set to null, with the bar full at 10 and 0:00 left.
        idleFor(9500);
        assertNotNull(recorder.get(announcement));

        idleFor(1000);
        assertNull("the recorder stopped after 10 s", recorder.get(announcement));
        assertEquals("Time remaining 0:00",
                ((TextView) home.findViewById(R.id.playing_time_tv)).getText().toString());
        assertEquals(10, ((ProgressBar) home.findViewById(R.id.recording_progress_bar)).getProgress());

        // Even after the recorder stopped by itself, the same stop button starts playback.
        home.findViewById(R.id.record_audio_start_stop_iv).performClick();
        idleFor(500);
        assertEquals("Playing announcement",
                ((TextView) home.findViewById(R.id.record_dialog_tv)).getText().toString());
    }

    @Test
    public void cancelLeavesAndPutsTheRadioBackInItsMode() {
        StandInRadio radio = StandInRadio.inRange();
        // Starting in AM (1) rather than the default FM shows that leaving restores whatever mode
        // came before, not a fixed one.
        radio.mode = 1;
        HomeActivity home = openAnnouncement(radio);
        assertEquals(2, radio.mode);

        home.findViewById(R.id.record_audio_start_stop_iv).performClick(); // stop: Cancel shows
        idleFor(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.record_cancel_tv).getVisibility());
        home.findViewById(R.id.record_cancel_tv).performClick();
        radio.awaitSettled();
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.byoutline.secretsauce.Settings.CONTAINER_VIEW_ID) instanceof HomeFragment);
        assertEquals("the radio is back in AM", 1, radio.mode);
    }
}
