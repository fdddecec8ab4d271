package com.lanletix.ridgid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanletix.ridgid.activities.PairActivity;
import com.ttigroupna.ridgidRadio.R;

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
    public void showsPairOrSkipAndSkipAsksToConfirmAndBackTwiceLeaves() throws Exception {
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
        assertFalse(confirm.isShowing());

        pair.onBackPressed();
        assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(pair.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the window for the second press closes
        pair.onBackPressed();
        assertFalse(pair.isFinishing());
        pair.onBackPressed();
        assertTrue(pair.isFinishing());
    }
}
