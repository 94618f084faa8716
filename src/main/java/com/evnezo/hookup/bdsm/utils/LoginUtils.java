/*
 * Signs a user in against the login endpoint, caches the returned session and app settings, then
 * signs the same user into IMHelper. login or login0 shows a loading dialog and posts the
 * credentials. On code 0 the reply is spread into SPUtils, SharedPreferencesUtil, Constant and
 * HttpUtils1 statics, then control moves to loginIm, first passing through updateAccount when the
 * account is hidden. Outcomes are reported through the LoginShowInter given to setLoginShowInter,
 * which should be set before login. isOk is a separate static filter that rejects text that looks
 * like contact details.
 */
package com.evnezo.hookup.bdsm.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.login.LoginBean;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.lorlalia.jiguang.IMHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    /**
     * Receives end, faild and showtv. Most paths skip reporting when it is null, so set it before
     * calling login.
     */
    LoginShowInter loginShowInter;

    /**
     * Returns false and shows a toast when the lowercased text contains any sSensitiveWord entry
     * or a run of six or more digits. For example, "Call 5551234" fails on its seven digits, while
     * "room 12345" passes. A null text throws on toLowerCase.
     */
    public static boolean isOk(Context context, String text) {
        text = text.toLowerCase();
        for (String str : sSensitiveWord) {
            if (text.contains(str)) {
                Toast.makeText(context, "Cannot enter contact information", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if (text.matches("^.*\\d{6,}.*$")) {
            Toast.makeText(context, "Cannot enter contact information", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * These are matched as substrings of the lowercased input, so entries must be lowercase; "@"
     * alone rejects any text containing an email-like address.
     */
    private static String[] sSensitiveWord = {"text me", "text on", "text on", "natchap", "@", "gmail", "email", "yahoo", "facebook"};

    /**
     * Simple class name, used as the log tag for the reactivation reply.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Same as login0 with the dimmed-background loading dialog.
     */
    public void login(Activity context, String name, String password) {
        login0(context, name, password, true);
    }


    /**
     * Shows a loading dialog that stays up until a failure callback or loginIm dismisses it,
     * stores the entered name, and posts the login request. isBgLoading only picks the dialog
     * style.
     */
    public void login0(final Activity context, String name, final String password, final boolean isBgLoading) {
        if (isBgLoading) {
            DialogUtils.showLoadingDialog(context);
        } else {
            DialogUtils.showNoBgLoadingDialog(context);
        }
        SharedPreferencesUtil.putData("email", name);
        // The password stays on the device only when remembering is on (it is unless a login
        // screen turned it off).
        Constant.PASSWORD = password;
        SharedPreferencesUtil.putData("pass", (boolean) SharedPreferencesUtil.getData("isjiluxx", true) ? password : "");
        // A name containing "@" is sent with type email and anything else with type name; the
        // email and userName fields both carry the same text either way.
        String type = "name";
        if (name.contains("@")) {
            type = "email";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appType", HttpUtils1.appNewType);
        map.put("clientNum", HttpUtils1.clientNum);
        map.put("email", name);
        map.put("userName", name);
        map.put("type", type);
        map.put("password", password);

        JSONObject jsonObject = new JSONObject(map);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        HttpUtils.getLoginData(body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // Code 0 means success. Any other code closes the dialog and passes the server
                // message to showtv.
                if (baseJson.getCode() == 0) {
                    // The reply is serialized back to JSON and parsed as LoginBean, turning the
                    // generic BaseJson payload into typed fields.
                    Gson gson = new Gson();
                    String s = gson.toJson(baseJson);
                    LoginBean loginBean = gson.fromJson(s, LoginBean.class);
                    SPUtils.save(Constant.TOKEN, loginBean.getData().getTokenDto().getToken());
                    SPUtils.save("userid", loginBean.getData().getUserInfo().getUserId());

                    // is_pending is true only when the string form of spare16th is exactly "1";
                    // null or any other value stores false.
                    if (loginBean.getData().getAppClient().getSpare16th() != null) {
                        if (loginBean.getData().getAppClient().getSpare16th().toString().equals("1")) {
                            SPUtils.save("is_pending", true);
                        } else {
                            SPUtils.save("is_pending", false);
                        }
                    } else {
                        SPUtils.save("is_pending", false);
                    }


                    SharedPreferencesUtil.putData("loginbean", loginBean);
                    SharedPreferencesUtil.putData("memberLevel", loginBean.getData().getUserInfo().getMemberLevel());
                    SharedPreferencesUtil.putData("key_login_user_info_login", loginBean);
                    SharedPreferencesUtil.putData("token", loginBean.getData().getTokenDto().getToken());
                    SharedPreferencesUtil.putData("userid", loginBean.getData().getUserInfo().getUserId());
                    // Location fields fall back to an empty string, so the stored values are never
                    // null.
                    SharedPreferencesUtil.putData("COUNTRY_NAME_SEL", loginBean.getData().getUserInfo().getCountry() == null ? "" : loginBean.getData().getUserInfo().getCountry());
                    SharedPreferencesUtil.putData("COUNTRY_ID_SEL", loginBean.getData().getUserInfo().getCountryId() == null ? "" : loginBean.getData().getUserInfo().getCountryId());
                    SharedPreferencesUtil.putData("STATES_NAME_SEL", loginBean.getData().getUserInfo().getProvince() == null ? "" : loginBean.getData().getUserInfo().getProvince());
                    SharedPreferencesUtil.putData("STATES_ID_SEL", loginBean.getData().getUserInfo().getProvinceId() == null ? "" : loginBean.getData().getUserInfo().getProvinceId());
                    SharedPreferencesUtil.putData("CITY_NAME_SEL", loginBean.getData().getUserInfo().getCity() == null ? "" : loginBean.getData().getUserInfo().getCity());
                    SharedPreferencesUtil.putData("CITY_ID_SEL", loginBean.getData().getUserInfo().getCityId() == null ? "" : loginBean.getData().getUserInfo().getCityId() + "");

                    Constant.GENDER = String.valueOf(loginBean.getData().getUserInfo().getGender());
                    Constant.ISSUGAR = String.valueOf(loginBean.getData().getUserInfo().getIsSugar());
                    Constant.APPCLIENT_SPARE19TH = loginBean.getData().getAppClient().getSpare19th();
                    Constant.GM_FLAG = loginBean.getData().getAccount().getGmFlag();

                    // spare17th becomes the image base URL, with a trailing slash appended.
                    HttpUtils1.imgbaseurl = loginBean.getData().getAppClient().getSpare17th() + "/";
                    String spare8 = loginBean.getData().getAppClient().getSpare8th();
                    // spare8th is a semicolon list read by position: index 6 is the send count, 7
                    // and 8 are flags turned on by a value of 1, and 13 is the search type. For
                    // "a;b;c;d;e;f;20;1;0;..." the count is 20, role is shown and about-me is
                    // hidden. Fewer than 14 fields, or a non-numeric value at 6 to 8, throws
                    // inside this callback.
                    String[] split = spare8.split(";");
                    Constant.APPCLIENT_SEND_PEOPLE_NUM = Integer.parseInt(split[6]);
                    Constant.APPCLIENT_IS_SHOW_ROLE = Integer.parseInt(split[7]) == 1;
                    Constant.APPCLIENT_IS_SHOW_ABOUT_ME = Integer.parseInt(split[8]) == 1;
                    HttpUtils1.appSearchType = split[13];

                    Constant.APPCLIENT_SPARE10TH = loginBean.getData().getAppClient().getSpare10th();
                    Constant.APPCLIENT_SPARE11TH = loginBean.getData().getAppClient().getSpare11th();
                    Constant.APPCLIENT_SPARE13TH = loginBean.getData().getAppClient().getSpare13th();
                    Constant.APPCLIENT_SPARE14TH = loginBean.getData().getAppClient().getSpare14th();
                    Constant.APPCLIENT_SPARE15TH = loginBean.getData().getAppClient().getSpare15th();
                    Constant.USERINFO_MEMBERLEVEL = loginBean.getData().getUserInfo().getMemberLevel();
                    Constant.ACCOUNT_CREATETIME = loginBean.getData().getAccount().getCreateTime();
                    Constant.ACCOUNT_LOGINTIME = loginBean.getData().getAccount().getLoginTime();
                    String nickName = loginBean.getData().getUserInfo().getNickName();
                    String infoIcon = loginBean.getData().getUserInfo().getImgUrl();
                    String username = String.valueOf(loginBean.getData().getUserInfo().getUserId());
                    String spare18 = loginBean.getData().getAppClient().getSpare18th();
                    // spare18th holds semicolon-separated segments: the first is used for gender
                    // "1" and the second otherwise. A segment must be exactly "title1,title2" to
                    // overwrite TITLE_1 and TITLE_2; otherwise an error is logged under AAA and
                    // the older titles stay. A reply with a single segment throws for genders
                    // other than "1".
                    String[] split1 = spare18.split(";");

                    if ("1".equals(Constant.GENDER)) {
                        if (split1[0] != null && split1[0].length() > 0) {
                            String[] split2 = split1[0].split(",");
                            if (split2.length == 2) {
                                SharedPreferencesUtil.putData("TITLE_1", split2[0]);
                                SharedPreferencesUtil.putData("TITLE_2", split2[1]);
                            } else {
                                Log.e("AAA", "数据有误");
                            }
                        } else {
                            Log.e("AAA", "数据有误");
                        }
                    } else {
                        if (split1[1] != null && split1[1].length() > 0) {
                            String[] split2 = split1[1].split(",");
                            if (split2.length == 2) {
                                SharedPreferencesUtil.putData("TITLE_1", split2[0]);
                                SharedPreferencesUtil.putData("TITLE_2", split2[1]);
                            } else {
                                Log.e("AAA", "数据有误");
                            }
                        } else {
                            Log.e("AAA", "数据有误");
                        }
                    }

                    // A hidden account (isHidden "1.0") gets a suspension dialog: confirming sends
                    // the reactivation request before the chat login, and cancelling reports
                    // failure. Otherwise the chat login starts at once.
                    if ("1.0".equals(loginBean.getData().getUserInfo().getIsHidden())) {
                        DialogUtils.showMessageDialog2(context, true, true, "SORRY!!!", "You have Suspend account.", "Cannot use this function.", null, "Activate Account", new DialogUtils.OnButtonClickListener() {
                            @Override
                            public void onCancel(View v) {
                                loginShowInter.faild();
                                loginShowInter.showtv("您点击了取消");
                            }

                            @Override
                            public void onConfirm(View v) {
                                // Runs after the token was saved above; updateAccount reads that
                                // token for its header.
                                updateAccount(context, username, nickName, infoIcon);
                            }
                        });
                    } else {
                        // The chat login uses the numeric user id and a fixed password, not the
                        // password the user typed.
                        loginIm(username, "123456", nickName, infoIcon);

                    }

                } else {
                    DialogUtils.dismissLoadingDialog();
                    if (loginShowInter != null) {
                        loginShowInter.faild();
                        loginShowInter.showtv(baseJson.getMsg());
                    }
                }
            }

            @Override
            public void error(String error) {
                // Transport failures close the dialog and pass the error text to showtv; the "" +
                // prefix makes a null message show as "null".
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.faild();
                    loginShowInter.showtv("" + error);
                }
            }
        });

    }

    /**
     * Closes the loading dialog and calls end with the nick name and avatar whatever the chat
     * login result, so a failed chat login does not stop sign-in.
     */
    private void loginIm(String username, String password, String nickName, String infoIcon) {
        IMHelper.login(username, password, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String result) {
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.end(nickName, infoIcon);
                }
            }
        });
    }

    /**
     * Posts isHidden "0" to the account update endpoint with the stored token. Code 0 continues to
     * loginIm; any other code reports failure and toasts the server msg; an unparseable reply is
     * only printed.
     */
    private void updateAccount(Context context, String username, String nickName, String infoIcon) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isHidden", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .url(HttpUtils.BaseUrl + "fate/api/account/user/update")
                .content(jsonObject.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtils.dismissLoadingDialog();
                        if (loginShowInter != null) {
                            loginShowInter.faild();
                            loginShowInter.showtv("error" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject reply = new JSONObject(response);
                            // optInt gives 0 when code is absent, so a reply without a code counts
                            // as success.
                            int code = reply.optInt("code");
                            if (code == 0) {
                                loginIm(username, "123456", nickName, infoIcon);
                            } else {
                                loginShowInter.faild();
                                Toast.makeText(context, reply.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void setLoginShowInter(LoginShowInter loginShowInter) {
        this.loginShowInter = loginShowInter;
    }

    /**
     * Login outcome callbacks: end on full success with the nick name and image URL, faild on any
     * failure, and showtv with a message to display.
     */
    public interface LoginShowInter {
        void end(String nickName, String imgPath);

        void faild();

        void showtv(String msg);
    }
}
