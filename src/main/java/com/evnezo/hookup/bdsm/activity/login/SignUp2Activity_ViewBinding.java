/*
 * Connects SignUp2Activity to its views through ButterKnife. The constructor fills the four
 * annotated fields from the source view and routes debounced clicks on the five buttons to
 * target.onClick. unbind() undoes this once: it nulls the fields, removes the listeners and clears
 * the target, so a second call throws.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class SignUp2Activity_ViewBinding implements Unbinder {
  private SignUp2Activity target;

  /**
   * Button references kept so unbind() can detach their listeners.
   */
  private View view2131296382;

  private View view2131296748;

  private View view2131296339;

  private View view2131296572;

  private View view2131296276;

  @UiThread
  public SignUp2Activity_ViewBinding(SignUp2Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp2Activity_ViewBinding(final SignUp2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when a required view is
    // missing.
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    target.LocationTv = Utils.findRequiredViewAsType(source, R.id.LocationTv, "field 'LocationTv'", TextView.class);
    target.mSpinKit = Utils.findRequiredView(source, R.id.spin_kit, "field 'mSpinKit'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131296382 = view;
    // A debounced listener ignores further clicks until the current one has been handled, so a
    // double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topBtn, "method 'onClick'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ageBtn, "method 'onClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.genderBtn, "method 'onClick'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.LocationBtn, "method 'onClick'");
    view2131296276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp2Activity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ageTv = null;
    target.genderTv = null;
    target.LocationTv = null;
    target.mSpinKit = null;

    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296276.setOnClickListener(null);
    view2131296276 = null;
  }
}
