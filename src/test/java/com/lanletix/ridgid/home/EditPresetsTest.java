package com.lanletix.ridgid.home;

import static com.lanletix.ridgid.home.HomeScreen.click;
import static com.lanletix.ridgid.home.HomeScreen.item;
import static com.lanletix.ridgid.home.HomeScreen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit presets, opened from the home screen: drag to reorder, Done sends them; a tap opens Rename preset. */
@RunWith(RobolectricTestRunner.class)
public class EditPresetsTest {

    @Test
    public void draggingReordersAndDoneSendsThePresets() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();
        click(radio, home, R.id.edit_presets_tv);
        assertEquals("Edit presets", text(home, R.id.toolbar_title_tv));

        RecyclerView list = home.findViewById(R.id.edit_home_channels_rv);
        View first = item(home, R.id.edit_home_channels_rv, 0);
        // The touch is aimed at the middle of row 0, the list's top row when the screen opens.
        float x = first.getWidth() / 2f;
        float y = first.getHeight() / 2f;
        // Every event of the gesture shares this down time, as the events of one gesture must.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A full second of looper time lets the long-press timeout fire, which picks the row up
        // for dragging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // long press picks the row up
        // Six steps of a quarter row each move the finger 1.5 rows down. With 100-pixel rows, for
        // example, the last move reaches y + 150.
        for (int i = 1; i <= 6; i++) { // until the row's bottom passes the next row's

            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + first.getHeight() * i / 4f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lifting at the same 1.5 rows drops the row where the last move left it.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y + first.getHeight() * 1.5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the drop, the first two stations, 87.5 and 88.1, have swapped places.
        assertEquals("88.1", HomeScreen.text(item(home, R.id.edit_home_channels_rv, 0), R.id.preset_list_frequency_tv));
        assertEquals("87.5", HomeScreen.text(item(home, R.id.edit_home_channels_rv, 1), R.id.preset_list_frequency_tv));

        // 1.5 s covers three 400 ms gaps with time to spare before Done is pressed.
        long startUpSent = System.currentTimeMillis() + 1500; // the app's start-up frames go out 400 ms apart
        StandInRadio.await("the app's start-up frames are sent", () -> System.currentTimeMillis() > startUpSent);
        shadowOf(home).clickMenuItem(R.id.action_done);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The progress dialog closes when the upload finishes, so its disappearance is the wait
        // condition.
        StandInRadio.await("the presets are sent", () -> !progress.isShowing());
        radio.awaitSettled();
        // The ten FM slots are in hundredths of a MHz. The swapped pair comes first, the other
        // three stations are unchanged, and -1 marks each of the five empty slots.
        assertArrayEquals(new int[] {8810, 8750, 9550, 10110, 10790, -1, -1, -1, -1, -1}, radio.fmPresets);
        // Done leads back to the home strip, whose first slot now shows 88.1.
        assertEquals("88.1", HomeScreen.text(item(home, R.id.home_channel_rv, 0), R.id.preset_channel_frequency_tv));
    }

    @Test
    public void tappingAPresetOpensRenameWhichSavesTheName() {
        StandInRadio radio = StandInRadio.inRange();
        HomeActivity home = radio.startHome();
        click(radio, home, R.id.edit_presets_tv);

        // Row 2 holds 95.5, which the rename screen then shows.
        click(radio, item(home, R.id.edit_home_channels_rv, 2));
        assertEquals("Nickname station", text(home, R.id.toolbar_title_tv));
        assertEquals("95.5", text(home, R.id.rename_preset_frequency_tv));

        // Saving with the name field empty shows a toast and keeps the rename screen open.
        shadowOf(home).clickMenuItem(R.id.action_save);
        assertEquals("The station name cannot be empty.", ShadowToast.getTextOfLatestToast());
        assertEquals("Nickname station", text(home, R.id.toolbar_title_tv));

        ((EditText) home.findViewById(R.id.rename_preset_channel_et)).setText("News");
        shadowOf(home).clickMenuItem(R.id.action_save);
        radio.awaitSettled();
        // A valid save returns to the edit list, which shows the new label in the same row.
        assertEquals("Edit presets", text(home, R.id.toolbar_title_tv));
        assertEquals("News", HomeScreen.text(item(home, R.id.edit_home_channels_rv, 2), R.id.preset_list_label_tv));
        // Leaving the rename screen pops only that screen, so the activity stays alive.
        assertFalse(home.isFinishing());
    }
}
