/*
 * Binds the activity's view fields to views found in a layout, and clears them again on unbind.
 * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which fails when the id is missing
 * or has another view type, so the layout must contain all of these ids. listText and ListText are
 * built from the same five ids in the same order, so both lists hold the same views.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class EditBasicInfoActivity_ViewBinding implements Unbinder {
  private EditBasicInfoActivity target;

  @UiThread
  public EditBasicInfoActivity_ViewBinding(EditBasicInfoActivity target) {
    // Without an explicit source, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBasicInfoActivity_ViewBinding(EditBasicInfoActivity target, View source) {
    this.target = target;

    target.isMembers = Utils.findRequiredViewAsType(source, R.id.isMembers, "field 'isMembers'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.base_save, "field 'save'", TextView.class);
    // The order here gives the indexes used by the activity: 0 username, 1 age, 2 gender, 3 sugar,
    // 4 location.
    target.listText = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ageText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.genderText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sugarText, "field 'listText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.locationText, "field 'listText'", TextView.class));
    target.listLL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ageLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.genderLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.sugarLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.locationLL, "field 'listLL'", LinearLayout.class));
    // Same views as listText, looked up again under the other field name.
    target.ListText = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ageText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.genderText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sugarText, "field 'ListText'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.locationText, "field 'ListText'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBasicInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds these views after unbinding.
    target.isMembers = null;
    target.back = null;
    target.save = null;
    target.listText = null;
    target.listLL = null;
    target.ListText = null;
  }
}
