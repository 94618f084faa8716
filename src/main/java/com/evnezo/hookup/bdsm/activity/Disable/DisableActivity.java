/*
 * Lets the user either hide or delete the account after typing the password again. check keeps the
 * two choices mutually exclusive and stores the choice in type, which isCommit and commit both
 * read. isCommit compares the typed password with one held on the device. commit then posts a flag
 * plus the time string built in initData to the account update endpoint, using the stored token.
 * After a zero reply code, a delete sends the user to the login screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.login.LoginActivity;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class DisableActivity extends BaseTitleActivity {
    @BindView(R.id.disable_disable_cb)
    CheckBox disableDisableCb;
    @BindView(R.id.disable_disable_t)
    TextView disableDisableT;
    @BindView(R.id.disable_r_dis)
    RelativeLayout disableRDis;
    @BindView(R.id.disable_delete_cb)
    CheckBox disableDeleteCb;
    @BindView(R.id.disable_delete_t)
    TextView disableDeleteT;
    @BindView(R.id.disable_delete)
    RelativeLayout disableDelete;
    @BindView(R.id.disable_new_show)
    RoundedImageView disableNewShow;
    @BindView(R.id.disable_ps)
    EditText disablePs;
    @BindView(R.id.disable_cancel)
    TextView disableCancel;
    @BindView(R.id.disable_Confirm)
    TextView disableConfirm;
    @BindView(R.id.disable_content)
    TextView disableContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Eye-toggle flag for disablePs; it flips on every tap of disable_new_show.
     */
    private boolean isPasswordShown = false;
    /**
     * 0 means nothing chosen, 1 disable, 2 delete; only check writes it.
     */
    private int type = 0;
    /**
     * Set only in initData, so commit sends the local time at which initData ran, not the time of
     * the confirm tap.
     */
    private String time;
    private InputMethodManager imm;
    /**
     * Shown in disableContent when check(1) selects disabling.
     */
    String disableTip = "Once you disable your account, others will not be able to contact you." +
            " However, you can reactivate it at anytime.";
    /**
     * Shown in disableContent when check(2) selects deletion.
     */
    String deleteTip = "Tips : Before you delete the account , remember to cancel the automatic renewal." +
            " You may contact us within two years to retrieve and reactivate your account , otherwise it will be deleted permanently.";


    @Override
    public int intiLayout() {
        return R.layout.activity_disable;
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); //获取当前年份
        int month = calendar.get(Calendar.MONTH);//获取当前月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前小时
        int minute = calendar.get(Calendar.MINUTE);//获取当前分钟
        int second = calendar.get(Calendar.SECOND);//获取当前秒数
        // Calendar.MONTH is zero-based, so 1 is added; January (0) is written as 1.
        int monthNumber = month + 1;
        Log.e("xxxxx", year + "/" + monthNumber + "/" + day + " " + hour + ":" + minute + ":" + second);
        // Fields are joined without zero padding, e.g. hour 9, minute 5 and second 2 give "9:5:2".
        time = year + "-" + monthNumber + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Disable your account");
        // check(3) takes the reset branch: type becomes 0, both boxes are unchecked and the tip
        // text is empty.
        check(3);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches no view consumed, such as taps on blank space, hide the keyboard; the null
        // checks avoid passing a missing window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.disable_r_dis, R.id.disable_disable_cb, R.id.disable_delete, R.id.disable_delete_cb, R.id.disable_new_show, R.id.disable_cancel, R.id.disable_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The row and its checkbox select the same option. A checkbox tap first toggles the
            // box itself, so running check afterwards re-asserts the checked state and unchecks
            // the other box, which makes the pair act like radio buttons.
            case R.id.disable_r_dis:
                check(1);
                break;
            case R.id.disable_disable_cb:
                check(1);
                break;
            case R.id.disable_delete:
                check(2);
                break;
            case R.id.disable_delete_cb:
                check(2);
                break;
            case R.id.disable_new_show:
                isPasswordShown = !isPasswordShown;
                if (isPasswordShown) {
                    disableNewShow.setImageResource(R.mipmap.sign_display_icon);
                    disablePs.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    disableNewShow.setImageResource(R.mipmap.sign_no_display_icon);
                    disablePs.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // Cancel goes back to the no-choice state and clears the typed password, but keeps the
            // screen open.
            case R.id.disable_cancel:
                check(3);
                disablePs.setText("");
                break;
            case R.id.disable_Confirm:
                if (isCommit()) {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        // dateToStamp serves only this log line; the request below sends the raw time string.
        Log.e(TAG, "commit: " + dateToStamp(time));
        JSONObject jsonObject = new JSONObject();
        try {
            // type 1 sends isHidden with the time in tempStr3rd, and type 2 sends isDel with it in
            // tempStr4th; isCommit has already ruled out type 0.
            if (type == 1) {
                jsonObject.put("isHidden", "1");
                jsonObject.put("tempStr3rd", time);
            } else if (type == 2) {
                jsonObject.put("isDel", "1");
                jsonObject.put("tempStr4th", time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries only these flags; it goes with the stored token in a "token" header to
        // the account update endpoint.
        OkHttpUtils.postString().url(HttpUtils.BaseUrl + "fate/api/account/user/update").content(jsonObject.toString()).addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", ""))).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject reply = new JSONObject(response);
                    // optInt gives 0 when "code" is absent or not numeric, so such a reply counts
                    // as success too.
                    if (reply.optInt("code") == 0) {
                        Toast.makeText(getBaseContext(), "success", Toast.LENGTH_SHORT).show();

                        // type is read when the reply arrives, so an option changed while the
                        // request was pending decides what happens here.
                        if (type == 1) {

                        } else if (type == 2) {
                            // After a deletion the login screen opens and this screen finishes.
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        }
                    } else {
                        // A non-zero code shows the server's msg and leaves the selection and
                        // password in place.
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
     * Choices 1 and 2 select disable and delete, and any other value resets. Each branch sets
     * type, both checkbox states, both label colours (t_02_forget_t for the chosen one,
     * t_02_forget_ed otherwise) and the tip text together, so they always match.
     */
    private void check(int choice) {
        if (choice == 1) {
            type = 1;
            disableDisableT.setTextColor(getResources().getColor(R.color.t_02_forget_t));
            disableDisableCb.setChecked(true);
            disableDeleteT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDeleteCb.setChecked(false);
            disableContent.setText(disableTip);
        } else if (choice == 2) {
            type = 2;
            disableDisableT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDisableCb.setChecked(false);
            disableDeleteT.setTextColor(getResources().getColor(R.color.t_02_forget_t));
            disableDeleteCb.setChecked(true);
            disableContent.setText(deleteTip);
        } else {
            type = 0;
            disableDisableT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDisableCb.setChecked(false);
            disableDeleteT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDeleteCb.setChecked(false);
            disableContent.setText("");
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: an option must be chosen,
     * the password field must be non-empty, and it must equal the saved password.
     */
    private boolean isCommit() {
        // The preferences hold the password only when it is remembered; a login of this run holds it either way.
        String savedPassword = Constant.PASSWORD.isEmpty() ? String.valueOf(SharedPreferencesUtil.getData("pass", "")) : Constant.PASSWORD;
        String typedPassword = disablePs.getText().toString();
        if (type < 1) {
            Toast.makeText(getBaseContext(), "Please select the operation of account reconciliation", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (disablePs.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The comparison is exact and case-sensitive, and the typed text is not trimmed.
        if (!typedPassword.equals(savedPassword)) {
            Toast.makeText(getBaseContext(), "Password is incorrect", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /*将时间转换为时间戳*/
    public  String dateToStamp(String dateText) {
        // The separators match what initData writes. When parsing, SimpleDateFormat ignores the
        // count of pattern letters for fields that are not adjacent, so unpadded numbers such as
        // "9:5:2" are accepted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns the milliseconds since the epoch as a decimal string, with the text read in the
        // device's default time zone.
        return String.valueOf(date.getTime());
    }
}
