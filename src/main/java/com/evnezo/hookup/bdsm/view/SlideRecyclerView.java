/*
 * Lets a list row be dragged left to reveal a menu on its right, then snaps the menu open or shut
 * on release. onInterceptTouchEvent notes the pressed row and its menu width on ACTION_DOWN, and
 * claims moves that are mostly horizontal and pass the touch slop. onTouchEvent then scrolls that
 * row with the finger and, on release, starts the Scroller, whose positions computeScroll applies
 * each frame.
 */
package com.evnezo.hookup.bdsm.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * RecyclerView whose rows slide left to show a menu. A row is a horizontal ViewGroup: the
 * full-width content first, then the menu (fixed width) outside the right edge.
 */
public class SlideRecyclerView extends RecyclerView {

    private int touchSlop;
    private Scroller scroller;
    /**
     * Row under the last ACTION_DOWN, or null; its scrollX is how far the menu is open, from 0 to
     * menuWidth.
     */
    private ViewGroup flingView;
    private int menuWidth;
    private float firstX;
    private float firstY;
    private float lastX;
    private boolean isSliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstX = x;
                firstY = y;
                lastX = x;
                View child = findChildViewUnder(x, y);
                // Pressing another row shuts the open one first; closeMenu acts on the old
                // flingView, so it must run before the reassignment.
                if (child != flingView) {
                    closeMenu();
                }
                flingView = (ViewGroup) child;
                // A row with only one child gets 0, which the move check reads as not slidable.
                menuWidth = flingView != null && flingView.getChildCount() > 1 ? flingView.getChildAt(1).getWidth() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - firstX;
                float dy = y - firstY;
                // Example: slop 16, dx -40, dy 10 claims the drag for the row; dy 50 would leave
                // the gesture to the list's own scrolling.
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isSliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isSliding) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX, clamped so the row never shifts right or past its
                // menu.
                int scrollX = (int) (flingView.getScrollX() + lastX - x);
                flingView.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open when more than half of the menu shows, closed otherwise.
                int target = flingView.getScrollX() > menuWidth / 2 ? menuWidth : 0;
                // Example: menuWidth 200 and scrollX 120 passes 100, so the scroll covers the
                // remaining 80 px; invalidate leads to computeScroll, which moves the row.
                scroller.startScroll(flingView.getScrollX(), 0, target - flingView.getScrollX(), 0);
                invalidate();
                isSliding = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void closeMenu() {
        scroller.abortAnimation();
        if (flingView != null) {
            flingView.scrollTo(0, 0);
        }
    }
}
