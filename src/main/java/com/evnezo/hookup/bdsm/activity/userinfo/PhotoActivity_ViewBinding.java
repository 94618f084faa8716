/*
 * Wires PhotoActivity's image view and its back and delete buttons from a root view. Both clicks
 * go to onViewClicked through debouncing listeners. The two button views are held in fields so
 * unbind can detach their listeners; unbind then clears the target and throws if it is called
 * again.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View view2131296656;

  private View view2131296660;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Looks views up from the decor view, so the activity's layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the photo id is missing or is not an ImageView.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view2131296660 = view;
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
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity once it is unbound.
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
