/*
 * Binds PostLuxyActivity's image container, preview, confirm button, image holder and text field,
 * and sends taps on the confirm button and image holder to the activity's onclick. It runs the
 * base title binding first, so the title views are bound too. The two clickable views are kept so
 * unbind can remove their listeners. unbind throws IllegalStateException on a second call, clears
 * its own fields and listeners, and then calls the base unbind.
 */
package com.evnezo.hookup.bdsm.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;

public class PostLuxyActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; the null check there turns a repeated unbind into
   * an exception.
   */
  private PostLuxyActivity target;

  private View confirmBtnClickView;

  private View imageHolderClickView;

  @UiThread
  public PostLuxyActivity_ViewBinding(PostLuxyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostLuxyActivity_ViewBinding(final PostLuxyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", CardView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    // A missing confirm_btn, or one that is not a Button, fails here with IllegalStateException
    // naming mConfirmBtn.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onclick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnClickView = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a double tap within that window calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_holder, "field 'mImageHolder' and method 'onclick'");
    target.mImageHolder = Utils.castView(view, R.id.image_holder, "field 'mImageHolder'", ImageView.class);
    imageHolderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The text field has no click handler and is bound only for reading the post text.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    PostLuxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mImage = null;
    target.mConfirmBtn = null;
    target.mImageHolder = null;
    target.mEditText = null;

    // Listeners come off before super.unbind, so neither view keeps the anonymous handler that
    // captures the activity.
    confirmBtnClickView.setOnClickListener(null);
    confirmBtnClickView = null;
    imageHolderClickView.setOnClickListener(null);
    imageHolderClickView = null;

    super.unbind();
  }
}
