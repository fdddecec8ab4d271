// Stand-in for AndroidSwipeLayout's SwipeLayout (its only release is built on the old support
// library): a FrameLayout whose last child is the surface and whose other children are the
// bottom views behind it, laid out by the XML at the end side (e.g. layout_gravity="end").
// Opening slides the surface toward the start by the widest bottom view's width; a horizontal
// drag does the same, and on release the row opens when dragged past half of that width.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public boolean isOpen() {
        return open;
    }

    /** Reveals the bottom view. */
    public void open() {
        // Jumps straight to open here, while AndroidSwipeLayout's open() slides the surface there
        // in an animation and tells its swipe listeners.
        setOpen(true);
    }

    /** Covers the bottom view again. */
    public void close() {
        // Also immediate, while AndroidSwipeLayout animates close() too.
        setOpen(false);
    }

    private void setOpen(boolean open) {
        this.open = open;
        showBottom(open);
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(open ? -revealWidth() : 0);
        }
    }

    private int revealWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    private void showBottom(boolean show) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            View bottom = getChildAt(i);
            if (bottom.getVisibility() != GONE) {
                bottom.setVisibility(show ? VISIBLE : INVISIBLE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showBottom(open);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Widths are known only now, so an open row is moved again.
        if (open && !dragging) {
            setOpen(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDragIfHorizontal(event);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfHorizontal(event)) {
                    View surface = getSurfaceView();
                    float x = downTranslation + event.getX() - downX;
                    surface.setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Decided by the drag itself, whatever a touch listener closed meanwhile.
                    dragging = false;
                    // Only the final position decides here, at half the reveal width, while
                    // AndroidSwipeLayout also weighs the speed of a fling on release.
                    setOpen(downTranslation + event.getX() - downX < -revealWidth() / 2f);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        View surface = getSurfaceView();
        downTranslation = surface != null ? surface.getTranslationX() : 0;
        dragging = false;
    }

    private boolean startDragIfHorizontal(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (getSurfaceView() == null || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        showBottom(true);
        return true;
    }
}
