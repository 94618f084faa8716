/*
 * Connects LocationActivity's layout to the activity. The constructor finds each view by id under
 * the given root, stores it in the activity's fields, and routes clicks on five views to the
 * activity's onClick. unbind undoes all of this. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. The required lookups fail on an
 * id missing from the layout, using the field description passed with it, and unbind may run only
 * once.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * The clickable views are kept here so unbind can clear their listeners; backBtn has no field in
   * the activity and is held only by this reference.
   */
  private View countryTvView;
  private View stateTvView;
  private View cityTvView;
  private View loginBtnView;
  private View backBtnView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup before it is cast and stored.
    View view;
    target.citylayout = Utils.findRequiredViewAsType(source, R.id.citylayout, "field 'citylayout'", LinearLayout.class);
    target.citylayout1 = Utils.findRequiredViewAsType(source, R.id.citylayout1, "field 'citylayout1'", LinearLayout.class);
    target.ziplayout = Utils.findRequiredViewAsType(source, R.id.ziplayout, "field 'ziplayout'", LinearLayout.class);
    target.ZipcodeEt = Utils.findRequiredViewAsType(source, R.id.ZipcodeEt, "field 'ZipcodeEt'", EditText.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    view = Utils.findRequiredView(source, R.id.countryTv, "field 'countryTv' and method 'onClick'");
    target.countryTv = Utils.castView(view, R.id.countryTv, "field 'countryTv'", TextView.class);
    countryTvView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.StateTv, "field 'StateTv' and method 'onClick'");
    target.StateTv = Utils.castView(view, R.id.StateTv, "field 'StateTv'", TextView.class);
    stateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CityTv, "field 'CityTv' and method 'onClick'");
    target.CityTv = Utils.castView(view, R.id.CityTv, "field 'CityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backBtn is looked up only to attach its click.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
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
    LocationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citylayout = null;
    target.citylayout1 = null;
    target.ziplayout = null;
    target.ZipcodeEt = null;
    target.top_view = null;
    target.countryTv = null;
    target.StateTv = null;
    target.CityTv = null;
    target.loginBtn = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    countryTvView.setOnClickListener(null);
    countryTvView = null;
    stateTvView.setOnClickListener(null);
    stateTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
