/*
 * Binds SearchFragment's list, refresh layout and empty-state view from a given root view and
 * routes clicks on three views to its onViewClicked. The constructor sets the fragment fields and
 * attaches debouncing listeners; unbind clears the fields and detaches the listeners once,
 * throwing on a second call.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private SearchFragment target;
    private View ivFilterView;
    private View tvText2View;
    private View tvBtnGoFiltersView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in source.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
        View view;
        // Click-only views set no fragment field and are kept here so unbind can detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onViewClicked'");
        tvText2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_go_filters, "method 'onViewClicked'");
        tvBtnGoFiltersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind fails at once instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshlayout = null;
        target.constraint_empty = null;

        // Detaching the listeners stops the views from holding the fragment through the anonymous
        // listeners.
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
        tvText2View.setOnClickListener(null);
        tvText2View = null;
        tvBtnGoFiltersView.setOnClickListener(null);
        tvBtnGoFiltersView = null;
    }
}
