/*
 * Connects LoginActivity's view fields and click handling to its inflated layout, and later
 * releases them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each required view, stores the cast views in the activity's fields, and
 * sends every click from the eight clickable views to target.onClick. Each clickable view is also
 * kept in a field here, so that unbind, which may run only once, can detach its listener.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can remove the listener it
   * was given; nothing else reads them.
   */
  private View view2131296628;

  private View view2131296444;

  private View view2131296959;

  private View view2131296442;

  private View view2131296382;

  private View view2131296748;

  private View view2131296964;

  private View view2131296568;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.isjilupass, "field 'isjilupass' and method 'onClick'");
    target.isjilupass = Utils.castView(view, R.id.isjilupass, "field 'isjilupass'", RoundedImageView.class);
    view2131296628 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, then forwards the clicked view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields are only looked up and cast; they get no listener and so have no entry
    // among the stored views.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showpass, "field 'showpass' and method 'onClick'");
    target.showpass = Utils.castView(view, R.id.showpass, "field 'showpass'", ImageView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_pass, "field 'clear_pass' and method 'onClick'");
    target.clear_pass = Utils.castView(view, R.id.clear_pass, "field 'clear_pass'", RoundedImageView.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_email, "field 'clear_email' and method 'onClick'");
    target.clear_email = Utils.castView(view, R.id.clear_email, "field 'clear_email'", ImageView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound only for clicks; the activity keeps no field for them, so this
    // object's stored views are the only references kept here.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signupBtn, "method 'onClick'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpass, "method 'onClick'");
    view2131296568 = view;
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
    LoginActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so a later call is refused even if one of those steps
    // throws.
    this.target = null;

    target.isjilupass = null;
    target.emailEt = null;
    target.passEt = null;
    target.showpass = null;
    target.clear_pass = null;
    target.clear_email = null;

    // Dropping each listener stops the views from keeping the anonymous listeners, which capture
    // the activity, alive after unbind.
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
