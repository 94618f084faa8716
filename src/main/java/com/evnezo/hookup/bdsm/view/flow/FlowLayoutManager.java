/*
 * Lays items out like words in a paragraph: each goes to the right of the last until it would
 * cross the right padding, then a new line starts below the tallest item of the current one. Every
 * item is created and placed in each pass, and auto-measure lets the RecyclerView size itself from
 * the result.
 */
package com.evnezo.hookup.bdsm.view.flow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places the items left to right and wraps to a new line when an item no longer fits. All items
 * are laid out (no scrolling), and the RecyclerView wraps its height around them.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass rebuilds from scratch, reusing the scrapped views through getViewForPosition.
        detachAndScrapAttachedViews(recycler);
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // An item that starts a line is placed even if it is too wide. Example: with 300 px of
            // room and widths 120, 120, 120, the third would end at 360, so it opens the next
            // line.
            if (x > getPaddingLeft() && x + width > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
