/*
 * Final sign-up step: the user picks an avatar, it is uploaded, its URL is saved to the profile,
 * and then the app logs in with the stored credentials. Tapping the avatar runs checkPic, then
 * initPermission, then the picture picker, whose result arrives in onActivityResult and is kept in
 * compressPath. Tapping the login button runs a chain of callbacks, each starting the next:
 * getToken, then update (upload), then postInfo (profile update), then login. compressPath is the
 * state shared across these steps. The spinner is shown when getToken starts and hidden on each
 * failure branch.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.start.SplashActivity;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.CommonAction;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.LoginUtils;
import com.evnezo.hookup.bdsm.utils.PictureSelectorConfig;
import com.evnezo.hookup.bdsm.utils.QnUploadHelper;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.lorlalia.jiguang.IMHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Depends on views injected by SignUp4Activity_ViewBinding; initView, initData and intiLayout are
 * hooks supplied to BaseActivity.
 */
public class SignUp4Activity extends BaseActivity {
    @BindView(R.id.userimg)
    RoundedImageView userimg;
    @BindView(R.id.login_btn)
    View loginBtn;

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.spin_kit)
    View mSpinKit;

    @Override
    public void initView() {
        // Makes the window full screen and uses top_view as the status-bar placeholder, so the
        // layout starts below the bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_signup4;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right exit animation after the default back handling has finished the
        // screen.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }


    /**
     * Local path of the chosen avatar. Empty means no picture has been picked yet, and the login
     * button does nothing while it is empty.
     */
    private String compressPath="";

    /**
     * For each item it prefers the compressed path, then the cropped path, then the original. With
     * several items the last one wins: for two items, the second one's path is kept and shown. An
     * empty list leaves compressPath and the preview unchanged.
     */
    private void refreshAdapter(List<LocalMedia> images) {
        for (LocalMedia media : images) {
            if (media.isCompressed()) {
                compressPath = media.getCompressPath();
            } else if (media.isCut()) {
                compressPath = media.getCutPath();
            } else {
                compressPath = media.getPath();
            }

            // Changes the login button's background to show that a picture is now set; the change
            // is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginBtn.setBackgroundResource(R.drawable.btn_sign_back);
                }
            });

            // Loads the local file into the round avatar view with Glide, using the application
            // context.
            Glide.with(getApplicationContext())
                    .load(compressPath)
                    .into(userimg);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled. Cancelled or failed results skip straight to the super call.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // 图片选择的请求码
                    case 188:
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                        refreshAdapter(selectList);

                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Logs in to the IM service. In the callback, the result flag is not checked: earlier sign-up,
     * splash and login screens are finished and the main tabs open.
     */
    private void loginIm(String account, String password, String nickName, String imgpath) {
        IMHelper.login(account, password, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean result, String msg) {
                Intent intent = new Intent(SignUp4Activity.this, MainTabActivity.class);
                intent.putExtra("nickName",nickName);
                intent.putExtra("imgpath",imgpath);
                // Walks the activity list held by CommonAction and finishes any SignUp1Activity,
                // SignUp2Activity, SplashActivity or LoginActivity instance.
                for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SignUp1Activity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SignUp2Activity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SplashActivity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == LoginActivity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                }

                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTCODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        switch (grantResults[i]) {
                            case PackageManager.PERMISSION_GRANTED:
                                if (i == grantResults.length - 1) {
                                    PictureSelectorConfig.initSingleConfig(this, false);

                                }

                                break;
                            case PackageManager.PERMISSION_DENIED:

                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.backBtn, R.id.login_btn,R.id.userimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;

            case R.id.userimg:
                checkPic();
                break;
            case R.id.login_btn:

                // Ignores the tap until a picture has been chosen.
                if (TextUtils.isEmpty(compressPath)) {
                    return;
                }
                // Moves touch focus onto the button before the network chain starts.
                view.setFocusable(true);
                view.requestFocusFromTouch();

                getToken();
                break;
            default:
                break;
        }

    }

    /**
     * Shows the spinner, then asks the server for an upload token. Code 0 means the data field is
     * the token, which is passed to update. Any other code, or a network error, hides the spinner
     * and shows a popup anchored at the login button.
     */
    private void getToken() {
        mSpinKit.setVisibility(View.VISIBLE);
        HttpUtils.getupTokenData(new RequestBack() {
            @Override
            public void success(BaseJson response) {
                if (response.getCode() == 0) {

                    //成功
                    String token = (String) response.getData();
                    update(token);
                } else {
                    mSpinKit.setVisibility(View.INVISIBLE);
                    UiUtils.PopWindowsPop(SignUp4Activity.this, loginBtn, response.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                mSpinKit.setVisibility(View.INVISIBLE);

                UiUtils.PopWindowsPop(SignUp4Activity.this, loginBtn, "请求失败，请重试");
            }
        });
    }


    private void update(String token) {

        // The key is the current millisecond count plus ".png"; for example, a count of 1234 gives
        // "1234.png". Two uploads in the same millisecond would get the same key.
        String key = new Date().getTime() + ".png";

        // On success the returned URL goes to postInfo. On failure the spinner is hidden on the UI
        // thread and no message is shown.
        QnUploadHelper.uploadPic(compressPath, key, token, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {

                postInfo(url);

            }

            @Override
            public void fail(String key, ResponseInfo info) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSpinKit.setVisibility(View.INVISIBLE);
                    }
                });


            }
        });
    }

    private void postInfo(String url) {
        // The same uploaded URL is sent under both tempStr7th and imgUrl, together with the app
        // type, the client number and an imgStatus of "2".
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("appType", HttpUtils1.appNewType);

        params.put("clientNum", HttpUtils1.clientNum);
        params.put("tempStr7th", url);
        params.put("imgUrl", url);
        params.put("imgStatus", "2");


        // Serialises the map to a JSON string and sends it as an application/json request body.
        JSONObject jsonObject = new JSONObject(params);
        //创建MediaType对象
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //jsonObject.toString()把JO对象转换成String类型的json
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());


        // Code 0 shows "successful" and then moves on to login(). Other codes or errors hide the
        // spinner and show a popup anchored at the avatar.
        HttpUtils.getupdateinfoData(body, new RequestBack() {
            @Override
            public void success(BaseJson response) {
                if (response.getCode() == 0) {
                    //成功
                    UiUtils.PopWindowsPop(SignUp4Activity.this, userimg, "successful");
                    login();
                } else {
                    mSpinKit.setVisibility(View.INVISIBLE);
                    UiUtils.PopWindowsPop(SignUp4Activity.this, userimg, response.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                mSpinKit.setVisibility(View.INVISIBLE);

                UiUtils.PopWindowsPop(SignUp4Activity.this, userimg, "网络错误");
            }
        });


    }


    /**
     * Reads the saved email and password before exitAllClear wipes the preferences. Swapping these
     * steps would log in with empty strings. The end and faild callbacks both close every other
     * activity, then open the main tabs or the login screen respectively.
     */
    private void login() {
        String email = (String) SharedPreferencesUtil.getData("email", "");
        String password = (String) SharedPreferencesUtil.getData("pass", "");
        SharedPreferencesUtil.exitAllClear();
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String msg) {
                mSpinKit.setVisibility(View.INVISIBLE);
                Toast.makeText(SignUp4Activity.this, msg, Toast.LENGTH_LONG).show();

            }

            @Override
            public void end(String nickName, String imgPath) {

                CommonAction.getInstance().finishAllExcept(SignUp4Activity.this);


                Intent intent = new Intent(SignUp4Activity.this, MainTabActivity.class);
                intent.putExtra("nickName",nickName);
                intent.putExtra("imgpath",imgPath);
                startActivity(intent);
                finish();
            }

            @Override
            public void faild() {
                CommonAction.getInstance().finishAllExcept(SignUp4Activity.this);


                Intent intent = new Intent(SignUp4Activity.this, LoginActivity.class);
                startActivity(intent);
                finish();

            }
        });
        // Called after the listener is set, so each outcome has a handler.
        loginUtils.login(SignUp4Activity.this, email, password);

    }
    /**
     * Requests camera and storage access, with a title and explanation text, before opening the
     * picker.
     */
    private void checkPic() {

        initPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                "相机权限不可用", "由于上传照片需要获取相机相关权限，获取相册功能；\n否则，您将无法正常使用相机功能");


    }



    /**
     * Links the requestPermissions call to the matching case in onRequestPermissionsResult.
     */
    private static final int REQUESTCODE = 1;


    /**
     * On API 23 and above it gathers only the permissions not yet granted. If none are missing it
     * opens the picker at once; otherwise it asks for just the missing ones. Below 23 it opens the
     * picker directly. The title and content arguments are not read here.
     */
    public void initPermission(String[] permissions, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)// 如果 API level 是大于等于 23(Android 6.0) 时
        {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }

            }
            if (permissionList.isEmpty()) {
                //动态权限已经授权过
                PictureSelectorConfig.initSingleConfig(this, false);
            } else {
                startRequestPermission(permissionList);
            }

        } else// 低于 API 23 的 Android 版本
        {
            PictureSelectorConfig.initSingleConfig(this, false);
        }

    }

    private void startRequestPermission(List<String> permissions) {
        // Guards against sending an empty permission request.
        if (permissions.isEmpty())
            return;
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size
                ()]), REQUESTCODE);
    }


}
