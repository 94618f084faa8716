/*
 * Binds ForgetPasswordActivity's email field and button and routes button clicks to its onClick,
 * using Butter Knife's Utils lookups, which throw if an id is missing or has the wrong type.
 * unbind clears the fields and the listener and may run only once.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ForgetPasswordActivity target;

    /**
     * Kept so unbind can still detach the listener after target.loginBtn has been set to null.
     */
    private View loginBtnView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
        // The raw View is fetched first because it is needed both for the Button cast and for
        // attaching the listener.
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        // The debouncing listener lets only one of several rapid taps through to onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailEt = null;
        target.loginBtn = null;

        // Detaching the listener drops its captured reference to the activity.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;

        super.unbind();
    }
}
