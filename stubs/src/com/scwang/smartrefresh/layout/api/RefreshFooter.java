// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown below the content while it is pulled up and while loading more. */
public interface RefreshFooter {

    View getView();

    /** Called with true when loading more starts and with false when it finishes. */
    void onLoading(boolean loading);
}
