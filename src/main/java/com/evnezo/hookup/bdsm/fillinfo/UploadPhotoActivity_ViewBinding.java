/*
 * Connects UploadPhotoActivity's layout views to its fields and click handler, and undoes that on
 * unbind. The constructor finds each of the seven views by id, casts it into the matching target
 * field, and gives it a debounced listener that forwards to target.onClick, where the view id
 * decides the action. The same views are also kept in private fields so unbind can remove their
 * listeners. unbind clears the target's fields and listeners and throws if called again.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UploadPhotoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private UploadPhotoActivity target;

  /**
   * Each of these seven fields keeps one bound view, so unbind can still detach its listener after
   * the target's own fields are nulled.
   */
  private View view2131297117;

  private View view2131296828;

  private View view2131296830;

  private View view2131296832;

  private View view2131296834;

  private View view2131296836;

  private View view2131296838;

  @UiThread
  public UploadPhotoActivity_ViewBinding(UploadPhotoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPhotoActivity_ViewBinding(final UploadPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131297117 = view;
    // Every listener passes the clicked view to the same onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // photo1 to photo6 follow the same find, cast, store and listen steps as tv_submit.
    view = Utils.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onClick'");
    target.photo1 = Utils.castView(view, R.id.photo1, "field 'photo1'", CircleImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'onClick'");
    target.photo2 = Utils.castView(view, R.id.photo2, "field 'photo2'", CircleImageView.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo3, "field 'photo3' and method 'onClick'");
    target.photo3 = Utils.castView(view, R.id.photo3, "field 'photo3'", CircleImageView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo4, "field 'photo4' and method 'onClick'");
    target.photo4 = Utils.castView(view, R.id.photo4, "field 'photo4'", CircleImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo5, "field 'photo5' and method 'onClick'");
    target.photo5 = Utils.castView(view, R.id.photo5, "field 'photo5'", CircleImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo6, "field 'photo6' and method 'onClick'");
    target.photo6 = Utils.castView(view, R.id.photo6, "field 'photo6'", CircleImageView.class);
    view2131296838 = view;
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
    UploadPhotoActivity target = this.target;
    // Makes a second unbind fail loudly rather than touch views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.photo4 = null;
    target.photo5 = null;
    target.photo6 = null;

    // Listeners are removed through the stored views because the target's fields were already
    // cleared above.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
  }
}
