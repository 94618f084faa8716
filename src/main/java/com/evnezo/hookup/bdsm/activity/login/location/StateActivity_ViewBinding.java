/*
 * Looks up the two recycler views of a StateActivity after the base title binding has run, storing
 * the left list in productView and the right list in rightrecycler, and clears both again on
 * unbind.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;

public class StateActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private StateActivity target;

  @UiThread
  public StateActivity_ViewBinding(StateActivity target) {
    // With no root view given, the views are searched from the window's decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateActivity_ViewBinding(StateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StateActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;

    super.unbind();
  }
}
