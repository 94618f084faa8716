/*
 * Binds MainFragmentOne to its layout: three views go into fragment fields, and clicks on tv_text2
 * and tv_btn_go_filters both go to onViewClicked. The two clickable views are kept in fields so
 * that unbind can detach their listeners after clearing the fragment's fields. unbind throws if it
 * is called twice.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class MainFragmentOne_ViewBinding implements Unbinder {
  private MainFragmentOne target;

  /**
   * Holds the tv_text2 view, and the field below holds the tv_btn_go_filters view, only so that
   * unbind can remove their listeners.
   */
  private View view2131297120;

  private View view2131297056;

  @UiThread
  public MainFragmentOne_ViewBinding(final MainFragmentOne target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onViewClicked'");
    view2131297120 = view;
    // Butterknife's DebouncingOnClickListener ignores clicks that follow an accepted one before
    // the main thread re-enables it, which keeps a fast double tap from running onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_go_filters, "method 'onViewClicked'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.constraint_empty = null;

    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
  }
}
