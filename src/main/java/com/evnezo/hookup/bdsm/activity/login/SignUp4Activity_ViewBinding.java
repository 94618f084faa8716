/*
 * Connects SignUp4Activity's fields and click handling to its layout. The constructor looks up
 * each required view by id, stores it in the activity's field, and attaches a debounced click
 * listener that routes taps on the avatar, the login button and the back button to target.onClick.
 * The view references are kept so that unbind can detach the listeners and clear the activity's
 * fields.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignUp4Activity_ViewBinding implements Unbinder {
  private SignUp4Activity target;

  private View view2131297153;
  private View view2131296748;
  private View view2131296382;

  @UiThread
  public SignUp4Activity_ViewBinding(SignUp4Activity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp4Activity_ViewBinding(final SignUp4Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.userimg, "field 'userimg' and method 'onClick'");
    target.userimg = Utils.castView(view, R.id.userimg, "field 'userimg'", RoundedImageView.class);
    view2131297153 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start the upload
    // chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = view;
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_view and mSpinKit are bound as plain views with no click handling.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.mSpinKit = Utils.findRequiredView(source, R.id.spin_kit, "field 'mSpinKit'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131296382 = view;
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
    SignUp4Activity target = this.target;
    // A second unbind call throws instead of failing on the already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userimg = null;
    target.loginBtn = null;
    target.top_view = null;
    target.mSpinKit = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
