/*
 * Lets a user write feedback text, attach picked images shown in a three-column grid, and send
 * both to the server. Sending checks the text, resets the upload state and asks for an upload
 * token. With that token every non-empty image path is uploaded, and once enough uploads have
 * succeeded the collected URLs are joined and posted with the text as JSON. imagePaths is shared
 * with the adapter: picker results add to it and the adapter's delete callback removes from it.
 * The loading dialog opened before the token request stays up until a failure or the final post's
 * reply closes it.
 */
package com.evnezo.hookup.bdsm.activity.setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.setting.FeedBackImgAdapter;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.PictureSelectorConfig;
import com.evnezo.hookup.bdsm.utils.QnUploadHelper;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeedBackActivity extends BaseTitleActivity {
    @BindView(R.id.feedback_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.top_view)
    View topview;
    @BindView(R.id.contentTv)
    EditText contentTv;
    @BindView(R.id.bottom_view)
    View bottom_view;
    FeedBackImgAdapter feedBackImgAdapter;
    /**
     * Local paths of the attached images in pick order; this same list object is handed to the
     * adapter, so each change here is followed by a notify call.
     */
    List<String> imagePaths;
    /**
     * Counts the successful uploads of the current send, starting at zero, and is compared with
     * the last index of imagePaths to decide when to post.
     */
    int uploadIndex;
    private String compressPath = "";
    /**
     * Remote URLs of the uploaded images, in the order their uploads complete rather than the
     * order they were picked.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Feedback category and target, read from the launching intent and sent unchanged in the post.
     */
    String type;

    String targetId;
    @Override
    public int intiLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Send us feedback");
        type =getIntent().getStringExtra("type");
        targetId =getIntent().getStringExtra("targetId");
        // A missing or empty targetId is sent as "0".
        if(TextUtils.isEmpty(targetId)){
            targetId="0";
        }
        contentTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Past 50000 characters the text is cut to its first 49999 and a toast is shown;
                // setText fires this watcher again, but the shorter text no longer passes the
                // check.
                if(text.length() > 50000){
                    Toast.makeText(FeedBackActivity.this, "Content should not be greater than 50000 ", Toast.LENGTH_LONG).show();
                    contentTv.setText(text.substring(0,49999));
                }

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imagePaths = new ArrayList<>();
        feedBackImgAdapter = new FeedBackImgAdapter(this, imagePaths);
        recyclerView.setAdapter(feedBackImgAdapter);
        feedBackImgAdapter.setFeedbackInter(new FeedBackImgAdapter.FeedbackInter() {
            @Override
            public void click() {
                // The add cell opens the single-picture picker, whose result comes back through
                // onActivityResult.
                PictureSelectorConfig.initSingleConfig(FeedBackActivity.this,false);
            }

            @Override
            public void delete(int position) {
                // position must be a valid index into imagePaths, and the whole grid is redrawn
                // afterwards.
                imagePaths.remove(position);
                feedBackImgAdapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void initData() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation is applied after the base back handling has run.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Takes the best available file of each picked item, preferring the compressed file, then the
     * cut file, then the original, and appends it to imagePaths so the grid shows it.
     */
    private void refreshAdapter(List<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.isCompressed()) {
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                compressPath = media.getCompressPath();
            } else if (media.isCut()) {
                compressPath = media.getCutPath();
            } else {
                compressPath = media.getPath();
            }
            imagePaths.add(compressPath);
            feedBackImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            // 188: picture selector request code
            if (requestCode == 188) {
                refreshAdapter(PictureSelector.obtainMultipleResult(data));

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.blackImg, R.id.sendBtn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blackImg:
            // Both the back image and the send button submit the feedback.
            case R.id.sendBtn1:
                send();
                break;
        }
    }

    private void getToken() {
        // This loading dialog is dismissed in postInfo's callbacks, or where the token or an upload fails.
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupTokenData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    // Code 0 means the data field holds the upload token string; any other code
                    // closes the dialog and shows the server message.
                    String token = (String) baseJson.getData();
                    uploadImages(token);
                } else {
                    DialogUtils.dismissLoadingDialog();
                    UiUtils.PopWindowsPop(FeedBackActivity.this, topview, baseJson.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "请求失败，请重试");
            }
        });
    }

    private void uploadImages(String upToken) {
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        final long timeInMillis = calendar.getTimeInMillis();

        String keyName = new Date().getTime() + uploadIndex + ".png";

        uploadedUrls.clear();
        if (imagePaths.size() >= 1) {
            for (String path : imagePaths) {
                if (!TextUtils.isEmpty(path)) {
                    // randomNumber falls between 0 and 999999. A six-digit value starting with 9
                    // is kept and any other value gets 100000 added, so 42 becomes 100042 and
                    // 523456 becomes 623456.
                    int randomNumber = (int) (Math.random() * 1E06);// 获取6位随机数

                    String randomText = String.valueOf(randomNumber);
                    if (randomText.length() == 6 && randomText.substring(0, 1).equals("9")) {
                        System.out.println(randomNumber);
                    } else {
                        randomNumber = 100000 + randomNumber;
                        System.out.println(randomNumber);
                    }


                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds are decoded, which fills outWidth and outHeight without
                    // loading the pixels, so the key can carry the image size.
                    options.inJustDecodeBounds =true;
                    BitmapFactory.decodeFile(path, options);

                    long now = System.currentTimeMillis();
                    // now and randomNumber are both numbers, so they are added together before the
                    // string concatenation. With now at 1000, a random value of 100042 and a
                    // 640x480 image, the key is "101042s=640.000000-480.000000.jpg".
                    String uploadKey = now + randomNumber+ "s="+options.outWidth+".000000-"+options.outHeight+".000000.jpg";
                    QnUploadHelper.uploadPic(path, uploadKey, upToken, new QnUploadHelper.UploadCallBack() {
                        @Override
                        public void success(String url) {
                            // URLs collect in completion order. Each success advances
                            // uploadIndex, and the one that finds it at the last index posts the
                            // feedback.
                            uploadedUrls.add(url);
                            // With three images the first two successes raise uploadIndex to 1 and
                            // then 2, and the third finds it at 2, the last index, and posts.
                            if (uploadIndex < imagePaths.size() - 1) {
                                uploadIndex++;
                            } else {
                                postInfo();
                            }

                        }

                        @Override
                        public void fail(String key, ResponseInfo info) {
                            // A failed upload closes the dialog and shows the error; since one
                            // success is then missing, no callback reaches the posting branch for
                            // this send.
                            DialogUtils.dismissLoadingDialog();
                            UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "error" + info.error);
                        }
                    });
                }
            }
        } else {
            // no images to upload, send the text right away
            postInfo();
        }


    }

    /**
     * Joins the uploaded URLs with semicolons, so ["a","b"] gives "a;b" and a send with no uploads
     * gives an empty imgs value. It then posts the text, type, targetId, imgs, app type and stored
     * user id as a JSON body.
     */
    private void postInfo() {
        String imgs="";
        StringBuilder joinedUrls=new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            if(i==0){
                joinedUrls = new StringBuilder(uploadedUrls.get(i));
            }else{
                joinedUrls.append(";").append(uploadedUrls.get(i));
            }
        }
        imgs = joinedUrls.toString();

        String content = contentTv.getText().toString();
        Map<String,Object> params= new HashMap<>();
        params.put("appType", HttpUtils1.appType);
        params.put("content",content);
        params.put("type",type);
        params.put("targetId",targetId);
        params.put("imgs",imgs);
        params.put("userId", ""+SPUtils.getInt("userid"));
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        HttpUtils.getfeedbackData(body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                // Code 0 shows a confirmation and closes the screen; other codes keep the screen
                // open and show the server message.
                if (baseJson.getCode() == 0) {
                    UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "successful");
                    finish();
                } else {
                    UiUtils.PopWindowsPop(FeedBackActivity.this,
                            topview, baseJson.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(FeedBackActivity.this, topview, "network error");
            }
        });
    }
    private void send() {
        // Empty text stops the send before any network call.
        String contentStr = contentTv.getText().toString();
        if(TextUtils.isEmpty(contentStr)){
            UiUtils.PopWindowsPop(this, topview,"please input content");
            return;
        }
        // Both are reset so that a new send after a failed one starts with no URLs and an index of
        // zero.
        uploadedUrls.clear();
        uploadIndex=0;
        getToken();
    }

}
