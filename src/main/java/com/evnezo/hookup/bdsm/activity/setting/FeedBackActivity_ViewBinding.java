/*
 * Binds the recycler, top view, text field and bottom view of a FeedBackActivity from the layout,
 * and routes clicks on the back image and the send button to its onClick; unbind undoes all of it.
 */
package com.evnezo.hookup.bdsm.activity.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FeedBackActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back image view.
   */
  private View view2131297103;

  /**
   * Kept only so that unbind can detach the click listener from the send button.
   */
  private View view2131296943;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_recycler, "field 'recyclerView'", RecyclerView.class);
    target.topview = Utils.findRequiredView(source, R.id.top_view, "field 'topview'");
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", EditText.class);
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    view = Utils.findRequiredView(source, R.id.blackImg, "method 'onClick'");
    view2131297103 = view;
    // The debouncing listener drops a click that arrives right after another one it has handled,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn1, "method 'onClick'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topview = null;
    target.contentTv = null;
    target.bottom_view = null;

    // The listeners are cleared before the references are dropped, so the views no longer call
    // into the unbound activity.
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;

    super.unbind();
  }
}
