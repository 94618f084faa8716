/*
 * Wires the views of DisableActivity's layout into the activity's fields and sends clicks on seven
 * of them to target.onViewClicked, then undoes all of that in unbind. The constructor takes the
 * activity and a root view; the one-argument form uses the window's decor view as that root. Each
 * lookup goes through Butter Knife's Utils, which throws if an id is missing from the layout or
 * the view has the wrong type, so the layout must hold every id listed here. The private View
 * fields keep the clickable views so unbind can detach their listeners. Build the binding once,
 * after the content view is set, and call unbind at most once.
 */
package com.evnezo.hookup.bdsm.activity.Disable;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class DisableActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private DisableActivity target;

    /**
     * Kept apart from the target's fields because unbind nulls those first and still needs these
     * references to remove the click listeners.
     */
    private View disableDisableCbView;
    private View disableRDisView;
    private View disableDeleteCbView;
    private View disableDeleteView;
    private View disableNewShowView;
    private View disableConfirmView;
    private View disableCancelView;

    @UiThread
    public DisableActivity_ViewBinding(DisableActivity target) {
        // The decor view is the root of the whole window, so the content view must already be set
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisableActivity_ViewBinding(final DisableActivity target, View source) {
        // The base binding binds the shared title views before this class binds its own.
        super(target, source);

        this.target = target;

        // Reused as a scratch reference for each clickable view, because the raw View is needed
        // both for the cast and for the listener.
        View view;
        // The field name differs from the id, so renaming either one means updating this line.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.publish_tv_right, "field 'tvRight'", TextView.class);
        target.disableDisableT = Utils.findRequiredViewAsType(source, R.id.disable_disable_t, "field 'disableDisableT'", TextView.class);
        // The description names both the field and the handler method, so if the view is missing
        // the exception names both.
        view = Utils.findRequiredView(source, R.id.disable_disable_cb, "field 'disableDisableCb' and method 'onViewClicked'");
        target.disableDisableCb = Utils.castView(view, R.id.disable_disable_cb, "field 'disableDisableCb'", CheckBox.class);
        disableDisableCbView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // click's re-enable has run, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven clickable views share this one handler, so the activity must tell them
                // apart by clickedView's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.disable_r_dis, "field 'disableRDis' and method 'onViewClicked'");
        target.disableRDis = Utils.castView(view, R.id.disable_r_dis, "field 'disableRDis'", RelativeLayout.class);
        disableRDisView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.disableDeleteT = Utils.findRequiredViewAsType(source, R.id.disable_delete_t, "field 'disableDeleteT'", TextView.class);
        view = Utils.findRequiredView(source, R.id.disable_delete_cb, "field 'disableDeleteCb' and method 'onViewClicked'");
        target.disableDeleteCb = Utils.castView(view, R.id.disable_delete_cb, "field 'disableDeleteCb'", CheckBox.class);
        disableDeleteCbView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.disable_delete, "field 'disableDelete' and method 'onViewClicked'");
        target.disableDelete = Utils.castView(view, R.id.disable_delete, "field 'disableDelete'", RelativeLayout.class);
        disableDeleteView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The EditText is only bound to a field and gets no click listener.
        target.disablePs = Utils.findRequiredViewAsType(source, R.id.disable_ps, "field 'disablePs'", EditText.class);
        view = Utils.findRequiredView(source, R.id.disable_new_show, "field 'disableNewShow' and method 'onViewClicked'");
        target.disableNewShow = Utils.castView(view, R.id.disable_new_show, "field 'disableNewShow'", RoundedImageView.class);
        disableNewShowView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.disable_Confirm, "field 'disableConfirm' and method 'onViewClicked'");
        target.disableConfirm = Utils.castView(view, R.id.disable_Confirm, "field 'disableConfirm'", TextView.class);
        disableConfirmView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.disable_cancel, "field 'disableCancel' and method 'onViewClicked'");
        target.disableCancel = Utils.castView(view, R.id.disable_cancel, "field 'disableCancel'", TextView.class);
        disableCancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound last and without a listener; like every other lookup here, it throws if the id is
        // absent.
        target.disableContent = Utils.findRequiredViewAsType(source, R.id.disable_content, "field 'disableContent'", TextView.class);
    }

    @Override
    public void unbind() {
        DisableActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so the binding no longer points at the activity
        // even if a later step throws.
        this.target = null;

        // Nulling the fields means the activity no longer keeps these views alive after it is
        // unbound.
        target.tvRight = null;
        target.disableDisableT = null;
        target.disableDisableCb = null;
        target.disableRDis = null;
        target.disableDeleteT = null;
        target.disableDeleteCb = null;
        target.disableDelete = null;
        target.disablePs = null;
        target.disableNewShow = null;
        target.disableConfirm = null;
        target.disableCancel = null;
        target.disableContent = null;

        // Removing each listener drops the anonymous class's reference to the target activity.
        disableDisableCbView.setOnClickListener(null);
        disableDisableCbView = null;
        disableRDisView.setOnClickListener(null);
        disableRDisView = null;
        disableDeleteCbView.setOnClickListener(null);
        disableDeleteCbView = null;
        disableDeleteView.setOnClickListener(null);
        disableDeleteView = null;
        disableNewShowView.setOnClickListener(null);
        disableNewShowView = null;
        disableConfirmView.setOnClickListener(null);
        disableConfirmView = null;
        disableCancelView.setOnClickListener(null);
        disableCancelView = null;

        // The base class clears its own title views after this subclass has cleared its fields.
        super.unbind();
    }
}
