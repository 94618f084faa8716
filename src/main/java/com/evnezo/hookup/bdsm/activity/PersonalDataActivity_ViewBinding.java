/*
 * Binds a PersonalDataActivity's views and sends clicks on the back, more, last-time and
 * send-message views to its onViewClicked method. It implements Unbinder directly instead of
 * extending a base binding, so neither constructor nor unbind calls a parent. The four clickable
 * views are held in fields only so unbind can take their listeners off. unbind nulls the target
 * first and throws if it runs a second time.
 */
package com.evnezo.hookup.bdsm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlalia.jiguang.R;
import com.sackcentury.shinebuttonlib.ShineButton;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what the repeated-unbind check
   * tests.
   */
  private PersonalDataActivity target;

  private View ivBackClickView;

  private View ivMoreClickView;

  private View tvLastTimeClickView;

  private View tvSendMessageClickView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is read from the R class imported at the top, while every later id is fully
    // qualified to the app package's R; the view is stored uncast as a plain View.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = view;
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evnezo.hookup.bdsm.R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, com.evnezo.hookup.bdsm.R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails with IllegalStateException if iv_like is missing or is not a ShineButton.
    target.mIvLike = Utils.findRequiredViewAsType(source, com.evnezo.hookup.bdsm.R.id.iv_like, "field 'mIvLike'", ShineButton.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, com.evnezo.hookup.bdsm.R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, com.evnezo.hookup.bdsm.R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // mRlLoad is kept as an untyped View, so any view class under rl_load is accepted.
    target.mRlLoad = Utils.findRequiredView(source, com.evnezo.hookup.bdsm.R.id.rl_load, "field 'mRlLoad'");
    // tv_last_time and tv_send_message only get click handlers; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, com.evnezo.hookup.bdsm.R.id.tv_last_time, "method 'onViewClicked'");
    tvLastTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.evnezo.hookup.bdsm.R.id.tv_send_message, "method 'onViewClicked'");
    tvSendMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind throw at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mIvMore = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.mLlBottom = null;
    target.mRlLoad = null;

    // Detaching the listeners releases the anonymous handlers, each of which captures the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    tvLastTimeClickView.setOnClickListener(null);
    tvLastTimeClickView = null;
    tvSendMessageClickView.setOnClickListener(null);
    tvSendMessageClickView = null;
  }
}
