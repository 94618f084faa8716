/*
 * Connects SignUp1Activity's nine view fields to the inflated layout and routes clicks on
 * isagreeimg, loginBtn and backBtn to the activity's onClick, which tells them apart by view id.
 * All lookups run in the constructor and must succeed. unbind, allowed once, clears the fields and
 * detaches the three listeners.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignUp1Activity_ViewBinding implements Unbinder {
  private SignUp1Activity target;

  /**
   * Kept only so that unbind can remove the click listener set on that view; the three view fields
   * match the three clickable views.
   */
  private View view2131296627;

  private View view2131296748;

  private View view2131296382;

  @UiThread
  public SignUp1Activity_ViewBinding(SignUp1Activity target) {
    // Searches the whole window, so the activity's content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp1Activity_ViewBinding(final SignUp1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and it names the
    // field in the message.
    target.emailshowtv = Utils.findRequiredViewAsType(source, R.id.emailshowtv, "field 'emailshowtv'", TextView.class);
    target.passshowtv = Utils.findRequiredViewAsType(source, R.id.passshowtv, "field 'passshowtv'", TextView.class);
    target.nameshowtv = Utils.findRequiredViewAsType(source, R.id.nameshowtv, "field 'nameshowtv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.isagreeimg, "field 'isagreeimg' and method 'onClick'");
    target.isagreeimg = Utils.castView(view, R.id.isagreeimg, "field 'isagreeimg'", RoundedImageView.class);
    view2131296627 = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showagree = Utils.findRequiredViewAsType(source, R.id.showagree, "field 'showagree'", TextView.class);
    // mSpinKit is declared as a plain View, so it is found without a cast.
    target.mSpinKit = Utils.findRequiredView(source, R.id.SpinKit, "field 'mSpinKit'");
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    SignUp1Activity target = this.target;
    // Throws on a second call; target is nulled first so that any later call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailshowtv = null;
    target.passshowtv = null;
    target.nameshowtv = null;
    target.emailEt = null;
    target.passEt = null;
    target.nameEt = null;
    target.isagreeimg = null;
    target.showagree = null;
    target.mSpinKit = null;

    // Removing the listeners keeps the views from holding on to listeners that capture the
    // activity.
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
