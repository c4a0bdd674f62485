/*
 * Intercepts a horizontal drag once it passes the touch slop and follows it by scrolling its own
 * content between 0 and the menu width. On release it animates with a Scroller, driven through
 * computeScroll, to fully open or fully closed. The open flag keeps the last reported state, so
 * the StateListener hears onOpen or onClose only when the state changes, and onDown on every touch
 * down. It needs at least two children, since both child 0 and child 1 are read.
 */
package com.selviro.transceiver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Swipe-to-reveal row: the first child is the content, the second the menu laid out to its right.
 * Dragging left opens the menu; on release it snaps open or closed past half the menu width.
 */
public class SlideLayout extends FrameLayout {

    private final Scroller scroller;
    private final int touchSlop;
    private StateListener listener;
    private boolean open;
    private float downX;
    private float lastX;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // FrameLayout lays the children out first, then the menu is moved to start where the
        // content ends, just off the right edge. Scrolling by the menu width brings it into view.
        int contentWidth = getChildAt(0).getMeasuredWidth();
        View menu = getChildAt(1);
        menu.layout(contentWidth, 0, contentWidth + menu.getMeasuredWidth(), menu.getMeasuredHeight());
    }

    private int menuWidth() {
        return getChildAt(1).getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Down is never intercepted, so the children still receive taps.
            downX = lastX = ev.getX();
            if (listener != null) {
                listener.onDown(this);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // lastX minus the current x is how far the finger moved left since the last event;
                // with scrollX 20, lastX 300 and x 280, the target is 40.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // Clamped to the range 0 to menuWidth; with a menu 200 wide, a target of 250
                // becomes 200 and -10 becomes 0.
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The test is strictly greater than half: with a menu 200 wide, scrollX 100 closes
                // and 101 opens.
                if (getScrollX() > menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
        }
        // Updated on every event, so each MOVE scrolls only by the distance since the previous
        // one.
        lastX = ev.getX();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void openMenu() {
        smoothScrollTo(menuWidth());
        // The animation starts on each call, but the listener is told only when the state changes.
        if (!open) {
            open = true;
            if (listener != null) {
                listener.onOpen(this);
            }
        }
    }

    public void closeMenu() {
        smoothScrollTo(0);
        if (open) {
            open = false;
            if (listener != null) {
                listener.onClose(this);
            }
        }
    }

    private void smoothScrollTo(int x) {
        // startScroll takes a distance rather than a target, so the target minus the current
        // scroll is passed. invalidate leads to a draw, which calls computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs, and each frame scrolls and
        // invalidates again until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    public interface StateListener {
        void onOpen(SlideLayout slideLayout);

        void onClose(SlideLayout slideLayout);

        void onDown(SlideLayout slideLayout);
    }
}
