/*
 * Connects a BaseQAFragment to its inflated layout: the constructor looks up each view by id under
 * source and stores it in the matching fragment field, and unbind clears those fields again. Both
 * must run on the UI thread, and unbind may only run once per binding.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseQAFragment_ViewBinding implements Unbinder {
  private BaseQAFragment target;

  @UiThread
  public BaseQAFragment_ViewBinding(BaseQAFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if an id is missing from the layout or has
    // another view class, naming the field in its message.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'mRadioButton2'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_text, "field 'mDesText'", TextView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; the nulled fragment fields are what the
    // fragment's null checks on mRecyclerView and mRefreshLayout detect.
    this.target = null;

    target.mRadioGroup = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoContent = null;
    target.mDesText = null;
    target.mSearchButton = null;
  }
}
