/*
 * Lets the user fill up to six photo slots in order, upload each picked image, and register it
 * with the server. Setup reads the stored session token, sets up the progress bar and asks for an
 * upload token. Tapping a free slot checks slot order and permissions, then opens the gallery. The
 * picked path comes back through onActivityResult, is previewed in the tapped view, and goes to
 * the uploader; the returned URL is then posted to the server. Only a server reply with code 0
 * sets that slot's url field, which unlocks the next slot, and submit passes the collected URLs to
 * ScoreUtil before the handler moves on and closes the screen.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.userinfo.QiniuBean;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.retrifit.RequestParams;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.QnUploadHelper;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.view.XCRoundProgressBar;
import com.qiniu.android.http.ResponseInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadPhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.photo1)
    public CircleImageView photo1;
    @BindView(R.id.photo2)
    public CircleImageView photo2;
    @BindView(R.id.photo3)
    public CircleImageView photo3;
    @BindView(R.id.photo4)
    public CircleImageView photo4;
    @BindView(R.id.photo5)
    public CircleImageView photo5;
    @BindView(R.id.photo6)
    public CircleImageView photo6;
    /**
     * Upload token passed to QnUploadHelper; it stays null until getToken's callback gets a reply
     * with code 0.
     */
    private String qiNiuToken;
    /**
     * url1 to url6 hold the confirmed URL per slot. A null or empty value means the slot is free,
     * and each value gates the slot after it.
     */
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String url5;
    private String url6;
    /**
     * The view that showPhotos draws into. It is set together with currentSlot on each accepted
     * tap, so both refer to the last slot tapped when the gallery result arrives.
     */
    private CircleImageView currentView;
    /**
     * Set when a slot is tapped. The uploads use currentSlot, not this id.
     */
    private int currentViewId = -1;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    /**
     * Slot number 1 to 6 of the last accepted tap, or -1 before any tap; showPhotos passes it to
     * upPhotoToQiniu.
     */
    private int currentSlot = -1;
    public static final int IMAGE_REQUEST_CODE = 101;
    /**
     * Session token read in initView and sent with both the upload-token request and the photo
     * registration call.
     */
    private String mToken;

    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's permission
     * prompt.
     */
    private static final int PHOTO_PERMISSIONS_CODE = 1;

    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int intiLayout() {
        return R.layout.activity_upload_photo;
    }

    @Override
    public void initView() {
        // Must be read before getToken runs, because getToken sends it.
        mToken = SPUtils.getString(Constant.TOKEN);
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        XCRoundProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setMax(Constant.MAX_SCORE);
        progressBar.setProgress(ScoreUtil.getScore());
        getToken();
    }

    private void getToken() {
        HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {
            @Override
            public void resultCallBack(QiniuBean qiniuBean) {
                // Code 0 is success; any other code shows the server's message and leaves
                // qiNiuToken unchanged.
                if (qiniuBean.getCode() == 0) {
                    qiNiuToken = qiniuBean.getData();
                } else
                    Toast.makeText(UploadPhotoActivity.this, qiniuBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void resultThrowableCallBack(Throwable throwable) {
                // No retry is made here, so qiNiuToken keeps its previous value.
                Toast.makeText(UploadPhotoActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.tv_submit, R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4, R.id.photo5, R.id.photo6})
    @Override
    public void onClick(View view) {
        // Each photo case opens the picker only when its own url is empty; for slots 2 to 6, the
        // slot before it must also be confirmed.
        switch (view.getId()) {
            case R.id.photo1:
                // Slot 1 has no predecessor. Tapping it once it is filled does nothing and shows
                // no toast.
                if (url1 == null || url1.isEmpty()) {
                    currentViewId = R.id.photo1;
                    currentSlot = 1;
                    currentView = photo1;
                    requestPermission();
                }
                break;
            case R.id.photo2:
                // Example: with url1 confirmed and url2 empty, the tap sets currentSlot to 2 and
                // asks for permissions. With url1 still empty, only the toast appears. Slots 3 to
                // 6 repeat this pattern against their own predecessor.
                if (url1 != null && !url1.isEmpty()) {
                    if (url2 == null || url2.isEmpty()) {
                        currentViewId = R.id.photo2;
                        currentSlot = 2;
                        currentView = photo2;
                        requestPermission();
                    }
                } else {
                    Toast.makeText(this, "Please add them in order", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.photo3:
                if (url2 != null && !url2.isEmpty()) {
                    if (url3 == null || url3.isEmpty()) {
                        currentViewId = R.id.photo3;
                        currentSlot = 3;
                        currentView = photo3;
                        requestPermission();
                    }
                } else {
                    Toast.makeText(this, "Please add them in order", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.photo4:
                if (url3 != null && !url3.isEmpty()) {
                    if (url4 == null || url4.isEmpty()) {
                        currentViewId = R.id.photo4;
                        currentSlot = 4;
                        currentView = photo4;
                        requestPermission();
                    }
                } else {
                    Toast.makeText(this, "Please add them in order", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.photo5:
                if (url4 != null && !url4.isEmpty()) {
                    if (url5 == null || url5.isEmpty()) {
                        currentViewId = R.id.photo5;
                        currentSlot = 5;
                        currentView = photo5;
                        requestPermission();
                    }
                } else {
                    Toast.makeText(this, "Please add them in order", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.photo6:
                if (url5 != null && !url5.isEmpty()) {
                    if (url6 == null || url6.isEmpty()) {
                        currentViewId = R.id.photo6;
                        currentSlot = 6;
                        currentView = photo6;
                        requestPermission();
                    }
                } else {
                    Toast.makeText(this, "Please add them in order", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_submit:
                // Slots fill strictly in order, so this list holds the confirmed URLs in slot
                // order with no gaps. Three confirmed slots give [url1, url2, url3]; with none, an
                // empty list is still passed on.
                ArrayList<String> photos = new ArrayList<>();
                if (url1 != null && !url1.isEmpty()) {
                    photos.add(url1);
                }
                if (url2 != null && !url2.isEmpty()) {
                    photos.add(url2);
                }
                if (url3 != null && !url3.isEmpty()) {
                    photos.add(url3);
                }
                if (url4 != null && !url4.isEmpty()) {
                    photos.add(url4);
                }
                if (url5 != null && !url5.isEmpty()) {
                    photos.add(url5);
                }
                if (url6 != null && !url6.isEmpty()) {
                    photos.add(url6);
                }

                ScoreUtil.putPhoto(photos);
                // handleMessage handles the two messages in order: at 300 ms it calls goFillInfo,
                // and at 1000 ms it finishes this activity.
                mHandler.sendEmptyMessageDelayed(1000, 300);
                mHandler.sendEmptyMessageDelayed(2000, 1000);
                break;
        }
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(UploadPhotoActivity.this, PHOTO_PERMISSIONS, PHOTO_PERMISSIONS_CODE);
        }
        // The gallery opens only when every permission in PHOTO_PERMISSIONS is already granted at
        // check time. onRequestPermissionsResult never calls openAlbum.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean allGranted = true;
                // Stops at the first permission that is not granted.
                for (String permission : PHOTO_PERMISSIONS) {
                    int result = PermissionChecker.checkSelfPermission(this, permission);
                    if (result != PermissionChecker.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted) {
                    ActivityCompat.requestPermissions(UploadPhotoActivity.this, PHOTO_PERMISSIONS, PHOTO_PERMISSIONS_CODE);
                } else {
                    openAlbum();

                }
            } else {
                // Below M the permissions were granted at install time.
                openAlbum();
            }

        } catch (Exception e) {
            // Any exception is only printed, so the tap then has no visible effect.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PHOTO_PERMISSIONS_CODE) {
            // The dialog appears only when there is one result per requested permission and at
            // least one is denied. An empty array, which Android returns when the request is
            // interrupted, leads to nothing.
            if (grantResults.length == PHOTO_PERMISSIONS.length) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showDialog();
                        return;
                    }
                }
            }
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * The slot parameter receives currentSlot, a slot number 1 to 6, not a view id. It picks which
     * url field is set and is sent as the image code.
     */
    public void upPhotoToQiniu(final String imagePath, final int slot) {
        // Math.random is in [0,1), so random starts in 0 to 999999. A six-digit value starting
        // with 9 is kept, and any other value gets 100000 added. For example, 512345 becomes
        // 612345, 42 becomes 100042 and 899999 becomes 999999, so the final value always has six
        // digits.
        int random = (int) (Math.random() * 1E06);
        String randomText = String.valueOf(random); // 将int 型随机数转换成字符串类型
        if (randomText.length() == 6 && randomText.substring(0, 1).equals("9")) {
            System.out.println(random);
        } else {
            random += 100000;
            System.out.println(random);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 仅解码图片尺寸
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The loading dialog covers only the file upload: both uploader callbacks dismiss it, so
        // the later server call runs without it.
        DialogUtils.showLoadingDialog(this);
        // Adding a long to an int is numeric, so the timestamp and random are summed before "s="
        // turns the expression into a string. For example, 1000 + 612345 with an 800x600 image
        // gives "613345s=800.000000-600.000000.jpg".
        QnUploadHelper.uploadPic(imagePath, System.currentTimeMillis() + random + "s=" + options.outWidth + ".000000-" + options.outHeight + ".000000.jpg", qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(final String url) {
                DialogUtils.dismissLoadingDialog();
                Log.e("111", url);
                RequestParams requestParams = new RequestParams();
                // The server receives the slot number as the image code, for example "3" for the
                // third slot.
                requestParams.setImgCode(String.valueOf(slot));
                requestParams.setImgUrl(url);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(requestParams));
                HttpUtils.upPhoto(UploadPhotoActivity.this, mToken, body, new RequestBack() {
                    @Override
                    public void success(BaseJson json) {
                        if (json.getCode() == 0) {
                            // Only a code 0 reply stores the URL, and that is what unlocks the
                            // next slot. Any other code leaves the slot empty, so it can be tapped
                            // again.
                            switch (slot) {
                                case 1:
                                    url1 = url;
                                    break;
                                case 2:
                                    url2 = url;
                                    break;
                                case 3:
                                    url3 = url;
                                    break;
                                case 4:
                                    url4 = url;
                                    break;
                                case 5:
                                    url5 = url;
                                    break;
                                case 6:
                                    url6 = url;
                                    break;
                            }
                        } else {
                            Toast.makeText(UploadPhotoActivity.this, "Upload Failure,Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(String message) {
                        Toast.makeText(UploadPhotoActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void fail(String message, ResponseInfo info) {
                // The preview drawn by showPhotos stays, but the url field is not set, so the slot
                // remains tappable.
                DialogUtils.dismissLoadingDialog();
                Log.e("111", message);
            }
        });
    }

    private void showDialog() {
        // Shown after a denied permission. The positive button opens this app's system settings
        // page, the negative one only closes the dialog, and setCancelable(false) makes the user
        // pick one of them.
        new AlertDialog.Builder(this)
                .setMessage("录像需要相机和读写权限，是否去设置？")
                .setPositiveButton("是", (dialog, which) -> {
                    dialog.dismiss();
                    goToAppSetting();
                })
                .setNegativeButton("否", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" scheme URI carrying this package name selects this app's details page in
        // system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored, and currentSlot keeps its value.
        if (resultCode == RESULT_OK && requestCode == IMAGE_REQUEST_CODE) {
            if (data != null) {
                // The MediaStore DATA column gives a file path rather than the content URI, and
                // both BitmapFactory and the uploader take a path.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // 获得用户选择的图片的索引值
                Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);

                // 将光标移至开头
                cursor.moveToFirst();

                // 根据列名获取对应列的索引值
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                // 根据获得的列的索引值获取对应列的所需数据
                String imagePath = cursor.getString(columnIndex);
                cursor.close();
                showPhotos(imagePath);
            }
        }
    }

    private void showPhotos(String imagePath) {
        // Glide loads the preview asynchronously while the border is set at once. The upload
        // starts in the same call, so preview and upload overlap.
        Glide.with(this).load(imagePath).into(currentView);
        currentView.setBorderColor(getResources().getColor(R.color.bodor_color));
        currentView.setBorderWidth(10);
        upPhotoToQiniu(imagePath, currentSlot);
    }

    @Override
    public void onBackPressed() {
        // Not calling super makes Back do nothing; this screen is left only through submit.
        return;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                ScoreUtil.goFillInfo(UploadPhotoActivity.this);
            } else if (msg.what == 2000) {
                finish();
            }
        }

    };
}
