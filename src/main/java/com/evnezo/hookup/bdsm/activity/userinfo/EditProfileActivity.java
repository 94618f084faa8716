/*
 * Shows the signed-in user's profile and lets them edit it. getData fetches an upload token and
 * the user record in two independent requests. A successful user response fills every section
 * through setData: the basic line, role tags, three detail lines, about me, looking for, the head
 * photo and up to six album photos. When the stored "is_pending" flag is set, review overlays are
 * shown too. Edit icons open editor activities with the current values, and any RESULT_OK from
 * them refetches everything. Photo slots 0 (head) to 6 share one index across mCircleAlbums,
 * mPendingImgs, mPendingTvs, mUrls and the request codes. A picked or captured image is previewed
 * at currentSlot and uploaded with QnUploadHelper, then saved to the server.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.base.GlideUtils;
import com.evnezo.hookup.bdsm.bean.user.UserDataBean;
import com.evnezo.hookup.bdsm.dialog.CustomDialog;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.retrifit.RequestParams;
import com.evnezo.hookup.bdsm.utils.AndroidWorkaround;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.PhotoUtils;
import com.evnezo.hookup.bdsm.utils.QnUploadHelper;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.evnezo.hookup.bdsm.view.FlowLayout;
import com.qiniu.android.http.ResponseInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 编辑个人资料
 */

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_back)
    ImageView back;

    @BindView(R.id.isMembersImg)
    ImageView isMembersImg;       //会员标志

    @BindView(R.id.userName)
    TextView userName;          //用户昵称

    @BindView(R.id.userRegion)
    TextView userRegion;

    /**
     * Slot views in index order: 0 is the head photo and 1 to 6 are the album photos. onClick
     * turns a tapped view into its slot with indexOf, so this order must match mUrls and the two
     * pending lists.
     */
    @BindViews({R.id.add_picture, R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4, R.id.photo5, R.id.photo6})
    List<CircleImageView> mCircleAlbums;

    /**
     * Review overlay icons, indexed by the same slot numbers as mCircleAlbums.
     */
    @BindViews({R.id.pending_head, R.id.pend_photo1, R.id.pend_photo2, R.id.pend_photo3, R.id.pend_photo4, R.id.pend_photo5, R.id.pend_photo6})
    List<CircleImageView> mPendingImgs;

    /**
     * Review labels ("Pending" or "Refused"), indexed by the same slot numbers as mCircleAlbums.
     */
    @BindViews({R.id.pend_head, R.id.pend_photo1_tv, R.id.pend_photo2_tv, R.id.pend_photo3_tv, R.id.pend_photo4_tv, R.id.pend_photo5_tv, R.id.pend_photo6_tv})
    List<TextView> mPendingTvs;

    @BindView(R.id.aboutMeText)
    TextView aboutMeText;

    @BindView(R.id.lookingForText)
    TextView lookingForText;

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;

    @BindView(R.id.clock)
    ImageView clock;

    /**
     * Each of these icons is handled in onClick, which opens the matching editor activity for a
     * result.
     */
    @BindViews({R.id.edit_basic, R.id.iv_my_role, R.id.edit_details, R.id.edit_about_me, R.id.edit_looking_for})
    List<ImageView> editList;

    /**
     * Receives the three comma-joined summaries that setDetails builds, in the order 0, 1, 2.
     */
    @BindViews({R.id.detailsOne, R.id.detailsTwo, R.id.detailsThree})
    List<RadioButton> listDetail;

    @BindView(R.id.tv_year)
    TextView mTvYear;

    /**
     * The request codes below must stay apart from 0 to 6, because onActivityResult treats those
     * numbers as PhotoActivity results for a slot.
     */
    public static final int REQUEST_PERMISSIONS = 106;
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;
    public static final int REQUEST_ABOUT_ME = 1020;
    private static final int REQUEST_LOOKING = 105;
    private static final int REQUEST_DETAIL = 104;
    private static final int REQUEST_BASIC = 103;
    /**
     * Set when the camera is chosen, and read again when CAMERA_REQUEST_CODE returns to find the
     * captured image.
     */
    private File tempFile = null;
    /**
     * Created by takePhotos; its three buttons route to onClick, which dismisses it after acting.
     */
    private CustomDialog mDialog;

    //紧俏最大的那张照片下标，头像?...1-6
    private int order = 0;

    //currentSlot  获得点击照片的对应下标
    private int currentSlot = 0;
    /**
     * Image keys per slot (0 is head, 1 to 6 album), appended to the image base address when
     * loaded; empty or null marks a slot as empty, which decides in changeImg whether a tap views
     * the photo or picks a new one.
     */
    private String[] mUrls = new String[7];
    /**
     * Filled by setBasic from the server record and passed unchanged to EditBasicInfoActivity.
     */
    private int mGender, mMemberLevel, mSugar, mAge, mPendingStatus;
    private String nickName = "", mCountry = "", mCity = "", mProvince = "";
    String sugarText = "", sex = "";
    private String mUrl, mToken, mSignature, mFirst;

    /**
     * Arrives asynchronously from getData; upPhotoToQiniu uses whatever value is present when the
     * upload starts.
     */
    private String qiNiuToken;
    private List photos = new ArrayList<>();
    /**
     * Read from preferences in initView; every review overlay in setHead, setAboutMe and
     * setPhotoPending is skipped when false.
     */
    private boolean isShowPending = false;

    //寻找对象页面
    String sexualOrientation = "";
    String ageRange = "";
    String friendShip = "";
    String distance = "";

    //基本描述性格页面
    String height = "";
    String bodyType = "";
    String eye = "";
    String about = "";
    String hair;
    String sign;
    String personality;

    //Profile 9．sub parameters
    String language;
    String occupation;
    String education;
    String music;

    //Profile 7．sub parameters
    String income;
    String car;
    String roles;
    String drinking;
    String smoking;
    String orientation;

    /**
     * Latest user record; replaced only on a response with code 0, and read by every set* method
     * and by the role editor launch.
     */
    UserDataBean mUserDataBean;
    /**
     * One intent reused for every PhotoActivity launch; its extras are overwritten each time.
     */
    Intent photoIntent = new Intent();

    @Override
    public void initView() {
        // Draws content under the status bar, with the top_view element standing in for its
        // height.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Listeners and the permission request come first; the pending flag is read before getData
        // so the review overlays are decided by the time the response arrives.
        initListener();
        initPermission();
        isShowPending = SPUtils.getBoolean("is_pending");
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_profile;
    }


    /**
     * Also runs after any editor returns RESULT_OK, so every section is rebuilt from the server
     * rather than patched locally.
     */
    private void getData() {
        mToken = SPUtils.getString(Constant.TOKEN);
        int userId = SPUtils.getInt("userid");
        //用户id未获取到不发送请求
        if (TextUtils.isEmpty(mToken) || userId == 0) {
            return;
        }
        // The upload token request and the user info request run independently; either may answer
        // first.
        HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {
            @Override
            public void resultCallBack(QiniuBean bean) {
                if (bean.getCode() == 0) {
                    qiNiuToken = bean.getData();
                } else {
                    UiUtils.PopWindowsPop(EditProfileActivity.this, back, bean.getMsg());
                }
            }

            @Override
            public void resultThrowableCallBack(Throwable e) {
                UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
            }
        });
        // Only a code of 0 stores the record and fills the views; any other code shows the server
        // message.
        HttpUtils.getUserInfoData(this, mToken, userId, new HttpUtils.ResultCallBack<UserDataBean>() {
            @Override
            public void resultCallBack(UserDataBean bean) {
                if (bean.getCode() == 0) {
                    mUserDataBean = bean;
                    setData();
                } else {
                    UiUtils.PopWindowsPop(EditProfileActivity.this, back, bean.getMsg());
                }
            }

            @Override
            public void resultThrowableCallBack(Throwable e) {
                UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
            }
        });

    }

    /**
     * Album slots, edit icons and back share this activity's onClick; the dialog buttons are
     * registered later in takePhotos.
     */
    private void initListener() {
        for (CircleImageView circleImageView : mCircleAlbums) {
            circleImageView.setOnClickListener(this);
        }
        for (ImageView image : editList) {
            image.setOnClickListener(this);
        }
        back.setOnClickListener(this);
    }

    private void setData() {
        if (mUserDataBean == null && back != null) {
            return;
        }
        // The plain imgUrl is kept as the head photo fallback that setHead uses when tempStr7th is
        // empty.
        mUrl = mUserDataBean.getData().getUserInfo().getImgUrl();
        setBasic();
        setRole();
        setDetails();
        setAboutMe();
        setLookingFor();
        setHead();
        setPhoto();
    }

    /**
     * Builds one line from age, gender, sugar text, city, tempStr5th and tempStr6th, skipping
     * empty values and the literal text "null". For example, age 30, gender 2, sugar 0, city
     * "Austin" and both extras "null" give "30, Cougar, Austin".
     */
    private void setBasic() {
        UserDataBean.DataBean.UserInfoBean userInfo = mUserDataBean.getData().getUserInfo();
        nickName = userInfo.getNickName();
        mMemberLevel = userInfo.getMemberLevel();
        mGender = userInfo.getGender();
        mSugar = userInfo.getIsSugar();
        mAge = userInfo.getAge();
        mCountry = userInfo.getCountry();
        mCity = userInfo.getCity();
        mProvince = userInfo.getProvince();
        String level = userInfo.getTempStr5th();
        String years = userInfo.getTempStr6th();
        //基本资料
        userName.setText(nickName);
        if (mMemberLevel > 0) {
            isMembersImg.setImageResource(R.mipmap.me_icon_vip);
        }
        // The line always starts with the age, so later parts are added after ", ".
        String basicProfile = "" + mAge;
        // Gender 1 shows "Man" and gender 2 shows "Cougar". Any other gender adds no gender or
        // sugar text. The sugar text starts empty on every load, so turning sugar off clears it.
        sugarText = "";
        if (mGender == 1) {
            sex = "Man";
            if (mSugar == 1) {
                sugarText = "Sugar Baby";
            }
        } else if (mGender == 2) {
            sex = "Cougar";
            if (mSugar == 1) {
                sugarText = "Cougar";
            }
        }
        if (!TextUtils.isEmpty(sex)) {
            basicProfile = !TextUtils.isEmpty(basicProfile) ? basicProfile + ", " + sex : sex;
        }
        if (!TextUtils.isEmpty(sugarText) && !sugarText.equals("null")) {
            basicProfile = !TextUtils.isEmpty(basicProfile) ? basicProfile + ", " + sugarText : sugarText;
        }
        if (!TextUtils.isEmpty(mCity) && !"null".equals(mCity)) {
            basicProfile = !TextUtils.isEmpty(basicProfile) ? basicProfile + ", " + mCity : mCity;
        }
        if (!TextUtils.isEmpty(level) && !"null".equals(level)) {
            basicProfile = !TextUtils.isEmpty(basicProfile) ? basicProfile + ", " + level : level;
        }
        if (!TextUtils.isEmpty(years) && !"null".equals(years)) {
            basicProfile = !TextUtils.isEmpty(basicProfile) ? basicProfile + ", " + years : years;
        }
        userRegion.setText(basicProfile);
    }

    /**
     * Role tags come from tempStr10th split on commas; "a,b" gives two tags.
     */
    private void setRole() {
        //我的角色
        String myRole = mUserDataBean.getData().getUserInfo().getTempStr10th();
        String myEvnezo = mUserDataBean.getData().getUserInfo().getTempStr12th();
        if (!TextUtils.isEmpty(myRole)) {
            String[] userRole = myRole.split(",");
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 8, 10, 5);
            if (mFlowLayout != null) {
                // Clearing first keeps a reload after an editor returns from duplicating the tags.
                mFlowLayout.removeAllViews();
            }
            for (String role : userRole) {
                TextView textView = new TextView(this);
                textView.setPadding(28, 10, 28, 10);
                textView.setText(role);
                textView.setMaxEms(10);
                textView.setSelected(true);
                textView.setSingleLine();
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.selector_role_bg);
                textView.setLayoutParams(params);
                mFlowLayout.addView(textView, params);
            }
        }

        //我的kinky时间
        if (!TextUtils.isEmpty(myEvnezo)) {
            if (Integer.parseInt(myEvnezo) > 1) {
                mTvYear.setText("I have been evnezo for " + myEvnezo + " years");
            } else {
                mTvYear.setText("I have been evnezo for " + myEvnezo + " year");
            }
        } else {
            mTvYear.setVisibility(View.GONE);
        }
    }

    /**
     * Builds three summary lines. Each one joins its non-empty values that are not the literal
     * text "null" with ", " and ends with "." only if something was added: height "170cm" and eye
     * "brown" with the rest empty give "170cm, brown.", and all empty gives "".
     */
    private void setDetails() {
        UserDataBean.DataBean.UserInfoBean userInfo = mUserDataBean.getData().getUserInfo();
        height = userInfo.getSpareStr1st();
        bodyType = userInfo.getSpareStr2nd();
        eye = userInfo.getSpareStr3rd();
        hair = userInfo.getSpareStr4th();
        sign = userInfo.getSpareStr5th();
        personality = userInfo.getSpareStr6th();

        //Profile 5.
        String profile = "";
        profile = !TextUtils.isEmpty(height) && !"null".equals(height) ? profile + height : profile;
        profile = !TextUtils.isEmpty(bodyType) && !"null".equals(bodyType) ? (!TextUtils.isEmpty(profile) ? profile + ", " + bodyType : bodyType) : profile;
        profile = !TextUtils.isEmpty(eye) && !"null".equals(eye) ? (!TextUtils.isEmpty(profile) ? profile + ", " + eye : eye) : profile;
        profile = !TextUtils.isEmpty(hair) && !"null".equals(hair) ? (!TextUtils.isEmpty(profile) ? profile + ", " + hair : hair) : profile;
        profile = !TextUtils.isEmpty(sign) && !"null".equals(sign) ? (!TextUtils.isEmpty(profile) ? profile + ", " + sign : sign) : profile;
        profile = !TextUtils.isEmpty(personality) && !"null".equals(personality) ? (!TextUtils.isEmpty(profile) ? profile + ", " + personality : personality) : profile;
        profile = !TextUtils.isEmpty(profile) ? profile + "." : profile;
        listDetail.get(0).setText(profile);
        //Profile 9.
        language = userInfo.getSpareStr7th();
        occupation = userInfo.getSpareStr8th();
        education = userInfo.getSpareStr9th();
        music = userInfo.getSpareStr10th();

        profile = "";
        profile = !TextUtils.isEmpty(language) && !"null".equals(language) ? profile + language : profile;
        profile = !TextUtils.isEmpty(occupation) && !"null".equals(occupation) ? (!TextUtils.isEmpty(profile) ? profile + ", " + occupation : occupation) : profile;
        profile = !TextUtils.isEmpty(education) && !"null".equals(education) ? (!TextUtils.isEmpty(profile) ? profile + ", " + education : education) : profile;
        profile = !TextUtils.isEmpty(music) && !"null".equals(music) ? (!TextUtils.isEmpty(profile) ? profile + ", " + music : music) : profile;
        profile = !TextUtils.isEmpty(profile) ? profile + "." : profile;
        listDetail.get(1).setText(profile);
        //Profile 7.
        income = userInfo.getSpareStr11th();
        car = userInfo.getSpareStr12th();
        // The roles value is the same tempStr10th shown as tags; onClick passes it to the detail
        // editor under the "house" key.
        roles = userInfo.getTempStr10th();
        drinking = userInfo.getSpareStr14th();
        smoking = userInfo.getSpareStr15th();
        orientation = userInfo.getSpareStr16th();
        profile = "";
        profile = !TextUtils.isEmpty(income) && !"null".equals(income) ? profile + income : profile;
        profile = !TextUtils.isEmpty(car) && !"null".equals(car) ? (!TextUtils.isEmpty(profile) ? profile + ", " + car : car) : profile;
        profile = !TextUtils.isEmpty(roles) && !"null".equals(roles) ? (!TextUtils.isEmpty(profile) ? profile + ", " + roles : roles) : profile;
        profile = !TextUtils.isEmpty(drinking) && !"null".equals(drinking) ? (!TextUtils.isEmpty(profile) ? profile + ", " + drinking : drinking) : profile;
        profile = !TextUtils.isEmpty(smoking) && !"null".equals(smoking) ? (!TextUtils.isEmpty(profile) ? profile + ", " + smoking : smoking) : profile;
        profile = !TextUtils.isEmpty(orientation) && !"null".equals(orientation) ? (!TextUtils.isEmpty(profile) ? profile + ", " + orientation : orientation) : profile;
        profile = !TextUtils.isEmpty(profile) ? profile + "." : profile;
        listDetail.get(2).setText(profile);
    }

    /**
     * Prefers tempStr7th for the head photo and falls back to mUrl, which gets no review overlay.
     */
    private void setHead() {

        // The user info response can arrive after the activity is finished, and Glide refuses
        // loads for a destroyed activity.
        if (isDestroyed()) return;
        //头像照片
        String imgUrl = mUserDataBean.getData().getUserInfo().getTempStr7th();

        if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load("http://img.example/" + imgUrl).apply(GlideUtils.options()).into(mCircleAlbums.get(0));
            setWhiteBorder(mCircleAlbums.get(0));
            mUrls[0] = imgUrl;

            if (isShowPending) {
                //审核状态
                int pendingImg = mUserDataBean.getData().getUserInfo().getImgStatus();
                // Status 1 hides the overlay, 2 shows a white clock with "Pending", and 3 shows a
                // red clock with "Refused"; any other value leaves the overlay as it was.
                switch (pendingImg) {
                    case 1:
                        mPendingTvs.get(0).setVisibility(View.GONE);
                        mPendingImgs.get(0).setVisibility(View.GONE);
                        break;
                    case 2:
                        mPendingImgs.get(0).setVisibility(View.VISIBLE);
                        mPendingImgs.get(0).setImageResource(R.mipmap.head_clock_white);
                        mPendingTvs.get(0).setVisibility(View.VISIBLE);
                        mPendingTvs.get(0).setText("Pending");
                        mPendingTvs.get(0).setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 3:
                        mPendingImgs.get(0).setVisibility(View.VISIBLE);
                        mPendingImgs.get(0).setImageResource(R.mipmap.head_clock_red);
                        mPendingTvs.get(0).setVisibility(View.VISIBLE);
                        mPendingTvs.get(0).setTextColor(getResources().getColor(R.color.age_sel));
                        mPendingTvs.get(0).setText("Refused");
                        break;
                    default:
                        break;
                }
            }

        } else if (!TextUtils.isEmpty(mUrl)) {
            mUrls[0] = mUrl;
            Glide.with(this).load("http://img.example/" + mUrl).apply(GlideUtils.options()).into(mCircleAlbums.get(0));
            setWhiteBorder(mCircleAlbums.get(0));
        }

    }

    /**
     * Shows tempStr2nd with its review state from spareNum1st, or else tempStr1st without review
     * state, or else a placeholder in the highlight color. The about field keeps only real text,
     * so the placeholder is never sent to AboutMeActivity.
     */
    private void setAboutMe() {
        mSignature = mUserDataBean.getData().getUserInfo().getTempStr2nd();
        mPendingStatus = mUserDataBean.getData().getUserInfo().getSpareNum1st();
        mFirst = mUserDataBean.getData().getUserInfo().getTempStr1st();
        if (!TextUtils.isEmpty(mSignature) && !mSignature.equals("null")) {
            aboutMeText.setText(mSignature);
            aboutMeText.setTextColor(getResources().getColor(R.color.theme1));
            aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
            about = mSignature;

            if (isShowPending) {
                // Statuses 0 and 1 look the same; 2 and 3 dim the text and show the pending or
                // refused clock.
                switch (mPendingStatus) {
                    case 0:
                        clock.setVisibility(View.GONE);
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
                        break;
                    case 1:
                        clock.setVisibility(View.GONE);
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
                        break;
                    case 2:
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.touming_60_black));
                        clock.setVisibility(View.VISIBLE);
                        clock.setImageResource(R.mipmap.pending);
                        break;
                    case 3:
                        clock.setVisibility(View.VISIBLE);
                        clock.setImageResource(R.mipmap.refused);
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.touming_60_black));
                        break;
                    default:
                        break;
                }
            }

        } else if (!TextUtils.isEmpty(mFirst) && !mFirst.equals("null")) {
            aboutMeText.setText(mFirst);
            about = mFirst;
            clock.setVisibility(View.GONE);
            aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
        } else {
            aboutMeText.setText("A clever content attracts mor attention.");
            aboutMeText.setTextColor(getResources().getColor(R.color.age_sel));
            clock.setVisibility(View.GONE);
            aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
        }

    }

    /**
     * A null value from the server leaves the field as it was, so the intent extras for
     * LookingForActivity hold either the previous value or "" and not null.
     */
    private void setLookingFor() {
        UserDataBean.DataBean.UserInfoBean userInfo = mUserDataBean.getData().getUserInfo();
        if (userInfo.getSpareStr17th() != null) {
            sexualOrientation = userInfo.getSpareStr17th();
        }
        if (userInfo.getSpareStr18th() != null) {
            ageRange = userInfo.getSpareStr18th();
        }
        if (userInfo.getSpareStr19th() != null) {
            friendShip = userInfo.getSpareStr19th();
        }
        if (userInfo.getSpareStr20th() != null) {
            distance = userInfo.getSpareStr20th();
        }
        String lookingFor = "";
        // Joined with the same rule as setDetails: non-empty values that are not the literal text
        // "null", separated by ", ", and ending with "." when anything was added.
        lookingFor = !TextUtils.isEmpty(sexualOrientation) && !"null".equals(sexualOrientation) ? lookingFor + sexualOrientation : lookingFor;
        lookingFor = !TextUtils.isEmpty(ageRange) && !"null".equals(ageRange) ? (!TextUtils.isEmpty(lookingFor) ? lookingFor + ", " + ageRange : ageRange) : lookingFor;
        lookingFor = !TextUtils.isEmpty(friendShip) && !"null".equals(friendShip) ? (!TextUtils.isEmpty(lookingFor) ? lookingFor + ", " + friendShip : friendShip) : lookingFor;
        lookingFor = !TextUtils.isEmpty(distance) && !"null".equals(distance) ? (!TextUtils.isEmpty(lookingFor) ? lookingFor + ", " + distance : distance) : lookingFor;
        lookingFor = !TextUtils.isEmpty(lookingFor) ? lookingFor + "." : lookingFor;
        lookingForText.setText(lookingFor);
    }

    /**
     * Server photo i goes into slot i + 1. An entry with an empty url still gets its mUrls slot
     * written and counts toward order.
     */
    private void setPhoto() {
        photos = mUserDataBean.getData().getPhotos();
        if (photos == null) {
            return;
        }
        for (int i = 0; i < photos.size(); i++) {
            String url = mUserDataBean.getData().getPhotos().get(i).getImgUrl();
            mUrls[i + 1] = url;
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load("http://img.example/" + url).apply(GlideUtils.options()).into(mCircleAlbums.get(i + 1));
                setAccentBorder(mCircleAlbums.get(i + 1));
                setPhotoPending(i + 1);
            }
        }
        // With three photos order becomes 3, which changeImg uses to allow slot 4 next but not
        // slot 5.
        order = photos.size();
    }

    /**
     * The position is a slot from 1 to 6, so the photo record is read at position - 1. Statuses 1,
     * 2 and 3 map as in setHead, using the album versions of the clock icons.
     */
    private void setPhotoPending(int position) {
        //审核状态
        if (isShowPending) {
            int reviewStatus = mUserDataBean.getData().getPhotos().get(position - 1).getReviewStatus();
            switch (reviewStatus) {
                case 1:
                    mPendingImgs.get(position).setVisibility(View.GONE);
                    mPendingTvs.get(position).setVisibility(View.GONE);
                    break;
                case 2:
                    mPendingImgs.get(position).setVisibility(View.VISIBLE);
                    mPendingImgs.get(position).setImageResource(R.mipmap.ablum_touming_clock_white);
                    mPendingTvs.get(position).setVisibility(View.VISIBLE);
                    mPendingTvs.get(position).setText("Pending");
                    mPendingTvs.get(position).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    mPendingImgs.get(position).setVisibility(View.VISIBLE);
                    mPendingImgs.get(position).setImageResource(R.mipmap.album_touming_clock_red);
                    mPendingTvs.get(position).setVisibility(View.VISIBLE);
                    mPendingTvs.get(position).setText("Refused");
                    mPendingTvs.get(position).setTextColor(getResources().getColor(R.color.age_sel));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Filled album slots get this accent border, and the head slot gets the white one; the width
     * is in the view's pixel units.
     */
    private void setAccentBorder(CircleImageView circleImageView) {
        circleImageView.setBorderColor(getResources().getColor(R.color.bodor_color));
        circleImageView.setBorderWidth(10);
    }


    private void setWhiteBorder(CircleImageView circleImageView) {
        circleImageView.setBorderColor(getResources().getColor(R.color.white));
        circleImageView.setBorderWidth(10);
    }

    @Override
    public void onClick(View v) {
        // Only the editor branches use this intent; each one starts its own activity for a result.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.left_back:
                this.finish();
                break;
            case R.id.add_picture:
            case R.id.photo1:
            case R.id.photo2:
            case R.id.photo3:
            case R.id.photo4:
            case R.id.photo5:
            case R.id.photo6:
                // The tapped view's position in mCircleAlbums is its slot number, from 0 for the
                // head to 6.
                changeImg(mCircleAlbums.indexOf(v));
                break;
            // These three ids belong to the dialog that takePhotos builds, so mDialog is set
            // whenever they are clicked.
            case R.id.select_from_gallery:
                openAlbum();
                mDialog.dismiss();
                break;
            case R.id.take_picture:
                try {
                    tempFile = PhotoUtils.createOriImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The captured image is written to tempFile, which onActivityResult reads when
                // CAMERA_REQUEST_CODE returns.
                startActivityForResult(PhotoUtils.openSysCamera(this, tempFile), CAMERA_REQUEST_CODE);
                mDialog.dismiss();
                break;
            case R.id.cancel:
                mDialog.dismiss();
                break;
            case R.id.edit_about_me:
                intent = new Intent(this, AboutMeActivity.class);
                intent.putExtra("pending_status", mPendingStatus);
                intent.putExtra("about_me", about);
                startActivityForResult(intent, REQUEST_ABOUT_ME);
                break;
            case R.id.edit_looking_for:
                intent = new Intent(this, LookingForActivity.class);
                intent.putExtra("sexualOrientation", sexualOrientation);
                intent.putExtra("ageRange", ageRange);
                intent.putExtra("relationship", friendShip);
                intent.putExtra("distance", distance);
                startActivityForResult(intent, REQUEST_LOOKING);
                break;
            case R.id.edit_details:
                intent = new Intent(this, EditDetailActivity.class);
                intent.putExtra("height", height);
                intent.putExtra("body_type", bodyType);
                intent.putExtra("eye", eye);
                intent.putExtra("hair", hair);
                intent.putExtra("sign", sign);
                intent.putExtra("personality", personality);
                intent.putExtra("language", language);
                intent.putExtra("occupation", occupation);
                intent.putExtra("education", education);
                intent.putExtra("music", music);
                intent.putExtra("income", income);
                intent.putExtra("car", car);
                // The detail editor receives the role list under the "house" key.
                intent.putExtra("house", roles);
                intent.putExtra("drinking", drinking);
                intent.putExtra("smoking", smoking);
                intent.putExtra("orientation", orientation);
                startActivityForResult(intent, REQUEST_DETAIL);
                break;
            case R.id.edit_basic:
                intent = new Intent(this, EditBasicInfoActivity.class);
                intent.putExtra("gender", mGender);
                intent.putExtra("nickName", nickName);
                intent.putExtra("isMember", mMemberLevel);
                intent.putExtra("age", mAge);
                intent.putExtra("sex", sex);
                intent.putExtra("sugar", sugarText);
                intent.putExtra("country", mCountry);
                intent.putExtra("city", mCity);
                intent.putExtra("province", mProvince);
                startActivityForResult(intent, REQUEST_BASIC);
                break;
            // The role editor reuses REQUEST_ABOUT_ME, so its result takes the same reload path
            // through getData; a missing year count is sent as "0".
            case R.id.iv_my_role:
                intent = new Intent(this, RoleActivity.class);
                intent.putExtra("my_role", mUserDataBean.getData().getUserInfo().getTempStr10th());
                String years = mUserDataBean.getData().getUserInfo().getTempStr12th();
                intent.putExtra("years", TextUtils.isEmpty(years) ? "0" : years);
                startActivityForResult(intent, REQUEST_ABOUT_ME);
                break;
        }
    }

    /**
     * A filled slot opens PhotoActivity with the slot number as its request code, so its result
     * comes back through cases 0 to 6 of onActivityResult. An empty slot opens the gallery after
     * the ordering check.
     */
    private void changeImg(int i) {
        currentSlot = i;
        //当前position的下标图片不为空时，弹出查看和替换照片，
        if (!TextUtils.isEmpty(mUrls[i])) {
            photoIntent.setClass(this, PhotoActivity.class);
            photoIntent.putExtra("url", mUrls[currentSlot]);
            photoIntent.putExtra("code", currentSlot + "");
            startActivityForResult(photoIntent, currentSlot);
        } else {
            //照片需按顺序添加
            if (i >= 2 && order <= i - 2) {
                Toast.makeText(this, "Please add them in order", Toast.LENGTH_SHORT).show();
                return;
            }
            openAlbum();
        }
    }

    /**
     * 相册
     */
    private void openAlbum() {
        // The pick result returns as IMAGE_REQUEST_CODE and is resolved to a file path in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * 拍照上传头像
     */
    private void takePhotos() {
        // A bottom sheet that cannot be dismissed by back or an outside touch; each of its
        // buttons, including cancel, closes it through onClick.
        mDialog = new CustomDialog(this, 0, 0, R.layout.dialog_photo,
                R.style.pop_anim_style, Gravity.BOTTOM, 0);
        mDialog.setCancelable(false);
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
        // Cancelled or failed results are ignored, so the slot and all views stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                //修改个人信息时提交更新，重新调取getData()
                case REQUEST_ABOUT_ME:
                    // Editors only report success here; the new values are read back from the
                    // server instead of from the result intent.
                    getData();
                    break;
                case REQUEST_BASIC:
                case REQUEST_DETAIL:
                case REQUEST_LOOKING:
                    getData();
                    break;
                case CAMERA_REQUEST_CODE:
                    if (tempFile != null) {
                        // The camera writes to the file given at launch, so the path comes from
                        // tempFile rather than from the result intent.
                        Uri contentUri = Uri.fromFile(tempFile);
                        String path = contentUri.getPath();
                        showPhotos(path);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    //相册回调
                    if (data != null) {
                        String[] projection = {MediaStore.Images.Media.DATA};
                        // A provider without a cursor, a row or a path for the pick changes nothing.
                        @SuppressWarnings("deprecation")
                        Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
                        if (cursor != null) {
                            // The DATA column holds the picked image's file path, which showPhotos
                            // loads and uploads.
                            int columnIndex = cursor.getColumnIndex(projection[0]);
                            String galleryPhoto = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                            if (galleryPhoto != null) {
                                showPhotos(galleryPhoto);
                            }
                        }
                    }
                    break;
                // Request codes 0 to 6 are the slot numbers that changeImg used when it launched
                // PhotoActivity.
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    changeResultImg(data, requestCode);
                    break;
            }
        }
    }

    /**
     * A null intent from PhotoActivity clears the slot; an intent carrying "url" shows the
     * returned image in that slot.
     */
    private void changeResultImg(Intent data, int requestCode) {
        if (data == null) {
            // changeImg set currentSlot to the same index it used as the request code, so both
            // name the same slot.
            mUrls[currentSlot] = "";
            mCircleAlbums.get(requestCode).setImageResource(requestCode == 0 ? R.mipmap.head : R.mipmap.add_picture);

            //未设置照片，图片和状态都要隐藏
            mPendingImgs.get(requestCode).setVisibility(View.GONE);
            mPendingTvs.get(requestCode).setVisibility(View.GONE);

            // A cleared head slot loses its border, while a cleared album slot gets the white
            // border that empty album slots use.
            if (requestCode == 0) {
                mCircleAlbums.get(0).setBorderWidth(0);
            } else {
                setWhiteBorder(mCircleAlbums.get(requestCode));
            }

        } else {
            mUrls[requestCode] = data.getStringExtra("url");
            if (!TextUtils.isEmpty(mUrls[requestCode])) {
                Glide.with(this).load("http://img.example/" + mUrls[requestCode]).apply(GlideUtils.options()).into(mCircleAlbums.get(requestCode));
                if (requestCode != 0) {
                    // Slot 3, for example, raises order to at least 4.
                    if (order < requestCode + 1) {
                        order = requestCode + 1;
                    }
                }
            }
        }
    }

    /**
     * Shows the local file in currentSlot at once and marks the slot as pending, before the upload
     * has finished.
     */
    private void showPhotos(String galleryPhoto) {
        Glide.with(this).load(galleryPhoto).into(mCircleAlbums.get(currentSlot));
        if (currentSlot == 0) {
            setWhiteBorder(mCircleAlbums.get(0));
        } else {
            setAccentBorder(mCircleAlbums.get(currentSlot));

            // Picking slot 2 while order is 1 raises order to 2, which lets the next slot be
            // chosen.
            if (order < currentSlot) {
                order = currentSlot;
            }
        }
        mPendingImgs.get(currentSlot).setVisibility(View.VISIBLE);
        mPendingImgs.get(currentSlot).setImageResource(R.mipmap.ablum_touming_clock_white);
        mPendingTvs.get(currentSlot).setVisibility(View.VISIBLE);
        upPhotoToQiniu(galleryPhoto);
    }

    public void upPhotoToQiniu(final String path) {
        // The slot is kept for the upload's answer, which may come after another slot was tapped.
        final int slot = currentSlot;
        //上传到七牛
        int randomNumber = (int) (Math.random() * 1000000);
        String randomText = String.valueOf(randomNumber);
        if (randomText.length() != 6 || !"9".equals(randomText.substring(0, 1))) {
            randomNumber = randomNumber + 100000;
        }
        // With inJustDecodeBounds set, decodeFile reads only the size into outWidth and outHeight
        // and loads no pixels.
        BitmapFactory.Options opts = new BitmapFactory.Options();  //只读取图片尺寸
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // The first + adds randomNumber to the millisecond clock as numbers, and only then does the key
        // become a string. For example, 1000 + 100042 gives "101042s=1080.000000-1920.000000.jpg"
        // for a 1080x1920 image. If the file cannot be decoded, both sizes are -1.
        String key = System.currentTimeMillis() + randomNumber + "s=" + opts.outWidth + ".000000-" + opts.outHeight + ".000000.jpg";
        // Uses the token from getData as it stands now; it is still unset if that request has not
        // answered yet.
        QnUploadHelper.uploadPic(path, key, qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(final String url) {
                // The head photo is saved as a profile field, and every other slot is uploaded as
                // an album photo.
                if (slot == 0) {
                    // The head key is stored locally before the server save and is kept whether
                    // that save succeeds or not.
                    mUrls[0] = url;
                    Map<String, String> map = new HashMap<>();
                    map.put("tempStr7th", mUrls[0]);
                    // Status "2" is the value that setHead shows as Pending on the next load.
                    map.put("imgStatus", "2");
                    JSONObject jsonObject = new JSONObject(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    HttpUtils.update(EditProfileActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {

                        }

                        @Override
                        public void error(String error) {
                            UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
                        }
                    });
                } else {
                    RequestParams params = new RequestParams();
                    // The int addition happens before the string concatenation, so slot 3 sends
                    // imgCode "4".
                    params.setImgCode(slot + 1 + "");
                    params.setImgUrl(url);
                    params.setIsCover("1");
                    String json = new Gson().toJson(params);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    //上传照片到对应的相册位置
                    HttpUtils.upPhoto(EditProfileActivity.this, mToken, body, new RequestBack() {
                        @Override
                        public void success(BaseJson json) {
                            if (json.getCode() == 0) {                      //上传成功
                                // Only a code of 0 records the key, so a rejected upload leaves
                                // the slot empty in mUrls even though it shows the preview.
                                mUrls[slot] = url;
                            }
                        }

                        @Override
                        public void error(String error) {
                            UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
                        }
                    });
                }
            }

            @Override
            public void fail(String error, ResponseInfo info) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.PopWindowsPop(EditProfileActivity.this, back, "Network Connection Failure");
            }
        });
    }

    private void initPermission() {
        // Only the camera grant is checked; if it is missing, all three permissions are requested
        // together.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Only the first result, the camera, is checked; a denial or an empty result opens
            // this app's system settings page.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //引导用户到设置中去进行设置
                startActivity(PhotoUtils.getAppDetailSettingIntent(this));
            }
        }
    }
}
