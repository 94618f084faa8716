/*
 * Connects FillGenderActivity to its layout. Each of view_female and view_male is found under the
 * given root, assigned to the activity's field, and kept here as well. Each gets a
 * DebouncingOnClickListener that calls the activity's onClick, which filters rapid repeat taps.
 * unbind clears both fields and both listeners, and throws if called a second time.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class FillGenderActivity_ViewBinding implements Unbinder {
  private FillGenderActivity target;

  /**
   * Keeps the female view so unbind can detach its listener; the next field does the same for the
   * male view.
   */
  private View view2131297168;

  private View view2131297176;

  @UiThread
  public FillGenderActivity_ViewBinding(FillGenderActivity target) {
    // The window's decor view is the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillGenderActivity_ViewBinding(final FillGenderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills both the activity's field and the click wiring, so the two always refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.view_female, "field 'view_female' and method 'onClick'");
    target.view_female = view;
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_male, "field 'view_male' and method 'onClick'");
    target.view_male = view;
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillGenderActivity target = this.target;
    // A second unbind fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_female = null;
    target.view_male = null;

    // Both listeners are removed, dropping their hold on the activity.
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
