/*
 * Binds CityActivity's two RecyclerView fields to the leftrecycler and rightrecycler views, and
 * clears them again on unbind, on top of the title bindings handled by
 * BaseTitleActivity_ViewBinding. The one-argument constructor searches the activity's window decor
 * view.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;

public class CityActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or if the view is not a RecyclerView.
    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;

    // The base title bindings are cleared after this class's own fields.
    super.unbind();
  }
}
