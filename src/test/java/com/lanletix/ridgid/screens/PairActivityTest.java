/*
 * Follows the launch path: SplashActivity leads to PairActivity on the first launch and to
 * HomeActivity once a radio has been paired. Start.opened gives the intent that each screen
 * started, and the test builds the next activity from that intent. The skip test goes through the
 * confirm dialog, in which Cancel stays and Skip opens HomeActivity. It also covers the back press
 * that needs a second press within a time window before the screen finishes.
 */
package com.lanletix.ridgid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanletix.ridgid.Start;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.activities.PairActivity;
import com.lanletix.ridgid.activities.SplashActivity;
import com.lanletix.ridgid.standin.StandInRadio;
import com.ttigroupna.ridgidRadio.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PairActivityTest {

    @Test
    public void theFirstLaunchShowsPairingWhosePairConnectsTheRadioAndLaterLaunchesGoHome() throws Exception {
        StandInRadio radio = StandInRadio.inRange();
        // A StandInRadio in range exists before the splash runs, but nothing is paired yet, so the
        // splash should open pairing.
        Intent next = Start.opened(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(PairActivity.class.getName(), next.getComponent().getClassName());
        PairActivity pair = Robolectric.buildActivity(PairActivity.class, next).setup().get();
        Screen.idle();

        Screen.click(pair, R.id.pair_rl);
        // A successful pair makes PairActivity start HomeActivity and finish itself.
        next = Start.opened(pair);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pair.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // One second of clock lets HomeActivity connect to the paired radio, after which the
        // frequency it shows can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        radio.awaitConnected();
        assertEquals("88.1", ((TextView) home.findViewById(R.id.home_frequency)).getText().toString().trim());

        // Clears HomeActivity's own started activities so they cannot be confused with what the
        // second splash opens.
        shadowOf(home).clearNextStartedActivities(); // its permission request
        // A second launch of the splash now goes straight to HomeActivity, because a radio has
        // been paired.
        next = Start.opened(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipAsksToConfirmWhereCancelStaysAndSkipOpensTheRadioScreenAndBackTwiceLeaves() throws Exception {
        PairActivity pair = Robolectric.buildActivity(PairActivity.class).setup().get();
        Screen.idle();
        TextView skip = pair.findViewById(R.id.skip_tv);
        assertEquals("Skip", skip.getText().toString());
        assertTrue(pair.findViewById(R.id.pair_rl).isShown());

        skip.performClick();
        AlertDialog confirm = Screen.awaitDialog(null);
        assertEquals("Skip pairing? You can pair your radio later from the menu.", Screen.message(confirm));
        assertEquals("Skip", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.idle();
        // Cancel closes the dialog and the screen stays: nothing is started and nothing finishes.
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(pair).getNextStartedActivity());
        assertFalse(pair.isFinishing());

        pair.onBackPressed();
        // The first back press only shows the toast.
        assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(pair.isFinishing());
        // After two seconds the window for a second press has closed, so the next press counts as
        // a first press again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the window for the second press closes
        pair.onBackPressed();
        assertFalse(pair.isFinishing());
        // This press comes inside the window opened by the previous one, so the activity finishes.
        pair.onBackPressed();
        assertTrue(pair.isFinishing());

        // A fresh PairActivity is used, because the previous one is finishing.
        pair = Robolectric.buildActivity(PairActivity.class).setup().get();
        Screen.click(pair, R.id.skip_tv);
        // Passing the cancelled dialog lets the wait return the confirm dialog of the new screen.
        Screen.awaitDialog(confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(pair).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pair.isFinishing());
    }
}
