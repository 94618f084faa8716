// Stand-in for SmartRefreshHeader (com.scwang.smartrefresh.header, not served): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A circular spinner above the content. */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // A plain ProgressBar that spins all the time, unlike the library's MaterialHeader, whose
        // spinner follows the pull.
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
