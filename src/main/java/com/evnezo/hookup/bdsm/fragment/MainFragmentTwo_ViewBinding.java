/*
 * Fills the fragment's three view fields with views looked up by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class MainFragmentTwo_ViewBinding implements Unbinder {
  private MainFragmentTwo target;

  @UiThread
  public MainFragmentTwo_ViewBinding(MainFragmentTwo target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type, and the string names the field in the
    // error raised when the lookup fails.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentTwo target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's request callbacks see refreshlayout as null and return early.
    target.refreshlayout = null;
    target.recyclerView = null;
    target.constraint_empty = null;
  }
}
