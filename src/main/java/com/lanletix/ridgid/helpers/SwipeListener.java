/*
 * Turns touches on a view into swipe and tap callbacks. onTouch hands each MotionEvent to a
 * GestureDetector, whose inner handler classifies a fling by its dominant axis and calls the
 * matching onSwipe method, and reports confirmed single taps through onSingleTap. The callback
 * bodies are empty; the public ones can be overridden by subclasses, while onSwipeUp and
 * onSwipeDown are private.
 */
package com.lanletix.ridgid.helpers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public SwipeListener(Context context) {
        detector = new GestureDetector(context, new GestureHandler());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector's result is returned as is; because onDown returns true the gesture is
        // claimed and later move and up events keep arriving.
        return detector.onTouchEvent(event);
    }

    private void onSwipeDown() {
    }

    private void onSwipeUp() {
    }

    public void onSingleTap() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }


    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * A fling counts only when the distance along the dominant axis exceeds 100 pixels and the
         * speed along it exceeds 100 pixels per second, e.g. dx 150, dy 40 at vx 300 is a right
         * swipe; equal distances take the vertical branch.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // Any exception here is caught and reported as false; otherwise the fling is consumed
            // even when no threshold was met.
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

        /**
         * Returning true from onDown is what lets the detector go on to report flings and taps for
         * this gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only once the detector has ruled out a double tap.
            onSingleTap();
            return super.onSingleTapConfirmed(e);
        }
    }
}
