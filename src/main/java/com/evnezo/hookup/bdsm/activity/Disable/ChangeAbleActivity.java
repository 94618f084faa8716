/*
 * Lets a signed-in user change the account email. initView shows the stored email with part of the
 * local name masked, and adds text watchers that only recolour the top-right action and clear
 * fields filled out of order. A tap on that action runs isCommit, which checks the inputs in
 * sequence. Only when every check passes does commit post the new email, password and app type
 * with the stored token. On a zero reply code the new email replaces the stored one and the screen
 * closes, while the password toggle and the forget link act apart from this flow.
 */
package com.evnezo.hookup.bdsm.activity.Disable;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.password.ForgetPasswordActivity;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAbleActivity extends BaseTitleActivity {
    @BindView(R.id.changeable_name)
    TextView changeableName;
    @BindView(R.id.changeable_new_email)
    EditText changeableNewEmail;
    @BindView(R.id.changeable_confirm_email)
    EditText changeableConfirmEmail;
    @BindView(R.id.changeable_email_ps)
    EditText changeableEmailPs;
    @BindView(R.id.changeable_ps_show)
    RoundedImageView changeablePsShow;
    @BindView(R.id.changeable_forget)
    TextView changeableForget;

    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Whether the password field currently shows plain text; it starts false to match the masked
     * input and flips on every tap of the eye icon.
     */
    boolean isPasswordShown = false;
    private Intent intent;
    /**
     * Obtained in initView and used by onTouchEvent to hide the keyboard.
     */
    private InputMethodManager imm;

    @Override
    public int intiLayout() {
        return R.layout.acitivty_changeable;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Change email");
        // The stored value is passed through String.valueOf, so the text used below is never null
        // and a missing entry gives the default.
        String email = String.valueOf(SharedPreferencesUtil.getData("email", ""));
        StringBuffer stringBuffer = new StringBuffer(email);
        // Index of the first "@"; -1 means there is none, no branch runs, and the address is shown
        // unmasked.
        int end = email.indexOf("@");
        if (end > -1 && end < 1) {
            stringBuffer.replace(0, 0, "****");
        } else if (end > -1 && end < 2) {
            stringBuffer.replace(1, end, "****");
        } else if (end > -1 && end < 3) {
            stringBuffer.replace(2, end, "****");
        } else if (end > -1 && end < 4) {
            stringBuffer.replace(3, end, "****");
        } else if (end > -1 && end < 5) {
            stringBuffer.replace(end - 3, end, "****");
        } else if (end > -1 && end < 6) {
            stringBuffer.replace(end - 4, end, "****");
        } else if (end > -1) {
            stringBuffer.replace(end - 4, end, "****");
        }
        changeableName.setText(stringBuffer);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The three watchers only recolour tvRight and make the user fill new email, confirmation
        // and password in that order; they never enable or block the action tap, which isCommit
        // always validates.
        changeableNewEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the new email resets the action to the t_01_bar colour; typing into it
                // leaves the colour alone.
                if (s.length() < 1) tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
            }
        });
        changeableConfirmEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // A confirmation typed before any new email is rejected: clearing the field
                    // fires this watcher again with empty text, which takes the else branch.
                    if (changeableNewEmail.getText().toString().length() < 1) {
                        Toast.makeText(getBaseContext(), "Please input a new email adress", Toast.LENGTH_SHORT).show();
                        changeableConfirmEmail.setText("");
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                    }
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                }
            }
        });
        changeableEmailPs.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Likewise the password cannot be typed before the confirmation; t_01_bar1 is
                    // applied only while both the password and the confirmation are non-empty.
                    if (changeableConfirmEmail.getText().toString().length() < 1) {
                        Toast.makeText(getBaseContext(), "Please confirm new email adress", Toast.LENGTH_SHORT).show();
                        changeableEmailPs.setText("");
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                    } else {
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar1));
                    }
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                }
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so tapping blank
        // space hides the keyboard; the focus and window-token checks avoid passing a null token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.tv_right, R.id.changeable_ps_show, R.id.changeable_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The request goes out only when every check in isCommit passes.
                if (isCommit()) {
                    commit();
                }
                break;
            case R.id.changeable_ps_show:
                isPasswordShown = !isPasswordShown;
                if (isPasswordShown) {
                    changeablePsShow.setImageResource(R.mipmap.sign_display_icon);
                    // HideReturnsTransformationMethod shows the password as plain text;
                    // PasswordTransformationMethod masks it again.
                    changeableEmailPs.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changeablePsShow.setImageResource(R.mipmap.sign_no_display_icon);
                    changeableEmailPs.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.changeable_forget:
                // Opens the password-recovery screen without finishing this one, so back returns
                // here.
                intent = new Intent(getBaseContext(), ForgetPasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    private void commit() {
        // A JSONException from put is only printed, so the request is still sent with whatever
        // keys were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", changeableNewEmail.getText().toString());
            jsonObject.put("password", changeableEmailPs.getText().toString());
            jsonObject.put("appType", HttpUtils1.appType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body goes to the changeEmail endpoint with the stored token in a "token"
        // header.
        OkHttpUtils.postString().url(HttpUtils.BaseUrl + "fate/api/account/user/changeEmail")
                .content(jsonObject.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only shows a toast; the fields keep their text so the user
                // can retry.
                Toast.makeText(getBaseContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject reply = new JSONObject(response);
                    // optInt yields 0 when "code" is missing or not a number, so such a reply also
                    // takes the success branch.
                    if (reply.optInt("code") == 0) {
                        Toast.makeText(getBaseContext(), "success", Toast.LENGTH_SHORT).show();
                        // The field is read again when the reply arrives, and the stored value is
                        // what initView masks the next time this screen opens.
                        SharedPreferencesUtil.putData("email", changeableNewEmail.getText().toString());
                        ChangeAbleActivity.this.finish();
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        // Otherwise the server's msg text is shown and the screen stays open.
                        Toast.makeText(getBaseContext(), reply.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only printed, and no toast appears.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure with a toast: non-empty new email, isEmail
     * format, an exact case-sensitive match of the confirmation, then a non-empty password, which
     * is not checked further here.
     */
    private boolean isCommit() {
        if (changeableNewEmail.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a  new email address", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isEmail(changeableNewEmail.getText().toString())) {
            Toast.makeText(getBaseContext(), "Error in mailbox address", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!changeableConfirmEmail.getText().toString().equals(changeableNewEmail.getText().toString())) {
            Toast.makeText(getBaseContext(), "Two inconsistent addresses", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (changeableEmailPs.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 描述：判断一个字符串是否为邮箱（判断邮箱合法性）
     * 传入参数：String email——邮箱
     */
    public static boolean isEmail(String email) {
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); //复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
