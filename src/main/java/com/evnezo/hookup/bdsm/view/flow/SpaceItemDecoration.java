/*
 * Gives every item a fixed pixel gap on its right and bottom, which FlowLayoutManager includes
 * through the decorated sizes; left and top get no gap.
 */
package com.evnezo.hookup.bdsm.view.flow;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space (in px) to the right of and below every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
