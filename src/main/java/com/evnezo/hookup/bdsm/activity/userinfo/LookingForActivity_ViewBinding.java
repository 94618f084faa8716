/*
 * Binds the looking-for screen's views onto the activity's fields: the back row, the save text,
 * and two lists of four built in the same order (gender, age range, relationship, distance). Index
 * i in listT is the label for the row at index i in listLL. unbind nulls all four fields once and
 * throws if it is called again.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class LookingForActivity_ViewBinding implements Unbinder {
  private LookingForActivity target;

  @UiThread
  public LookingForActivity_ViewBinding(LookingForActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookingForActivity_ViewBinding(LookingForActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.look_back, "field 'back'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.look_save, "field 'save'", TextView.class);
    // findRequiredViewAsType throws if an id is absent or its view is of another class, so every
    // id listed here must be in the layout.
    target.listT = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.genderText, "field 'listT'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ageRangeText, "field 'listT'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.relationshipText, "field 'listT'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'listT'", TextView.class));
    target.listLL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.genderLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ageRangeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.relationshipLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.distanceLL, "field 'listLL'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingForActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above
    // instead of running again.
    this.target = null;

    target.back = null;
    target.save = null;
    target.listT = null;
    target.listLL = null;
  }
}
