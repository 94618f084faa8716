/*
 * Binds the payment screen's views to fields of a PaymentActivity and sends clicks on the ct_6,
 * ct_3 and ct_1 containers and the continue button to one onClick method. The constructor first
 * runs the base title binding. It then looks up every view under the given root. Each clickable
 * view is kept in its own field so unbind can detach its listener later. unbind works once: it
 * nulls the stored activity first, clears every view field and listener, and then lets the base
 * binding release its own views.
 */
package com.evnezo.hookup.bdsm.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;

public class PaymentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Null after unbind; the null check in unbind is what turns a second call into an
   * IllegalStateException.
   */
  private PaymentActivity target;

  /**
   * Kept only so unbind can remove the listener set on ct_6; ct3ClickView, ct1ClickView and
   * tvContinueClickView do the same for their views.
   */
  private View ct6ClickView;

  private View ct3ClickView;

  private View ct1ClickView;

  private View tvContinueClickView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    // The base binding runs first, so its title views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDotsContainer = Utils.findRequiredViewAsType(source, R.id.dots_container, "field 'mDotsContainer'", LinearLayout.class);
    target.mLightDot = Utils.findRequiredViewAsType(source, R.id.light_dot, "field 'mLightDot'", ImageView.class);
    // findRequiredView throws IllegalStateException naming the field and method if ct_6 is absent
    // from the layout; castView then throws if the view is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.ct_6, "field 'mCt6' and method 'onClick'");
    target.mCt6 = Utils.castView(view, R.id.ct_6, "field 'mCt6'", ViewGroup.class);
    ct6ClickView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_3, "field 'mCt3' and method 'onClick'");
    target.mCt3 = Utils.castView(view, R.id.ct_3, "field 'mCt3'", ViewGroup.class);
    ct3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_1, "field 'mCt1' and method 'onClick'");
    target.mCt1 = Utils.castView(view, R.id.ct_1, "field 'mCt1'", ViewGroup.class);
    ct1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_1, "field 'mPriceTv1'", TextView.class);
    // mPriceTv2 is bound to tv_total_price_3 and mPriceTv3 to tv_total_price_6, so a field's
    // number is not the number in its id.
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_3, "field 'mPriceTv2'", TextView.class);
    target.mPriceTv3 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_6, "field 'mPriceTv3'", TextView.class);
    target.mTvPrice6 = Utils.findRequiredViewAsType(source, R.id.tv_price_6, "field 'mTvPrice6'", TextView.class);
    target.mTvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'mTvPrice3'", TextView.class);
    target.mSaveTv2 = Utils.findRequiredViewAsType(source, R.id.save_tv2, "field 'mSaveTv2'", TextView.class);
    target.mSaveTv3 = Utils.findRequiredViewAsType(source, R.id.save_tv3, "field 'mSaveTv3'", TextView.class);
    // The continue button has no field in the activity; only its click handler is bound, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    tvContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeated call fails at the check above instead of
    // touching views that are already cleared.
    this.target = null;

    target.mViewPager = null;
    target.mDotsContainer = null;
    target.mLightDot = null;
    target.mCt6 = null;
    target.mCt3 = null;
    target.mCt1 = null;
    target.mPriceTv1 = null;
    target.mPriceTv2 = null;
    target.mPriceTv3 = null;
    target.mTvPrice6 = null;
    target.mTvPrice3 = null;
    target.mSaveTv2 = null;
    target.mSaveTv3 = null;

    // Removing the listeners drops the anonymous handlers, each of which captures the activity, so
    // the views stop referencing it.
    ct6ClickView.setOnClickListener(null);
    ct6ClickView = null;
    ct3ClickView.setOnClickListener(null);
    ct3ClickView = null;
    ct1ClickView.setOnClickListener(null);
    ct1ClickView = null;
    tvContinueClickView.setOnClickListener(null);
    tvContinueClickView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
