/*
 * Starts HomeActivity ten times in one test. The first nine launches must show no dialog, and the
 * tenth must show the prompt. Its Yes button is expected to open the in-app web screen with the
 * prompt's page loaded.
 */
package com.lanletix.ridgid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.lanletix.ridgid.activities.HomeActivity;
import com.ttigroupna.ridgidRadio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {

    @Test
    public void theTenthLaunchAsksForAReviewAndYesOpensTheReviewPage() throws Exception {
        // Launches one to nine each assert that no dialog has been shown yet, so the prompt cannot
        // come early.
        for (int launch = 1; launch < 10; launch++) {
            Screen.startHome();
            assertNull("no review prompt on launch " + launch, ShadowDialog.getLatestDialog());
        }
        HomeActivity home = Screen.startHome();
        AlertDialog prompt = Screen.awaitDialog(null);
        assertEquals("Enjoying the app? Please take a moment to review it.", Screen.message(prompt));

        // Yes opens the web screen inside HomeActivity, not a separate activity, so the title and
        // the URL are read from home.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertEquals("Review", Screen.title(home));
        WebView web = home.findViewById(R.id.web_view);
        assertEquals("http://www.shop.example/p/jobsite-radio", shadowOf(web).getLastLoadedUrl());
    }
}
