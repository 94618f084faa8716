/*
 * Runs the first sign-up screen. It checks the email, password and username typed in, posts them
 * to the registration service, and on success opens SignUp2Activity while a chain of follow-up
 * requests keeps running. initView starts getInfo, whose reply fills in the agreement links and
 * the texts used later in that chain, and it builds the clickable agreement sentence. register
 * leads to registerIm, then sendInfo, then sendInfoOne, and sometimes sendInfoTwo. Each of these
 * is started from the previous request's callback, so they always run in that order and share the
 * time stored in mTimes.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.MyWebViewActivity;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.bean.InfoBean;
import com.evnezo.hookup.bdsm.bean.login.ImUserBean;
import com.evnezo.hookup.bdsm.bean.login.SignUpBean1;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.TimeUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp1Activity extends BaseActivity {

    @BindView(R.id.emailshowtv)
    TextView emailshowtv;
    @BindView(R.id.passshowtv)
    TextView passshowtv;
    @BindView(R.id.nameshowtv)
    TextView nameshowtv;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.isagreeimg)
    RoundedImageView isagreeimg;
    @BindView(R.id.showagree)
    TextView showagree;
    @BindView(R.id.SpinKit)
    View mSpinKit;

    /**
     * mIsShow1, 2 and 3 record whether the email, password and username error labels are showing,
     * so a focus listener hides a label only when one was shown.
     */
    private boolean mIsShow1 = false;
    private boolean mIsShow2 = false;
    private boolean mIsShow3 = false;
    /**
     * Set after a successful registration; later loginBtn taps then open SignUp2Activity again
     * instead of posting a second registration.
     */
    private boolean mIsRegister = false;
    /**
     * Toggled by taps on isagreeimg; register refuses to send while it is false.
     */
    private boolean mIsAgree = false;
    /**
     * Service and Privacy hold the addresses the agreement links open; getInfo fills them, and
     * they are read only when a link is tapped.
     */
    private String Service = "";
    /**
     * spare5th is the text sent to the new user in sendInfoOne, and spare6th decides whether
     * sendInfoTwo runs; getInfo fills both.
     */
    private String spare5th = "";
    private String spare6th = "";
    private String Privacy = "";
    /**
     * Registration time taken from the server reply, formatted into the notices that sendInfo and
     * sendInfoTwo send.
     */
    private long mTimes;

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_signup1;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // Asynchronous: the links built next can be tapped before this reply arrives, and they
        // then use whatever Service and Privacy hold at that moment.
        getInfo();
        setStyle();
        // Each listener hides its field's error label when the user comes back to that field; for
        // example, after "Email is required." the label disappears on the next focus into emailEt.
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mIsShow1) {
                    mIsShow1 = false;
                    emailshowtv.setVisibility(View.GONE);
                }
            }
        });
        passEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mIsShow2) {
                    mIsShow2 = false;
                    passshowtv.setVisibility(View.GONE);
                }
            }
        });
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mIsShow3) {
                    mIsShow3 = false;
                    nameshowtv.setVisibility(View.GONE);
                }
            }
        });
        // setFilters replaces any filters already on each field with this single space filter.
        emailEt.setFilters(new InputFilter[]{getSpaceInputFilter()});
        passEt.setFilters(new InputFilter[]{getSpaceInputFilter()});
        nameEt.setFilters(new InputFilter[]{getSpaceInputFilter()});
    }

    /**
     * 输入内容过滤，去掉空格
     */
    private InputFilter getSpaceInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text and returning null keeps it as typed; only
                // an insertion equal to one space is dropped, so typing "a b" key by key yields
                // "ab".
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
    }

    private void getInfo(){
        HttpUtils.getClientInfoData(new RequestBack() {
            @Override
            public void success(BaseJson baseResponseBean) {
                // Only code 0 is used; any other code, or a failed request, leaves the four fields
                // at their initial values.
                if (baseResponseBean.getCode() == 0) {
                    Gson gson = new Gson();
                    // Round-trips the generic reply through JSON so it can be read as an InfoBean.
                    final InfoBean bean = gson.fromJson(gson.toJson(baseResponseBean), InfoBean.class);
                    if (bean.getData() != null) {
                        // Privacy and Service come from spare11th and spare12th of the reply; a
                        // null data block leaves all four fields unchanged.
                        Privacy = bean.getData().getSpare11th();
                        Service = bean.getData().getSpare12th();
                        spare5th = bean.getData().getSpare5th();
                        spare6th = bean.getData().getSpare6th();
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    private void setStyle() {
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        styledText.append("By continue, I confirm that I have reviewed and agree to the Service Agreement ");
        String agree = "By continue, I confirm that I have reviewed and agree to the Service Agreement ";
        String concern = "Service Agreement";
        // For this sentence targetStart is 61, so the link covers characters 61 to 78, the words
        // Service Agreement, and the trailing space stays plain.
        final int targetStart = agree.indexOf(concern);
        SpannableString ss = new SpannableString(agree);
        ss.setSpan(new ClickableSpan() {
            //设置需要点击的文字的事件
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUp1Activity.this,MyWebViewActivity.class);
                intent.putExtra("title", "Service Agreement");
                // Service is read when the link is tapped, not when the span is made, so a getInfo
                // reply that arrives later still takes effect.
                intent.putExtra("url", Service);
                startActivity(intent);
                SignUp1Activity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }, targetStart, targetStart + concern.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Applied over the same range, this span colours the link text with colorPrimary and turns
        // its underline off.
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, targetStart, targetStart + concern.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(ss);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link text
        // would not react.
        showagree.setMovementMethod(LinkMovementMethod.getInstance());
        String privacy = "and the Privacy Policy. ";
        String privacypolicy = "Privacy Policy";
        // privacyStart is 8 in "and the Privacy Policy. ", so this link covers characters 8 to 22
        // of that piece.
        final int privacyStart = privacy.indexOf(privacypolicy);
        SpannableString privacyss = new SpannableString(privacy);
        // 设置不带下划线
        privacyss.setSpan(new ClickableSpan() {
            //设置需要点击的文字的事件
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUp1Activity.this,MyWebViewActivity.class);
                intent.putExtra("title", "Privacy Policy");
                intent.putExtra("url", Privacy);
                startActivity(intent);
                SignUp1Activity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }, privacyStart, privacyStart + privacypolicy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        privacyss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + privacypolicy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(privacyss);
        showagree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.loginBtn, R.id.isagreeimg, R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            case R.id.loginBtn:
                // Once registered, the button only opens the next screen again, without sending a
                // new request.
                if(mIsRegister){
                    Intent intent = new Intent(SignUp1Activity.this,SignUp2Activity.class);
                    startActivity(intent);
                }else {
                    // Moving focus onto the button takes it off the field being edited, so a later
                    // tap back into that field counts as a focus gain and its focus listener can
                    // hide the error label.
                    view.setFocusable(true);
                    view.requestFocusFromTouch();
                    register();
                }
                break;
            case R.id.isagreeimg:
                // Flips the agreement flag and swaps the image to match the new state.
                mIsAgree = !mIsAgree;
                if (mIsAgree) {
                    isagreeimg.setImageResource(R.mipmap.unchecked);
                } else {
                    isagreeimg.setImageResource(R.mipmap.selecte);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 注册
     */
    private void register() {
        final String email = emailEt.getText().toString();
        final String nickname = nameEt.getText().toString();
        final String password = passEt.getText().toString();
        // The checks run in a fixed order, and the first one that fails shows its label, sets its
        // mIsShow flag and returns, so only one message appears per tap. For example, email "ab"
        // with password "12345" shows only the invalid-email message, because both emptiness
        // checks pass and the "@" check comes before the length checks.
        if (TextUtils.isEmpty(email)) {
            emailshowtv.setVisibility(View.VISIBLE);
            mIsShow1 = true;
            emailshowtv.setText("Email is required.");
            return;
        }
        if (password.equals("")) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password is required.");
            mIsShow2 = true;
            return;
        }
        if (nickname.equals("")) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username is required.");
            mIsShow3 = true;
            return;
        }
        // The only format rule for the address is that it contains "@".
        if (!email.contains("@")) {
            emailshowtv.setVisibility(View.VISIBLE);
            mIsShow1 = true;
            emailshowtv.setText("Your email address is invalid");
            return;
        }
        // Both the password and the username need at least 6 characters; for example, "alice" (5
        // characters) is rejected.
        if (password.length() < 6) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password cannot be less than 6 characters.");
            mIsShow2 = true;
            return;
        }
        if (nickname.length() < 6) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username  cannot be less than 6 characters.");
            mIsShow3 = true;
            return;
        }
        // Agreement is checked last, after all field messages, and the reminder appears as a popup
        // anchored to isagreeimg.
        if (!mIsAgree) {
            UiUtils.PopWindowsPop(this, isagreeimg, "You must agree to the Privacy Policy & Service Agreement to continue");
            return;
        }
        // Email and nickname are stored before the request, so they stay saved even when
        // registration fails.
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("nickName", nickname);
        Map<String, Object> map = new HashMap<>();
        // The request body is a JSON object of these five values, sent as UTF-8 application/json.
        map.put("appType", HttpUtils1.appNewType);
        map.put("clientNum", HttpUtils1.clientNum);
        map.put("email", email);
        map.put("nickName", nickname);
        map.put("password",password);
        final JSONObject requestJson = new JSONObject(map);
        // The spinner shown here is hidden again in both callbacks.
        mSpinKit.setVisibility(View.VISIBLE);
        HttpUtils.getemailRegisterData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString()), new RequestBack() {
            @Override
            public void success(BaseJson baseResponseBean) {
                mSpinKit.setVisibility(View.INVISIBLE);
                // Only code 0 counts as success; other codes show the server's message and leave
                // mIsRegister false, so the next tap posts again.
                if (baseResponseBean.getCode() == 0) {
                    mIsRegister = true;
                    // Kept for the login that ends the sign-up (SignUp4Activity), once the server took the account.
                    SharedPreferencesUtil.putData("isjiluxx", true);
                    SharedPreferencesUtil.putData("pass", password);
                    Gson gson = new Gson();
                    final SignUpBean1 bean = gson.fromJson(gson.toJson(baseResponseBean), SignUpBean1.class);
                    // mTimes must be set before registerIm starts, because the notices later in
                    // the chain format it.
                    mTimes = bean.getData().getDate();
                    SharedPreferencesUtil.putData("token", bean.getData().getTokenDto().getToken());
                    Intent intent = new Intent(SignUp1Activity.this,SignUp2Activity.class);
                    startActivity(intent);
                    SignUp1Activity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    // Started after SignUp2Activity is opened, so the remaining requests run while
                    // the next screen is showing.
                    registerIm(email,"" + nickname,""+bean.getData().getUserId());
                } else {
                    UiUtils.PopWindowsPop(SignUp1Activity.this, isagreeimg, baseResponseBean.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSpinKit.setVisibility(View.INVISIBLE);
                UiUtils.PopWindowsPop(SignUp1Activity.this, isagreeimg, error);
            }
        });
    }

    private void registerIm(final String email, final String nickName,  final String userid){
        // The IM account gets fixed profile values; only the avatar from HttpUtils1, the nickname
        // and the username, which is set to the server's user id, vary.
        ImUserBean bean = new ImUserBean();
        bean.setAddress("string");
        bean.setAvatar(HttpUtils1.regsterImavatar);
        bean.setBirthday("1867-03-24");
        bean.setExtras(new ImUserBean.ExtrasEntity());
        bean.setGender(0);
        bean.setNickname(nickName);
        bean.setPassword("123456");
        bean.setRegion("string");
        bean.setSignature("string");
        bean.setUsername(userid);
        List<Object> list = new ArrayList<>();
        list.add(bean);
        Gson gson = new Gson();
        // The list is serialized as a List<ImUserBean>, so the body is a JSON array holding one
        // user object.
        JsonArray jsonArray = gson.toJsonTree(list, new TypeToken<List<ImUserBean>>() {
        }.getType()).getAsJsonArray();
        HttpUtils.getregisterUsersData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),  jsonArray.toString()), new RequestBack() {
            @Override
            public void success(BaseJson baseResponseBean) {
                // Both 0 and 500 continue to sendInfo; any other code shows the server's message,
                // and a failed request ends the chain without any message.
                if (baseResponseBean.getCode() == 0) {
                    sendInfo(userid,email,nickName);
                }else if (baseResponseBean.getCode() == 500) {
                    sendInfo(userid,email,nickName);
                }else{
                    UiUtils.PopWindowsPop(SignUp1Activity.this, isagreeimg, baseResponseBean.getMsg());
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    // 管理员通知 第一条
    private void sendInfo(final String userid,final String email,final String nickName) {
        // The notice carries the user id, email and nickname, plus the time from mTimes formatted
        // by TimeUtil.
        String notice = "（有人注册了，userId" + userid + "，邮箱" + email + "，用户名" + nickName + "，注册时间" + TimeUtil.getDateToString(mTimes) + "）。";
        HttpUtils.getsendSingleTextByAdminData("1088", "admin", notice, new RequestBack() {
            // sendInfoOne runs whether this send succeeds or fails, so one failed notice does not
            // stop the rest of the chain.
            @Override
            public void success(BaseJson baseResponseBean) {
                sendInfoOne(userid,email,nickName);
            }

            @Override
            public void error(String error) {
                sendInfoOne(userid,email,nickName);
            }
        });
    }

    private void sendInfoOne( final String userid,final String email,final String nickName) {
        // Sends the spare5th text from getInfo to the new user's id.
        HttpUtils.getsendSingleTextByAdminData(userid, "admin", spare5th, new RequestBack() {
            @Override
            public void success(BaseJson baseResponseBean) {
                // Both outcomes dismiss the loading dialog and make the same spare6th check, which
                // accepts either "1" or "1.0".
                DialogUtils.dismissLoadingDialog();
                // 如果spare6th为1，则发第二条管理员信息
                if (!(spare6th == null) && (spare6th.equals("1") || spare6th.equals("1.0"))) {
                    // 第二条管理员发送
                    sendInfoTwo(userid,email,nickName);
                }
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                // 如果spare6th为1，则发第二条管理员信息
                if (!(spare6th == null) && (spare6th.equals("1") || spare6th.equals("1.0"))) {
                    // 第二条管理员发送
                    sendInfoTwo(userid,email,nickName);
                }
            }
        });
    }

    private void sendInfoTwo(final String userId, final String email, final String nickName) {
        // Builds the same notice text as sendInfo.
        String notice = "（有人注册了，userId" + userId + "，邮箱" + email + "，用户名" + nickName + "，注册时间" + TimeUtil.getDateToString(mTimes) + "）。";
        // Last step of the chain; its result is ignored either way.
        HttpUtils.sendMessageToSingleUserData("有新用户注册了", userId, notice, new RequestBack() {
            @Override
            public void success(BaseJson baseResponseBean) {
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
