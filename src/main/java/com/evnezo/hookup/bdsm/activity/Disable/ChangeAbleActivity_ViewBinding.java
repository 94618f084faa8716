/*
 * Binds the views and click handlers that ChangeAbleActivity declares, in ButterKnife's binding
 * style, after the base binding has set up its own views. Each required view is looked up under
 * the given root and cast to its field type. The three clickable views get debouncing listeners
 * that all forward to onViewClicked, where the view id picks the action. Those views are also kept
 * here so unbind can detach their listeners; unbind clears everything once and then hands off to
 * the base class.
 */
package com.evnezo.hookup.bdsm.activity.Disable;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChangeAbleActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChangeAbleActivity target;

  private View tvRightView;
  private View changeablePsShowView;
  private View changeableForgetView;

  @UiThread
  public ChangeAbleActivity_ViewBinding(ChangeAbleActivity target) {
    // Binds against the activity's decor view, so every id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAbleActivity_ViewBinding(final ChangeAbleActivity target, View source) {
    // The base binding runs first, before any field of this class is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the given description, if the id is absent. A layout that
    // drops one of these views therefore fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeableName = Utils.findRequiredViewAsType(source, R.id.changeable_name, "field 'changeableName'", TextView.class);
    target.changeableNewEmail = Utils.findRequiredViewAsType(source, R.id.changeable_new_email, "field 'changeableNewEmail'", EditText.class);
    target.changeableConfirmEmail = Utils.findRequiredViewAsType(source, R.id.changeable_confirm_email, "field 'changeableConfirmEmail'", EditText.class);
    target.changeableEmailPs = Utils.findRequiredViewAsType(source, R.id.changeable_email_ps, "field 'changeableEmailPs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changeable_ps_show, "field 'changeablePsShow' and method 'onViewClicked'");
    target.changeablePsShow = Utils.castView(view, R.id.changeable_ps_show, "field 'changeablePsShow'", RoundedImageView.class);
    changeablePsShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeable_forget, "field 'changeableForget' and method 'onViewClicked'");
    target.changeableForget = Utils.castView(view, R.id.changeable_forget, "field 'changeableForget'", TextView.class);
    changeableForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAbleActivity target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.changeableName = null;
    target.changeableNewEmail = null;
    target.changeableConfirmEmail = null;
    target.changeableEmailPs = null;
    target.changeablePsShow = null;
    target.changeableForget = null;

    // Listeners are removed from the kept views so they no longer reach the activity through
    // target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    changeablePsShowView.setOnClickListener(null);
    changeablePsShowView = null;
    changeableForgetView.setOnClickListener(null);
    changeableForgetView = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
