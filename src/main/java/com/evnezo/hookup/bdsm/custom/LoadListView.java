/*
 * Makes a ListView load in pages: the constructor adds a footer holding a hidden ProgressBar and
 * registers the view as its own scroll listener, and the isLoading flag blocks further onLoad
 * calls until the owner calls loadComplete.
 */
package com.evnezo.hookup.bdsm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * ListView that calls ILoadListener.onLoad() once when the user scrolls to its end, showing a
 * spinner in the footer until loadComplete().
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private ProgressBar mProgressBar;
    private boolean isLoading;
    private ILoadListener iLoadListener;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        footer.addView(mProgressBar);
        // Added as a non-selectable footer, so getCount includes it and the end check below holds
        // when the footer row is visible.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    public void loadComplete() {
        isLoading = false;
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops; with an empty adapter getCount is 1 and position 0 is
        // the footer, so it fires then too.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && iLoadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            mProgressBar.setVisibility(VISIBLE);
            iLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface ILoadListener {
        void onLoad();
    }
}
