/*
 * Shows one photo full-screen and lets the user replace it by upload or delete it, reporting back
 * to the caller through setResult. initView reads url, code and is_album from the launching
 * intent, loads the picture with Glide, and, when a login token is saved, fetches an upload token
 * into qiNiuToken. A camera shot or gallery pick returns through onActivityResult, which hands a
 * file path to upPhotoToQiniu. After the upload, code "0" updates the profile picture fields and
 * any other code posts the key to the album endpoint. Deleting asks for confirmation and then
 * calls deleteImg or deleteAlbum, chosen by the same code.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.dialog.CustomDialog;
import com.evnezo.hookup.bdsm.dialog.ToastDialog;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.retrifit.RequestParams;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.PhotoUtils;
import com.evnezo.hookup.bdsm.utils.QnUploadHelper;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 照片操作界面
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;
    @BindView(R.id.photo)
    ImageView mPhoto;
    /**
     * Image key relative to the photo host. A successful upload replaces it, and the delete calls
     * send it as imgUrl or temp_str11th.
     */
    private String mUrl = "";
    private CustomDialog mDialog;
    /**
     * Login token read in initView; the album upload uses this copy, while the other calls read it
     * again from SPUtils.
     */
    private String mToken = "";
    private CustomDialog customDialog;
    private ToastDialog mToastDialog;
    /**
     * Filled asynchronously by the token request in initView, and only when that reply has code 0.
     */
    private String qiNiuToken="";
    /**
     * Also picks the endpoint after an upload; any value other than "0" is sent to the server as
     * imgCode.
     */
    private String code="0";//0:删除头像，其他：删除相册
    private boolean mIsAlbum=false;
    /**
     * Image file the camera writes into, created just before the camera intent and read back in
     * onActivityResult. If creating it throws, the field keeps whatever value it held before.
     */
    private File tempFile = null;
    @Override
    public int intiLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        // Full-screen immersive mode, with top_view passed to ImmersionBar as the status bar view.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            // getStringExtra returns null when the extra is absent, and that null replaces the "0"
            // default.
            code=intent.getStringExtra("code");
            mIsAlbum=intent.getBooleanExtra("is_album",false);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            // mUrl holds a key relative to the photo host, so the host prefix is added only for
            // display.
            Glide.with(this).load("http://photo-host.example/" + mUrl).into(mPhoto);
        }
        mToken = SPUtils.getString(Constant.TOKEN);
        if (!TextUtils.isEmpty(mToken)) {
            // The reply arrives after initView has returned. Both outcomes dismiss the loading
            // dialog, and errors are shown in a popup anchored to the photo.
            HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {
                @Override
                public void resultCallBack(QiniuBean bean) {
                    DialogUtils.dismissLoadingDialog();
                    if (bean.getCode() == 0) {
                         qiNiuToken = bean.getData();
                    } else {
                        UiUtils.PopWindowsPop(PhotoActivity.this, mPhoto, bean.getMsg());
                    }
                }

                @Override
                public void resultThrowableCallBack(Throwable throwable) {
                    DialogUtils.dismissLoadingDialog();
                    UiUtils.PopWindowsPop(PhotoActivity.this, mPhoto, throwable.getMessage());
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    /**
     * A touch that no child view consumes reaches the activity and closes it without setting a
     * result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getCurrentFocus();
        finish();
        return true;
    }

    /**
     * Handles the picker dialog's three buttons and iv_back. The dialog cases dismiss mDialog,
     * which is assigned only in takePhotos.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_picture://打开相机
                try {
                    // The camera saves its full-size image into this file, and onActivityResult
                    // later reads it back by path.
                    tempFile = PhotoUtils.createOriImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = PhotoUtils.openSysCamera(this,tempFile);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
                mDialog.dismiss();
                break;
            case R.id.select_from_gallery://打开图库
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");//相片类型
                startActivityForResult(pickIntent, IMAGE_REQUEST_CODE);
                mDialog.dismiss();
                break;
            case R.id.cancel:
                mDialog.dismiss();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds a new bottom-anchored picker dialog on each call and routes its three buttons to
     * onClick.
     */
    private void takePhotos() {
        mDialog = new CustomDialog(this, 0,
                0, R.layout.dialog_photo, R.style.pop_anim_style, Gravity.BOTTOM, 0);
        mDialog.setCancelable(true);
        Button takePicture = mDialog.findViewById(R.id.take_picture);
        Button selectFromGallery = mDialog.findViewById(R.id.select_from_gallery);
        Button cancel = mDialog.findViewById(R.id.cancel);
        takePicture.setOnClickListener(this);
        selectFromGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, including the camera case where tempFile was already
        // created.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:// 如果是直接从相机获取
                    if (tempFile != null){
                        // Uri.fromFile(...).getPath() gives back the file's absolute path, which
                        // is the form Glide and the upload both take.
                        String path = Uri.fromFile(tempFile).getPath();
                        Glide.with(this).load(path).into(mPhoto);
                        upPhotoToQiniu(path);
                    }
                    break;
                case IMAGE_REQUEST_CODE:// 如果是调用相册
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // Asks MediaStore for the file path column, because Glide and the upload
                        // here are given a path, not a content Uri. A provider without a cursor, a
                        // row or a path for the pick changes nothing.
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                            String imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            if (imagePath != null) {
                                Glide.with(this).load(imagePath).into(mPhoto);
                                upPhotoToQiniu(imagePath);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Uploads the file under a generated key, then registers that key with the server: as the
     * profile picture when code is "0", otherwise in the album. If the upload fails, only a popup
     * is shown and mUrl stays as it was.
     */
    public void upPhotoToQiniu(String filePath) {
        // randomNumber starts in 0..999999 and always ends as six digits. A value of 9xxxxx stays; anything
        // else gets 100000 added, so 42 becomes 100042 and 123456 becomes 223456.
        int randomNumber = (int) (Math.random() * (1000000));
        String randomText = String.valueOf(randomNumber);
        if (randomText.length()==6&&randomText.substring(0,1).equals("9")){
            System.out.println(randomNumber);
        }else{
            randomNumber=randomNumber+100000;
            System.out.println(randomNumber);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without loading any
        // pixels.
        options.inJustDecodeBounds = true;
        // 只读取图片尺寸，用于生成文件名
        BitmapFactory.decodeFile(filePath, options);
        // The time and randomNumber are added as numbers before string concatenation starts. For example,
        // 1000000000000 + 223456 gives "1000000223456s=640.000000-480.000000.jpg". A file that
        // cannot be decoded yields -1 for both sizes.
        String keyName = System.currentTimeMillis()+randomNumber +"s="+String.valueOf(options.outWidth)+".000000-"+ String.valueOf(options.outHeight)+".000000.jpg";
        // success receives the stored key. It becomes mUrl and is what the caller gets back as
        // url.
        QnUploadHelper.uploadPic(filePath, keyName, qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String key) {
                mUrl = key;
                if ("0".equals(code)){//上传头像
                    // The profile update stores the new key in tempStr7th and sets imgStatus to
                    // "2"; the body is JSON built from the map.
                    Map<String,String> map=new HashMap<>();
                    map.put("tempStr7th",mUrl);
                    map.put("imgStatus","2");
                    Log.e("1111",key);
                    JSONObject object=new JSONObject(map);
                    RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
                    // Reads the login token again from SPUtils rather than using mToken.
                    HttpUtils.update(PhotoActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                        @Override
                        public void success(BaseJson base) {
                            if(base.getCode()==0){
                                Intent intent=new Intent();
                                intent.putExtra("url",mUrl);
                                // Only a code 0 reply returns the new url. Any other code closes
                                // the screen without a result, and an error leaves it open with
                                // the message.
                                setResult(RESULT_OK,intent);
                                finish();
                            }else{
                                finish();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            UiUtils.PopWindowsPop(PhotoActivity.this, mPhoto, msg);
                        }
                    });
                }else{//上传相册
                    // The album call sends code as imgCode and the key as imgUrl, serialized by
                    // Gson. Its result handling matches the profile branch.
                    RequestParams params=new RequestParams();
                    params.setImgCode(code);
                    params.setImgUrl(key);
                    String param=new Gson().toJson(params);
                    RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param);
                    HttpUtils.upPhoto(PhotoActivity.this, mToken, body, new RequestBack() {
                        @Override
                        public void success(BaseJson base) {
                            if(base.getCode()==0){
                                Intent intent=new Intent();
                                intent.putExtra("url",mUrl);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else{
                                finish();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            UiUtils.PopWindowsPop(PhotoActivity.this, mPhoto, msg);
                        }
                    });
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.e("111",key);
                // An upload failure keeps the screen open, so the user can try again.
                UiUtils.PopWindowsPop(PhotoActivity.this, mPhoto, "Network Connection Failure");

            }
        });
    }
    private void showDialog() {
        mToastDialog = new ToastDialog(this, 0,
                0, R.layout.dialog_toast, 0, Gravity.CENTER, 0);
        mToastDialog.setCancelable(false);
        mToastDialog.show();
    }

    /**
     * Bound through the generated view binding. iv_back closes the screen here the same way it
     * does in onClick.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // The confirm dialog is built once and reused. Its delete listener reads code only
                // when clicked, so it always picks the branch for the current value.
                if (customDialog==null){
                    customDialog= new CustomDialog(PhotoActivity.this,R.layout.layout_dialog_delete,R.style.pop_anim_style,Gravity.CENTER,0);
                    ((TextView)customDialog.findViewById(R.id.tv_content)).setText("Are you sure delete the image?");
                    customDialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            if ("0".equals(code)){
                                deleteImg();
                            }else{
                                deleteAlbum();
                            }
                        }
                    });
                    customDialog.findViewById(R.id.tv_cancel).setSelected(true);
                    customDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                }
                customDialog.show();
                break;
        }
    }

    /**
     * Removes mUrl from the album. A reply with code 0 sets RESULT_OK with no data; any other code
     * closes the screen without a result. A request error keeps the screen open and shows the
     * message.
     */
    public void deleteAlbum() {
        Map<String,String> map=new HashMap<>();
        map.put("imgUrl",mUrl);
        JSONObject object=new JSONObject(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
        HttpUtils.deleteAlbum(PhotoActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
            @Override
            public void success(BaseJson base) {
                    if(base.getCode()==0){
                        setResult(RESULT_OK);
                    }
                    finish();
            }

            @Override
            public void error(String msg) {
                UiUtils.PopWindowsPop(PhotoActivity.this, mPhoto, msg);
            }
        });
    }

    /**
     * Clears the profile picture by emptying imgUrl and tempStr7th, setting imgStatus to "0" and
     * sending the old key as temp_str11th. The reply is handled the same way as in deleteAlbum.
     */
    public void deleteImg() {
        Map<String,String> map=new HashMap<>();
        map.put("imgUrl","");
        map.put("imgStatus","0");
        map.put("tempStr7th","");
        map.put("temp_str11th",mUrl);
        JSONObject object=new JSONObject(map);
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
        HttpUtils.upData(PhotoActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
            @Override
            public void success(BaseJson base) {
               if(base.getCode()==0){
                   setResult(RESULT_OK);
               }
                finish();
            }

            @Override
            public void error(String msg) {
                UiUtils.PopWindowsPop(PhotoActivity.this, mPhoto, msg);
            }
        });
    }

}
