/*
 * Binds SetLocationActivity's tv_select and routes clicks on the ll_select row to its onClick,
 * using ButterKnife's helpers; unbind reverses both. The one-argument constructor looks the views
 * up in the activity window's decor view.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class SetLocationActivity_ViewBinding implements Unbinder {
  private SetLocationActivity target;

  private View llSelectView;

  @UiThread
  public SetLocationActivity_ViewBinding(SetLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLocationActivity_ViewBinding(final SetLocationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the layout has no view with this id of this
    // type.
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    llSelectView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap does not open LocationActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLocationActivity target = this.target;
    // A second unbind throws; clearing the field and the listener stops the binding and the view
    // from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select = null;

    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
