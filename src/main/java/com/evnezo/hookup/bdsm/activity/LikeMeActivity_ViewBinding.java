/*
 * Extends the base list binding with the three upgrade-panel views that LikeMeActivity adds. The
 * constructor calls super first, so the inherited list views are bound before these three. unbind
 * clears its own fields and then calls super.unbind, so each class releases only the fields it
 * assigned.
 */
package com.evnezo.hookup.bdsm.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseListActivity_ViewBinding;

public class LikeMeActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private LikeMeActivity target;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDataContent = Utils.findRequiredViewAsType(source, R.id.has_data_content, "field 'mDataContent'", LinearLayout.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeMeActivity target = this.target;
    // A second call throws before reaching super.unbind, so the base bindings are not cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataContent = null;
    target.mBtnUpdate = null;
    target.mCountText = null;

    super.unbind();
  }
}
