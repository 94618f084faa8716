/*
 * Wraps each backend call as a static method that gets an Observable from one of three Retrofit
 * factories, runs it on the IO scheduler and delivers the outcome on the Android main thread.
 * Almost every BaseJson call goes through one of two private POST overloads. These turn a reply
 * into RequestBack.success and any failure into RequestBack.error with a readable message, and the
 * overload that takes an RxAppCompatActivity also ties the stream to that activity's lifecycle.
 * Many wrappers open the shared loading dialog through DialogUtils before subscribing and close it
 * in both outcomes, so every show must be paired with a dismiss on each path. The session token is
 * read from SPUtils or SharedPreferencesUtil at the moment of the call, and getRequestBody builds
 * JSON bodies that always carry appType, clientNum and token.
 */
package com.evnezo.hookup.bdsm.retrifit;

import android.app.Activity;
import android.util.Pair;

import com.evnezo.hookup.bdsm.activity.userinfo.QiniuBean;
import com.evnezo.hookup.bdsm.base.BaseLog;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.user.UserDataBean;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * Unlike imageUrl this is not final, so other code can reassign it at runtime; nothing in this
     * class reads either value.
     */
    public static String BaseUrl = "http://www.app-server.example/";
    public static final String imageUrl = "http://images.example/";


    private ResultCallBack resultCallBack;

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    /**
     * Typed callback used by getQiNiuToken and getUserInfoData. Unlike RequestBack, it hands over
     * the parsed bean itself and the raw Throwable, with no mapping of the error message.
     */
    public interface ResultCallBack<T> {
        void resultCallBack(T t);

        void resultThrowableCallBack(Throwable throwable);
    }

    /**
     * 获取七牛密匙
     */
    public static void getQiNiuToken(RxAppCompatActivity activity, String token, final ResultCallBack<QiniuBean> resultCallBack) {
        // Building the Observable sends nothing; the request goes out only at subscribe, so
        // showing the dialog after this line still comes before any network work.
        Observable<QiniuBean> observable = RetrofitFactory.getInstance().API().getQiNiu(token);
        DialogUtils.showLoadingDialog(activity);
        observable
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QiniuBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QiniuBean qiniuBean) {
                        // The dialog is closed before the caller's callback runs, on the success
                        // and the error path alike; onComplete does nothing, so only these two
                        // paths close it.
                        DialogUtils.dismissLoadingDialog();
                        resultCallBack.resultCallBack(qiniuBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoadingDialog();
                        resultCallBack.resultThrowableCallBack(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /*
      用户个人信息
    * */
    public static void getUserInfoData(Activity activity, String token, int userId, final ResultCallBack<UserDataBean> requestBack) {
        // Takes a plain Activity and has no lifecycle binding, so the callbacks run whenever the
        // reply arrives, even after the activity has finished. The dialog is shown before the
        // Observable is built, the reverse of getQiNiuToken; this makes no difference because
        // nothing runs until subscribe.
        DialogUtils.showLoadingDialog(activity);
        // The numeric id is sent as its decimal string, for example 42 becomes "42".
        Observable<UserDataBean> observable = RetrofitFactory.getInstance().API().getUserInfo(token, String.valueOf(userId));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserDataBean userDataBean) {
                        DialogUtils.dismissLoadingDialog();
                        requestBack.resultCallBack(userDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoadingDialog();
                        requestBack.resultThrowableCallBack(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 上传照片
     *
     * @param activity
     * @param token
     * @param body
     * @param requestBack
     */
    public static void upPhoto(Activity activity, String token, RequestBody body, final RequestBack requestBack) {
        // Goes through the unbound POST overload, so the request runs to its end whatever the
        // activity's state. No dialog is shown here, yet both paths dismiss one, which closes a
        // dialog the caller opened.
        POST(RetrofitFactory.getInstance().API().upAlbum(token, body), new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }


    /**
     * 修改个人信息
     *
     * @param activity
     * @param token
     * @param body
     * @param requestBack
     */
    public static void update(Activity activity, String token, RequestBody body, final RequestBack requestBack) {
        // Posts to the same upUserData endpoint as upData and newUpdate. This variant takes the
        // token from the caller and is not bound to any lifecycle, so its callbacks can fire after
        // the activity is gone.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().upUserData(token, body);
        DialogUtils.showLoadingDialog(activity);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }


    /**
     * 删除照片
     *
     * @param activity
     * @param token
     * @param body
     * @param requestBack
     */

    public static void deleteAlbum(RxAppCompatActivity activity, String token, RequestBody body, final RequestBack requestBack) {
        // Bound to the activity's lifecycle through the first POST overload; both callbacks close
        // the dialog opened below before calling the caller's own callback.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().deleteAlbum(token, body);
        DialogUtils.showLoadingDialog(activity);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }


    /**
     * 上传个人信息
     *
     * @param token
     * @param body
     * @param requestBack
     */
    public static void upData(RxAppCompatActivity activity, String token, RequestBody body, final RequestBack requestBack) {
        // Same shape as deleteAlbum, but posts to upUserData with the token the caller supplies.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().upUserData(token, body);
        DialogUtils.showLoadingDialog(activity);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }


    public static void newUpdate(RxAppCompatActivity activity, RequestBody body, final RequestBack requestBack) {
        // The token is read from SPUtils under Constant.TOKEN at call time, so the caller doesn't
        // pass it; a token stored after this line is not used by this request.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().upUserData(SPUtils.getString(Constant.TOKEN), body);
        DialogUtils.showLoadingDialog(activity);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }


    /**
     * 注册页更改用户密码 昵称
     *
     * @param activity
     * @param body
     * @param requestBack
     */
    public static void changePassword(RxAppCompatActivity activity, RequestBody body, final RequestBack requestBack) {
        // Takes its token the same way as newUpdate and follows the same pattern: show the dialog,
        // use the bound POST, dismiss it before forwarding.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().changePassword(SPUtils.getString(Constant.TOKEN), body);
        DialogUtils.showLoadingDialog(activity);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }

    public static void changeUserData(RxAppCompatActivity activity, RequestBody body, final RequestBack requestBack) {
        // No loading dialog is shown or dismissed on either path; results are forwarded unchanged
        // while the stream stays bound to the activity. likeOrUnLike and getOtherUserInfo follow
        // the same pattern.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().changeUserData(SPUtils.getString(Constant.TOKEN), body);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }

    public static void likeOrUnLike(RxAppCompatActivity activity, RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().likeOrUnLike(SPUtils.getString(Constant.TOKEN), body);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }

    public static void getOtherUserInfo(RxAppCompatActivity activity, String targetUserId, final RequestBack requestBack) {
        // targetUserId is sent as the caller gives it, alongside the stored token; the reply is
        // forwarded as is.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getOtherUserInfo(SPUtils.getString(Constant.TOKEN), targetUserId);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }

    /*
    * 登录
    * */
    public static void getLoginData(RequestBody body, final RequestBack requestBack) {
        // Login goes through RetrofitFactory1 and sends only the caller's body, with no stored
        // token; it uses the unbound POST.
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getLogin(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    /**
     * Shared bound path: each emitted BaseJson is handed to success on the main thread. The
     * Disposable from onSubscribe is not kept, so ending the stream early is left to the lifecycle
     * binding.
     */
    private static void POST(RxAppCompatActivity activity, Observable<BaseJson> observable, final RequestBack requestBack) {
        observable
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseJson>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        requestBack.success(baseJson);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Some failures carry no message; their name stands in for it.
                        String message = e.getMessage() != null ? e.getMessage() : e.toString();
                        // Connection failures are replaced by a fixed notice. A message such as
                        // "Failed to connect to host:80" yields "Server updates, please try again
                        // later", while any other text, for example a timeout message, reaches the
                        // caller unchanged.
                        if (message.contains("Failed to connect to")) {
                            requestBack.error("Server updates, please try again later");
                        } else {
                            requestBack.error(message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion is only logged. Callers learn the outcome solely through
                        // success or error, so a stream that completes without emitting triggers
                        // neither.
                        BaseLog.LogD("onComplete", "onComplete");
                    }
                });
    }


    /**
     * Unbound twin of the overload above, with the same error mapping. There is no lifecycle hook
     * and the Disposable is discarded, so the request cannot be cancelled from here, and its
     * callbacks fire even if the screen that started it is gone.
     */
    private static void POST(Observable<BaseJson> observable, final RequestBack requestBack) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseJson>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Logs whether the Disposable is already disposed when the subscription
                        // starts; the Disposable is logged, not stored.
                        BaseLog.LogD("onSubscribe", "onSubscribe" + d.isDisposed());
                    }

                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        requestBack.success(baseJson);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Some failures carry no message; their name stands in for it.
                        String message = e.getMessage() != null ? e.getMessage() : e.toString();
                        if (message.contains("Failed to connect to")) {
                            requestBack.error("Server updates, please try again later");
                        } else {
                            requestBack.error(message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        BaseLog.LogD("onComplete", "onComplete");
                    }
                });
    }


    public static void getemailRegisterData(RequestBody body, final RequestBack requestBack) {
        // Email registration goes through RetrofitFactory1 with only the caller's body, and no
        // token is added.
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getemailRegister(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    public static void getregisterUsersData(RequestBody body, final RequestBack requestBack) {
        // Uses RetrofitFactory rather than RetrofitFactory1, with the caller's body and the
        // unbound POST.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getregisterUsers(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    public static void getClientInfoData(final RequestBack requestBack) {
        // The endpoint takes no arguments at all; the result comes back through the unbound POST.
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getClientInfo();
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    public static void getupTokenData(final RequestBack requestBack) {
        // Also takes no arguments and uses RetrofitFactory1, like getClientInfoData.
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getupToken();
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    public static void addOrderRecord(RequestBody body, final RequestBack requestBack) {
        // The token comes from SharedPreferencesUtil under key "token". When none is stored, the
        // literal "token_null" is sent, so the server always receives a string.
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().addOrderRecord(token, body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    public static void deleteImgFromGm(RequestBody body, final RequestBack requestBack) {
        // Looks up the token the same way as addOrderRecord. Like upPhoto, it only dismisses the
        // dialog and never shows it.
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().deleteImgFromGm(token, body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }


    public static void getupdateinfoData(RxAppCompatActivity activity, RequestBody body, final RequestBack requestBack) {
        // Two overloads share this endpoint: this one is bound to the activity's lifecycle and the
        // one below is not. Neither adds a token beyond what the caller's body holds.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getupdateinfo(body);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    public static void getupdateinfoData(RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getupdateinfo(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);

            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }

    //用户点击的个人信息，来访头像区的获取
    public static void getVisitorList(RxAppCompatActivity activity, int userId, final RequestBack requestBack) {
        // With no pairs, the body holds only appType, clientNum and token; the user id goes to the
        // API as a separate argument, not inside the JSON.
        RequestBody requestBody = getRequestBody();
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getVisitorList(userId, requestBody);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }

    /**
     * Caller pairs go in first, so for a repeated key the later pair wins. appType, clientNum and
     * token are put last and overwrite any caller pair with those keys. For example, pageNum 1 and
     * pageSize 20 give a JSON object with pageNum, pageSize, appType, clientNum and token, and a
     * caller's own "token" pair would be replaced by the stored one, or by "token_null" when none
     * is stored.
     */
    public static RequestBody getRequestBody(Pair<String, Object>... params) {

        HashMap<String, Object> map = new HashMap<>();
        // With no arguments the array is empty and the loop is skipped, leaving just the three
        // common fields.
        for (Pair<String, Object> pair : params) {
            map.put(pair.first, pair.second);
        }

        map.put("appType", HttpUtils1.appType);
        map.put("clientNum", HttpUtils1.clientNum);
        map.put("token", SharedPreferencesUtil.getData("token", "token_null"));


        // A HashMap keeps no key order, so the field order in the JSON text can differ between
        // calls.
        JSONObject jsonObject = new JSONObject(map);
        // OkHttp encodes the string as UTF-8 because the media type names no charset.
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }


    /*
   * 查看有多少类似我的人
   * */
    public static void getLikeMeCount(RxAppCompatActivity activity, final RequestBack requestBack) {
        // The stored token goes to the API directly with no body; both paths dismiss a dialog that
        // this method does not show.
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getLikeMeCount(token);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(error);
            }
        });
    }


    /*
     *获取类似我的人列表
     * */
    public static void getLikeMeList(RxAppCompatActivity activity, int pageNum, int pageSize, final RequestBack requestBack) {
        // Paging values go into the JSON body: pageNum 2 and pageSize 20 become "pageNum":2 and
        // "pageSize":20 beside the common fields.
        RequestBody body = getRequestBody(
                new Pair<>("pageNum", pageNum),
                new Pair<>("pageSize", pageSize)
        );
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getLikeMeList(body);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // Here the caller's callback runs first and the dialog is closed afterwards, the
                // reverse order of most wrappers.
                requestBack.success(baseJson);
                DialogUtils.dismissLoadingDialog();

            }

            @Override
            public void error(String error) {
                requestBack.error(error);
                DialogUtils.dismissLoadingDialog();
            }
        });
    }


    public static void getDynamicList(RxAppCompatActivity activity, int pageNum, final RequestBack requestBack) {

        // userId and targetUserId both come from the stored "userid", so the request targets the
        // current user's own id, and both are -1 when none is stored. appTypeId repeats the
        // appType value under a second key. The page number goes to the API separately.
        RequestBody body = getRequestBody(
                new Pair<String, Object>("userId", SharedPreferencesUtil.getData("userid", -1)),
                new Pair<String, Object>("appTypeId", HttpUtils1.appType),
                new Pair<String, Object>("targetUserId", SharedPreferencesUtil.getData("userid", -1))
        );
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getDynamicList(pageNum, body);
        POST(activity, observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);

            }
        });

    }


    public static void getMainFmTwoData(RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getMainFmTwoData(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });

    }

    /*
     *发布动态
     * */
    public static void publishDynamic(String images, String text, final RequestBack requestBack) {
        // images is sent as the single string the caller supplies. userId defaults to -1 when none
        // is stored, and the common fields are added last.
        RequestBody body = getRequestBody(
                new Pair<String, Object>("userId", SharedPreferencesUtil.getData("userid", -1)),
                new Pair<String, Object>("appTypeId", HttpUtils1.appType),
                new Pair<String, Object>("images", images),
                new Pair<String, Object>("text", text)
        );

        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().publishDynamic(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    //他人向我提问 列表
    public static void getQuestionsToMe(int pageindex, final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // The page index and the stored token go to the API as separate arguments; no JSON body is
        // built.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getQuestions(pageindex, token);

        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    /*
     *回答问题
     * */
    public static void answer(String answerContent, int questionRecordId, int targetId, final RequestBack requestBack) {
        // Only userId comes from storage; the answer text, question record id and target id are
        // taken from the caller as given.
        RequestBody body = getRequestBody(
                new Pair<String, Object>("userId", SharedPreferencesUtil.getData("userid", -1)),
                new Pair<String, Object>("answerContent", answerContent),
                new Pair<String, Object>("questionRecordId", questionRecordId),
                new Pair<String, Object>("targetId", targetId)
        );

        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().answer(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });

    }

    //我的提问
    public static void getMyQuestion(int pageindex, final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // Same shape as getQuestionsToMe: page index plus stored token, unbound POST.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getMyQuestion(pageindex, token);

        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });

    }

    /*
     *答复针对我的
     * */
    public static void getAnswerToMe(int pageindex, final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // Same shape again, with "token_null" sent when no token is stored.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getAnswerToMe(pageindex, token);
        POST(observable, new RequestBack() {

            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });

    }

    //我的回复
    public static void getAnswerToOther(int pageindex, final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token", "token_null");
        // Page index and stored token, as in the three methods above.
        Observable<BaseJson> observable = RetrofitFactory.getInstance().API().getAnswerToOther(pageindex, token);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });

    }


    /*
     *查看反馈记录
     *
     * */
    public static void getfeedbackData(RequestBody body, final RequestBack requestBack) {
        // Feedback records are fetched through RetrofitFactory1 with the caller's body as is.
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getfeedback(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    /*
     *根据用户自己的Id, 判断有几条未读取消息
     * */
    public static void getnewMessageCountData(RequestBody body, final RequestBack requestBack) {
        // Message endpoints use a third factory, RetrofitFactory2; this one passes the caller's
        // body unchanged.
        Observable<BaseJson> observable = RetrofitFactory2.getInstence().API().getnewMessageCount(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }


    /*
     * 回复用户，消息列表
     * */
    public static void getsendSingleTextByAdminData(String targetId, String fromId, String message, final RequestBack requestBack) {
        // The three caller strings are passed straight to the API, with no JSON body and no stored
        // token.
        Observable<BaseJson> observable = RetrofitFactory2.getInstence().API().getsendSingleTextByAdmin(targetId, fromId, message);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }

    /*
     * 用户发送留言
     * */
    public static void sendMessageToSingleUserData(String title, String username, String message, final RequestBack requestBack) {
        // Like the method above, title, username and message go to the API unchanged, with no
        // token.
        Observable<BaseJson> observable = RetrofitFactory2.getInstence().API().sendMessageToSingleUser(title, username, message);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                requestBack.success(baseJson);
            }

            @Override
            public void error(String error) {
                requestBack.error(error);
            }
        });
    }

}
