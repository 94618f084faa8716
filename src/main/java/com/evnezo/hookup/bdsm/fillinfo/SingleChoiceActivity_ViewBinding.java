/*
 * Looks up the recycler and the title view in the given root and writes them into
 * SingleChoiceActivity's fields; the one-argument constructor uses the window's decor view as
 * root.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

/**
 * Binds the title and the list for SingleChoiceActivity, and clears them again in unbind.
 */
public class SingleChoiceActivity_ViewBinding implements Unbinder {
  private SingleChoiceActivity target;

  @UiThread
  public SingleChoiceActivity_ViewBinding(SingleChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChoiceActivity_ViewBinding(SingleChoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, naming the field in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title = null;
  }
}
