/*
 * Login screen. It validates the email and password, stores the email (and the password only while
 * the remember flag is on), and hands both to LoginUtils, whose end callback closes every other
 * activity and opens MainTabActivity. The remember flag lives in preferences under "isjiluxx":
 * onResume reads it and the remember icon toggles and writes it. The class also holds batch
 * routines that walk mUserIns one account at a time from mIndex, either registering IM users or
 * logging in and updating each profile. These routines chain through network callbacks and collect
 * failed emails in mErrorEmail and the "error_user" preference.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.start.SplashActivity;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.CommonAction;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.login.ImUserBean;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.LoginUtils;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.lorlalia.jiguang.IMHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.clear_pass)
    RoundedImageView clear_pass;
    @BindView(R.id.clear_email)
    ImageView clear_email;

    @BindView(R.id.showpass)
    ImageView showpass;
    @BindView(R.id.isjilupass)
    RoundedImageView isjilupass;

    /**
     * Remember-credentials flag. It is reloaded from preferences in every onResume, so the stored
     * value overrides whatever the field held before.
     */
    boolean isjiluxx = false;
    boolean isshowpass = false;
    /**
     * Read by updateAccount when its request succeeds, and passed on to loginIm.
     */
    private String nickName = "", imgpath = "";
    /**
     * Accounts for the batch routines, indexed by mIndex. It must be filled before any of them
     * runs, because they call get on it directly.
     */
    private ArrayList<UserIn> mUserIns;
    /**
     * A Set, so an email that fails more than once is recorded only once; its toString form is
     * what gets stored.
     */
    private Set<String> mErrorEmail = new HashSet<>();
    /**
     * Email of the account currently being processed. The asynchronous callbacks read it after the
     * request returns, not at the moment they were created.
     */
    private String mCurrentEmail;
    /**
     * Position in mUserIns of the account being processed; each step of a batch chain advances it
     * by one.
     */
    private int mIndex = 550;
    private String imUserName;

    @Override
    public void initView() {
        // Makes the screen full screen and uses the top_view view as the status bar spacer.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //设置是否显示清除按钮
                if (hasFocus) {
                    clear_email.setVisibility(View.VISIBLE);
                } else {
                    clear_email.setVisibility(View.GONE);
                }
            }
        });
        passEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //设置是否显示清除按钮
                if (hasFocus) {
                    clear_pass.setVisibility(View.VISIBLE);
                } else {
                    clear_pass.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default is true, so on a first launch with nothing stored the fields are filled
        // (with empty strings). The cast assumes the preference was stored as a boolean.
        isjiluxx = (boolean) SharedPreferencesUtil.getData("isjiluxx", true);
        if (isjiluxx) {
            isjilupass.setImageResource(R.mipmap.unchecked);
            String email = (String) SharedPreferencesUtil.getData("email", "");
            String pass = (String) SharedPreferencesUtil.getData("pass", "");
            emailEt.setText(email);
            // The saved password may be an empty string if it was stored while the flag was off,
            // and then the field is cleared.
            passEt.setText(pass);
        } else {
            isjilupass.setImageResource(R.mipmap.selecte);
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.signupBtn, R.id.forgetpass, R.id.showpass, R.id.loginBtn, R.id.backBtn, R.id.isjilupass, R.id.clear_pass,
            R.id.clear_email}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.clear_pass:
                passEt.setText("");
                break;
            case R.id.clear_email:
                emailEt.setText("");
                break;
            case R.id.showpass:
                // Each tap flips between showing the password in plain text and masking it, and
                // swaps the eye icon to match.
                isshowpass = !isshowpass;
                if (isshowpass) {
                    showpass.setImageResource(R.mipmap.display2);
                    passEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showpass.setImageResource(R.mipmap.display);
                    passEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;
            case R.id.isjilupass:
                // Written to preferences right away, so the next onResume and the next login both
                // see the new value.
                isjiluxx = !isjiluxx;
                if (isjiluxx) {
                    isjilupass.setImageResource(R.mipmap.unchecked);
                } else {
                    isjilupass.setImageResource(R.mipmap.selecte);
                }
                SharedPreferencesUtil.putData("isjiluxx", isjiluxx);
                break;
            case R.id.signupBtn:
                // Sign-up finishes this screen, while forgot-password below leaves it on the back
                // stack so the user can return.
                startActivity(new Intent(this, SplashActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                break;
            case R.id.loginBtn:
                login();
                break;

            case R.id.forgetpass:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }


    /**
     * Checks run in a fixed order: empty email, then empty password, then length. The first
     * failure shows a popup anchored to the show-password icon and stops, so a 5-character
     * password such as "abc12" is rejected before anything is saved or sent.
     */
    private void login() {
        String email = emailEt.getText().toString();
        String pass = passEt.getText().toString();
        if (TextUtils.isEmpty(email)) {
            UiUtils.PopWindowsPop(this, showpass, "Please input your name");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            UiUtils.PopWindowsPop(this, showpass, "Please input your password");
            return;
        }
        if (pass.length() < 6) {
            UiUtils.PopWindowsPop(this, showpass, " Password cannot be less than 6 characters");
            return;
        }
        // Both values are written before the network call, whatever its outcome. With the flag
        // off, an empty password overwrites any previously saved one.
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("pass", isjiluxx ? pass : "");
        if (email.contains("@")) {
        } else {
        }

        final LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String msg) {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String nickName, String imgpath) {
                // Every other activity is finished, and then this one is too, so MainTabActivity
                // ends up as the only screen, with the nickname and image path from the login
                // result.
                CommonAction.getInstance().finishAllExcept(LoginActivity.this);
                Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("imgpath", imgpath);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }

            @Override
            public void faild() {
            }
        });

        loginUtils.login(this, email, pass);
    }


    /**
     * Registers one IM user from the given values and posts it as a one-element JSON array. Each
     * response advances mIndex and calls this method again with the next UserIn, so accounts are
     * registered strictly one after another. A response code other than 0 counts as a failure for
     * mCurrentEmail.
     */
    private void registerIm(final String nickName, final String currentEmail, final String avatar) {
        mCurrentEmail = currentEmail;
        ImUserBean imUserBean = new ImUserBean();
        imUserBean.setAddress("string");
        imUserBean.setAvatar(avatar);
        imUserBean.setBirthday("1867-03-24");
        imUserBean.setExtras(new ImUserBean.ExtrasEntity());
        imUserBean.setGender(0);
        imUserBean.setNickname(nickName);
        imUserBean.setPassword("123456");
        imUserBean.setRegion("string");
        imUserBean.setSignature("string");
        imUserBean.setUsername(currentEmail);
        List<ImUserBean> imUserBeanList = new ArrayList<>();
        imUserBeanList.add(imUserBean);
        // The TypeToken gives Gson the full list type, so the body is serialized as a JSON array
        // rather than as a single object.
        JsonArray jsonArray = new Gson().toJsonTree(imUserBeanList, new TypeToken<List<ImUserBean>>() {
        }.getType()).getAsJsonArray();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());
        HttpUtils.getregisterUsersData(requestBody, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    Log.e("asdfg", "成功===========" + mCurrentEmail + "===========" + mIndex);
                } else {
                    mErrorEmail.add(mCurrentEmail);
                    Log.e("asdfg", mIndex + "=====修改用户信息======" + mErrorEmail.toString());
                }
                // After any response on the success path, the chain moves on to the next entry.
                mIndex++;
                UserIn userIn = mUserIns.get(mIndex);
                registerIm(userIn.nickName, userIn.username, userIn.avatar);
            }

            @Override
            public void error(String msg) {
                // On a transport error the chain continues only while mIndex is before the last
                // element. For example, with 552 entries, mIndex 550 moves on to 551, but at 551
                // nothing more is requested.
                if (mIndex < mUserIns.size() - 1) {
                    mErrorEmail.add(mCurrentEmail);
                    SharedPreferencesUtil.putData("error_user", mErrorEmail.toString());
                    Log.e("asdfg", mIndex + "=====修改用户信息======" + mErrorEmail.toString());
                    mIndex++;
                    UserIn userIn = mUserIns.get(mIndex);
                    registerIm(userIn.nickName, userIn.username, userIn.avatar);
                }
            }
        });
    }

    /**
     * Batch login for one account. The end callback ignores its nickName and imgpath arguments and
     * instead sends the current mUserIns entry's values to setInfo. A failure goes to setError.
     */
    private void login(String email, String password) {
        mCurrentEmail = email;
        final LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String msg) {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String nickName, String imgpath) {
                setInfo(mUserIns.get(mIndex).nickName, mUserIns.get(mIndex).imgUrl, mUserIns.get(mIndex).spareStr1st);
            }

            @Override
            public void faild() {
                setError();
            }
        });

        loginUtils.login(this, email, password);
    }

    /**
     * Sends tempStr1st, nickName and imgUrl as JSON with the token saved under Constant.TOKEN. A
     * code of 0 advances mIndex and logs in the next account, so login and setInfo alternate down
     * the list.
     */
    private void setInfo(String nickName, String imgUrl, String tempStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("tempStr1st", tempStr);
        map.put("nickName", nickName);
        map.put("imgUrl", imgUrl);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        HttpUtils.update(this, SPUtils.getString(Constant.TOKEN), requestBody, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    Log.e("asdfg", "成功===========" + mCurrentEmail + "===========" + mIndex);
                    mIndex++;
                    login(mUserIns.get(mIndex).email, mUserIns.get(mIndex).password);
                } else {
                    setError();
                }
            }

            @Override
            public void error(String msg) {
                setError();
            }
        });
    }

    /**
     * The preference is written before the current email is added, so it holds the failures
     * recorded by earlier calls. mIndex advances only while it is before the last element.
     */
    private void setError() {
        SharedPreferencesUtil.putData("error_user", mErrorEmail.toString());

        if (mIndex < mUserIns.size() - 1) {
            mErrorEmail.add(mCurrentEmail);
            Log.e("asdfg", mIndex + "=====修改用户信息======" + mErrorEmail.toString());
            mIndex++;
        }
    }

    private void updateAccount() {
        JSONObject params = new JSONObject();
        try {
            // put with a fixed key and a String value needs the catch only because JSONException
            // is a checked exception.
            params.put("isHidden", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends the request with the token stored under "token" through SharedPreferencesUtil,
        // which is not necessarily the same store that setInfo reads its token from.
        OkHttpUtils.postString().url(HttpUtils.BaseUrl + "fate/api/account/user/update")
                .content(params.toString()).addHeader("token", String.valueOf (SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.PopWindowsPop(LoginActivity.this, showpass, "请求失败，请重试");
                Toast.makeText(getBaseContext(), "onError:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("code");
                    // Only code 0 goes on to the IM login; any other code shows the server's msg,
                    // and unparsable JSON is only printed.
                    if (result == 0) {
                        loginIm(imUserName, "123456", nickName, imgpath);
                    } else {
                        Toast.makeText(getBaseContext(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void goToMain(String nickName, String imgpath) {
        Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("imgpath", imgpath);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Both outcomes of the IM login go the same way: success or failure, the user is sent to the
     * main screen and this activity is finished.
     */
    private void loginIm(String username, String password, String nickName, String imgpath) {
        IMHelper.login(username, password, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String msg) {
                goToMain(nickName, imgpath);
                finish();
            }
        });
    }
}
