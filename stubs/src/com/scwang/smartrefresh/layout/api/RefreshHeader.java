// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown above the content while it is pulled down and while refreshing. */
public interface RefreshHeader {

    View getView();
}
