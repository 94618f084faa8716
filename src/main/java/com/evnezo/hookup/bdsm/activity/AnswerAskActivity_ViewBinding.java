/*
 * Connects AnswerAskActivity's view fields to the inflated layout and routes taps on four of those
 * views to the activity's onClick. The constructor looks up each view by id, stores it in the
 * target's field and, for clickable views, keeps its own reference so unbind can detach the
 * listener. unbind is the reverse: it clears the target's fields and listeners, and it may run
 * only once.
 */
package com.evnezo.hookup.bdsm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class AnswerAskActivity_ViewBinding implements Unbinder {
  private AnswerAskActivity target;

  /**
   * These references exist only so unbind can remove the listeners it attached. They stay set
   * until unbind runs.
   */
  private View viewNosugarClick;
  private View viewSugarClick;
  private View tvNosugarClick;
  private View tvSugarClick;

  @UiThread
  public AnswerAskActivity_ViewBinding(AnswerAskActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAskActivity_ViewBinding(final AnswerAskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed or removed view
    // fails here at bind time. The string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.view_nosugar, "field 'view_nosugar' and method 'onClick'");
    target.view_nosugar = view;
    viewNosugarClick = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps before forwarding the tapped
    // view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sugar, "field 'view_sugar' and method 'onClick'");
    target.view_sugar = view;
    viewSugarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nosugar, "field 'tv_nosugar' and method 'onClick'");
    // castView checks that the found view is a TextView, because the field needs that type.
    target.tv_nosugar = Utils.castView(view, R.id.tv_nosugar, "field 'tv_nosugar'", TextView.class);
    tvNosugarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sugar, "field 'tv_sugar' and method 'onClick'");
    target.tv_sugar = Utils.castView(view, R.id.tv_sugar, "field 'tv_sugar'", TextView.class);
    tvSugarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAskActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_nosugar = null;
    target.view_sugar = null;
    target.tv_nosugar = null;
    target.tv_sugar = null;
    target.mViewPager = null;
    target.mBackBtn = null;

    // Removing the listeners drops their references to the activity through the anonymous classes.
    viewNosugarClick.setOnClickListener(null);
    viewNosugarClick = null;
    viewSugarClick.setOnClickListener(null);
    viewSugarClick = null;
    tvNosugarClick.setOnClickListener(null);
    tvNosugarClick = null;
    tvSugarClick.setOnClickListener(null);
    tvSugarClick = null;
  }
}
