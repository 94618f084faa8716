/*
 * Connects AboutMeMatchActivity to its layout. It finds et_content and tv_title under the given
 * root view and assigns them to the activity's fields. It also sends taps on tv_submit to the
 * activity's onClick through a DebouncingOnClickListener, which filters rapid repeat taps. unbind
 * clears all of this and may run only once.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

public class AboutMeMatchActivity_ViewBinding implements Unbinder {
  private AboutMeMatchActivity target;

  /**
   * Holds the submit view so unbind can detach its listener.
   */
  private View view2131297117;

  @UiThread
  public AboutMeMatchActivity_ViewBinding(AboutMeMatchActivity target) {
    // The window's decor view is the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeMatchActivity_ViewBinding(final AboutMeMatchActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeMatchActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_title = null;

    // Removing the listener drops the listener's hold on the activity.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
  }
}
