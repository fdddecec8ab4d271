package com.lanletix.ridgid.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletix.ridgid.standin.StandInRadio;

/** Shared steps of the radio-screen tests: click or touch a view, let the app handle the radio's answer, read the screen. */
public final class HomeScreen {

    static void click(StandInRadio radio, View view) {
        view.performClick();
        // Without this wait, assertions could read the screen before the radio's reply has been
        // applied.
        radio.awaitSettled();
    }

    static void click(StandInRadio radio, Activity activity, int viewId) {
        click(radio, activity.findViewById(viewId));
    }

    static String text(Activity activity, int viewId) {
        // The text is trimmed, so a check for "88.1" passes whatever spacing surrounds it.
        return ((TextView) activity.findViewById(viewId)).getText().toString().trim();
    }

    static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString().trim();
    }

    /** The row or slot at position of a list the screen shows, scrolled into view. */
    static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling and then idling binds and lays out the row at that position.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // next line would then throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger going down at (x, y), moving by dx, dy in steps within ms milliseconds, and lifting. */
    public static void drag(View view, float x, float y, float dx, float dy, long ms) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The five moves fall at even fifths of both the distance and the time. For example, dx
        // 300 over 100 ms gives points 60 px and 20 ms apart. Event times are synthetic, so
        // nothing sleeps.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + ms * i / 5, MotionEvent.ACTION_MOVE,
                    x + dx * i / 5, y + dy * i / 5, 0));
        }
        // The looper is not idled here, so callers wait afterwards, as the tests do with
        // awaitSettled.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
