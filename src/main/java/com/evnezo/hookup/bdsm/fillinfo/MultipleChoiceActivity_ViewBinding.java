/*
 * Binds MultipleChoiceActivity's title and list views and sends clicks on the submit view to its
 * onClick, using ButterKnife's helpers; unbind clears all of it.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class MultipleChoiceActivity_ViewBinding implements Unbinder {
  private MultipleChoiceActivity target;

  private View tvSubmitView;

  @UiThread
  public MultipleChoiceActivity_ViewBinding(MultipleChoiceActivity target) {
    // Looks the views up in the activity window's decor view, so this must run after the content
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleChoiceActivity_ViewBinding(final MultipleChoiceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout has no matching view of this type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    // Repeat clicks that arrive before the previous one has been handled are dropped, so a double
    // tap does not submit twice.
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
    MultipleChoiceActivity target = this.target;
    // Unbinding twice throws; afterwards the fields and the click listener are null, so the
    // activity is no longer reachable from the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
