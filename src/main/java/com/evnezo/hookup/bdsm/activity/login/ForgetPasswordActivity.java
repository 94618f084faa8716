/*
 * Screen that collects an email address and shows a "successful" popup when the button is tapped.
 * The button counts as active only after the email field holds at least six characters. The text
 * watcher and the click handler share the iscanonclck flag: the watcher sets it and swaps the
 * button background, and the click handler reads it to decide whether to react.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher;
import com.evnezo.hookup.bdsm.utils.UiUtils;

public class ForgetPasswordActivity extends BaseTitleActivity {
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    /**
     * Only this flag gates the click; the Button's own enabled state is never changed, so it still
     * receives taps.
     */
    boolean iscanonclck = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_password;
    }


    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Forgot your passowrd");
        emailEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Length rule: "abcde" (5 characters) gives the idle background, "abcdef" (6)
                // gives the active one. Comparing against the flag means the background is reset
                // only when the state actually changes, not on every keystroke.
                if (emailEt.getText().length() < 6) {
                    if (iscanonclck) {
                        iscanonclck = false;
                        loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
                    }
                } else {
                    if (!iscanonclck) {
                        iscanonclck = true;
                        loginBtn.setBackgroundResource(R.drawable.btn);
                    }
                }
            }
        });
    }


    @OnClick({R.id.loginBtn}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // A tap while the flag is false falls through with no popup and no other effect.
                if (!iscanonclck) {
                    return;
                }
                UiUtils.PopWindowsPop(this, v, "successful");
                break;
        }
    }

    @Override
    public void initData() {

    }
}
