/*
 * Binds the filter screen's views to fields of SearchFilterActivity and routes clicks on seven
 * views to its single onViewClicked method, after the base binding has bound its own views. The
 * constructor finds each view by id in the source tree, stores the typed view in the activity
 * field, keeps the clickable ones in private fields and attaches a debouncing listener to each.
 * unbind undoes this once: it clears the activity fields, detaches the listeners, then calls the
 * base unbind. Construction must happen on the UI thread, and unbind may run at most once.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;
import com.evnezo.hookup.bdsm.view.DoubleSlideSeekBar;

public class SearchFilterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Held only until unbind; its null value marks the bindings as cleared and makes a second
     * unbind throw.
     */
    private SearchFilterActivity target;

    /**
     * Clickable views are kept here, apart from the activity fields, so unbind can detach their
     * listeners.
     */
    private View tvFemaleView;
    private View tvMaleView;
    private View tvAllView;
    private View llCountryView;
    private View llStatesView;
    private View llCityView;
    private View saveView;

    @UiThread
    public SearchFilterActivity_ViewBinding(SearchFilterActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
        // The base binding runs first, so its views are bound before these.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the message names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onViewClicked'");
        target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
        tvFemaleView = view;
        // All seven listeners forward to the same onViewClicked, which must tell them apart by the
        // clicked view's id; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onViewClicked'");
        target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", TextView.class);
        tvMaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are bound by type only and are not kept in a private field,
        // since there is no listener to remove later.
        target.mAgeRank = Utils.findRequiredViewAsType(source, R.id.age_rank, "field 'mAgeRank'", DoubleSlideSeekBar.class);
        target.mViewAnywhere = Utils.findRequiredViewAsType(source, R.id.view_anywhere, "field 'mViewAnywhere'", SwitchCompat.class);
        target.mTvSelCountry = Utils.findRequiredViewAsType(source, R.id.tv_sel_country, "field 'mTvSelCountry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_country, "field 'mLlCountry' and method 'onViewClicked'");
        target.mLlCountry = Utils.castView(view, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
        llCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSelStates = Utils.findRequiredViewAsType(source, R.id.tv_sel_states, "field 'mTvSelStates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_states, "field 'mLlStates' and method 'onViewClicked'");
        target.mLlStates = Utils.castView(view, R.id.ll_states, "field 'mLlStates'", LinearLayout.class);
        llStatesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSelCity = Utils.findRequiredViewAsType(source, R.id.tv_sel_city, "field 'mTvSelCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'onViewClicked'");
        target.mLlCity = Utils.castView(view, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
        llCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save view sets no activity field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFilterActivity target = this.target;
        // A second unbind fails at once instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        target.mTvFemale = null;
        target.mTvMale = null;
        target.mTvAll = null;
        target.mAgeRank = null;
        target.mViewAnywhere = null;
        target.mTvSelCountry = null;
        target.mLlCountry = null;
        target.mTvSelStates = null;
        target.mLlStates = null;
        target.mTvSelCity = null;
        target.mLlCity = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        tvFemaleView.setOnClickListener(null);
        tvFemaleView = null;
        tvMaleView.setOnClickListener(null);
        tvMaleView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        llCountryView.setOnClickListener(null);
        llCountryView = null;
        llStatesView.setOnClickListener(null);
        llStatesView = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
