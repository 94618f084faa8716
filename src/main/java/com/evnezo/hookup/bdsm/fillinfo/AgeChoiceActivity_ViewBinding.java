/*
 * Connects AgeChoiceActivity to its layout. It finds tv_title and the age_rank slider under the
 * given root and assigns them to the activity's fields. It sends taps on tv_submit to the
 * activity's onClick through a DebouncingOnClickListener, which filters rapid repeat taps. unbind
 * nulls the fields and the listener, and must not run twice.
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
import com.evnezo.hookup.bdsm.view.DoubleSlideSeekBar;

public class AgeChoiceActivity_ViewBinding implements Unbinder {
  private AgeChoiceActivity target;

  /**
   * Holds the submit view so unbind can remove its listener later.
   */
  private View view2131297117;

  @UiThread
  public AgeChoiceActivity_ViewBinding(AgeChoiceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeChoiceActivity_ViewBinding(final AgeChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.age_rank = Utils.findRequiredViewAsType(source, R.id.age_rank, "field 'age_rank'", DoubleSlideSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131297117 = view;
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
    AgeChoiceActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.age_rank = null;

    // Detaching the listener drops its hold on the activity.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
  }
}
