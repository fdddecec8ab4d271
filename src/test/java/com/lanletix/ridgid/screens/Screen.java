/*
 * Test helpers that drive HomeActivity under Robolectric and flush the main looper after every
 * action, so each call returns only once that action's posted work has run and the test can read
 * the screen straight away. awaitDialog polls in short sleeps because some dialogs appear only
 * after other threads post work back to the main looper.
 */
package com.lanletix.ridgid.screens;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.lanletix.ridgid.activities.HomeActivity;
import com.ttigroupna.ridgidRadio.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives HomeActivity as a user does: start it, pick drawer rows, read the toolbar title and the dialog shown. */
final class Screen {

    /**
     * Runs every task now queued on the main looper. Each helper that acts calls it last, so the
     * results of that action are already on screen when it returns.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeActivity startHome() {
        // setup() takes the activity through create, start, resume and visible before the looper
        // is flushed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    static void pickDrawerRow(HomeActivity home, int itemId) {
        NavigationView navigation = home.findViewById(R.id.navigationView);
        // performIdentifierAction with flags 0 runs the row as a tap would, through the menu's
        // callback, so the NavigationView's item listener handles it.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString();
    }

    /** Idles the main looper until a dialog other than {@code previous} shows (worker threads post the events), at most 5 s. */
    static AlertDialog awaitDialog(Dialog previous) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        Dialog dialog = null;
        while (System.currentTimeMillis() < deadline) {
            idle();
            dialog = ShadowDialog.getLatestDialog();
            // Comparing against previous skips a dialog that was already the latest before the
            // action, and isShowing skips one that was dismissed.
            if (dialog != null && dialog != previous && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
            Thread.sleep(10);
        }
        // Asserting that null is not null always fails here, so the test stops with this message
        // and the return below is never reached.
        assertNotNull("a dialog shows", null);
        return null;
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
