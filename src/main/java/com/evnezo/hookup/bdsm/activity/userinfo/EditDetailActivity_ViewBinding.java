/*
 * Connects EditDetailActivity's annotated fields to views in its layout and lets go of them
 * afterwards. The one-argument constructor passes the activity window's decor view to the
 * two-argument constructor. That constructor fills back, save and two lists: sixteen rows and
 * sixteen value labels. Both lists are built in the same attribute order, height through sexual
 * orientation, so index i of listLL is the row that holds label i of mListTV. unbind may run once
 * after construction, and it clears every field so the activity no longer holds the views.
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

public class EditDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private EditDetailActivity target;

  @UiThread
  public EditDetailActivity_ViewBinding(EditDetailActivity target) {
    // The decor view is the root of the whole window, so every id bound below must already be in
    // the activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDetailActivity_ViewBinding(EditDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is not of the given
    // class; the quoted text names the field in that failure message.
    target.back = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'back'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.detail_save, "field 'save'", TextView.class);
    // Entry order is the index the activity relies on: 0 is height, 1 body type and so on, up to
    // 15 for sexual orientation, mirrored in mListTV below.
    target.listLL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.heightLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.bodyTypeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.eyeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.hairLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.signLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.personalityLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.languageLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.occupationLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.educationLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.musicLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.incomeLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.carLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.houseLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.drinkingLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.smokingLL, "field 'listLL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.sexualOrientationLL, "field 'listLL'", LinearLayout.class));
    target.mListTV = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.heightText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bodyTypeText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.eyeText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.hairText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.signText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.personalityText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.languageText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.occupationText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.educationText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.musicText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.incomeText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.carText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.houseText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.drinkingText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.smokingText, "field 'mListTV'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sexualOrientationText, "field 'mListTV'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDetailActivity target = this.target;
    // Throwing when target is already null makes a repeated unbind fail loudly instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.listLL = null;
    target.mListTV = null;
  }
}
