/*
 * Binds CountryActivity's two RecyclerView fields and its top_view to the views with matching ids,
 * and clears all three on unbind, on top of the title bindings handled by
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

public class CountryActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CountryActivity target;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
    // top_view is a plain View field, so it is looked up without a type cast.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;
    target.top_view = null;

    // The base title bindings are cleared after this class's own three fields.
    super.unbind();
  }
}
