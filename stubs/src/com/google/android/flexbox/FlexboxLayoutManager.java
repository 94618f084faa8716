// Stand-in for flexbox-layout (com.google.android.flexbox, not served for the support library): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places the items one after another along the main axis (left to right for ROW, top to bottom
 * for COLUMN) and, with WRAP, starts a new line when the next item does not fit. Lines follow
 * each other across the main axis, which is the direction that scrolls. All items are laid out
 * (the lists are short).
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexDirection;
    private int mFlexWrap;
    private int mJustifyContent = JustifyContent.FLEX_START;
    /** Scroll position and total size of the lines, across the main axis. */
    private int mScrollOffset;
    private int mContentSize;

    public FlexboxLayoutManager(Context context) {
        this(context, FlexDirection.ROW, FlexWrap.WRAP);
    }

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        mFlexDirection = flexDirection;
        mFlexWrap = flexWrap;
    }

    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
        mScrollOffset = 0;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    private boolean isMainAxisHorizontal() {
        // Any direction other than ROW, including ROW_REVERSE and COLUMN_REVERSE, is laid out as
        // COLUMN here; the library places the items of a reversed direction from the far end.
        return mFlexDirection == FlexDirection.ROW;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return isMainAxisHorizontal();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isMainAxisHorizontal();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        boolean horizontal = isMainAxisHorizontal();
        int mainMode = horizontal ? getWidthMode() : getHeightMode();
        int mainLimit = mainMode == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : horizontal
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();

        View[] views = new View[count];
        int[] mainPositions = new int[count];
        int[] crossPositions = new int[count];
        int[] lineEnds = new int[count];
        int[] lineMainSizes = new int[count];
        int lineCount = 0;
        int main = 0;
        int cross = 0;
        int lineCrossSize = 0;
        int maxLineMainSize = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            views[i] = view;
            int mainSize = horizontal ? outerWidth(view) : outerHeight(view);
            int crossSize = horizontal ? outerHeight(view) : outerWidth(view);
            if (mFlexWrap == FlexWrap.WRAP && main > 0 && main + mainSize > mainLimit) {
                lineEnds[lineCount] = i;
                lineMainSizes[lineCount++] = main;
                maxLineMainSize = Math.max(maxLineMainSize, main);
                cross += lineCrossSize;
                main = 0;
                lineCrossSize = 0;
            }
            mainPositions[i] = main;
            // Each item keeps its own measured size and sits at the cross start of its line; no
            // flexGrow, flexShrink or alignItems is applied, while the library grows and shrinks
            // items and by default stretches them across the line.
            crossPositions[i] = cross;
            main += mainSize;
            lineCrossSize = Math.max(lineCrossSize, crossSize);
        }
        if (count > 0) {
            lineEnds[lineCount] = count;
            lineMainSizes[lineCount++] = main;
            maxLineMainSize = Math.max(maxLineMainSize, main);
            cross += lineCrossSize;
        }
        mContentSize = cross;
        int crossViewport = horizontal
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, mContentSize - crossViewport));

        int justifySize = mainLimit == Integer.MAX_VALUE ? maxLineMainSize : mainLimit;
        int line = 0;
        for (int i = 0; i < count; i++) {
            while (i >= lineEnds[line]) {
                line++;
            }
            // Only FLEX_END moves a line; CENTER, SPACE_BETWEEN and the library's other values act
            // as FLEX_START here.
            int shift = mJustifyContent == JustifyContent.FLEX_END ? justifySize - lineMainSizes[line] : 0;
            View view = views[i];
            int left;
            int top;
            if (horizontal) {
                left = getPaddingLeft() + mainPositions[i] + shift;
                top = getPaddingTop() + crossPositions[i] - mScrollOffset;
            } else {
                left = getPaddingLeft() + crossPositions[i] - mScrollOffset;
                top = getPaddingTop() + mainPositions[i] + shift;
            }
            layoutDecoratedWithMargins(view, left, top, left + outerWidth(view), top + outerHeight(view));
        }
    }

    private int outerWidth(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    private int outerHeight(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    private int scrollBy(int delta, int viewport) {
        int offset = Math.max(0, Math.min(mScrollOffset + delta, mContentSize - viewport));
        int consumed = offset - mScrollOffset;
        mScrollOffset = offset;
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = scrollBy(dy, getHeight() - getPaddingTop() - getPaddingBottom());
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = scrollBy(dx, getWidth() - getPaddingLeft() - getPaddingRight());
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mScrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mContentSize;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mScrollOffset;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mContentSize;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
}
