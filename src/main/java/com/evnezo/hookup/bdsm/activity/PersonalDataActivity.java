/*
 * Shows another user's profile: a photo carousel header, an info header filled from the profile
 * reply, and a paged list of that user's posts below. onCreate reads the viewed user's id and
 * calls getData(0). That sends the profile request through HttpUtils and the first post-page
 * request through OkHttp. networkDataProcessing counts the replies and, once both are in, sends
 * messages 0, 1 and 2 to the main-thread handler, which fill the info header, the carousel and the
 * list. LoadListView's load callback calls getData(1), which fetches the next page and refreshes
 * through the same path. The like button, an options popup (profile edits, IM block, report) and a
 * last-active popup act on the loaded userInfo, and firstLoadPending holds them back until the
 * first list render.
 */
package com.evnezo.hookup.bdsm.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.setting.FeedBackActivity;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.base.GlideUtils;
import com.evnezo.hookup.bdsm.custom.CarouselView;
import com.evnezo.hookup.bdsm.custom.LoadListView;
import com.evnezo.hookup.bdsm.model.DynamicList;
import com.evnezo.hookup.bdsm.model.PersonalData;
import com.evnezo.hookup.bdsm.model.Photos;
import com.evnezo.hookup.bdsm.model.ResList;
import com.evnezo.hookup.bdsm.model.UserInfo;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.CommonUtil;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.TimeUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.evnezo.hookup.bdsm.view.FlowLayout;
import com.lorlalia.jiguang.IMHelper;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that every row of the options popup built in initPopMore can
 * register this activity and be dispatched by view id in onClick.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adapter over postList, built in initData. Message 2 calls notifyDataSetChanged on it after
     * each page reply has been appended.
     */
    private BaseAdapter baseAdapter;
    private LoadListView personaldata_listview;
    Context context;
    /**
     * Filled together from photoList in the profile reply, so index i in pic_url and index i in
     * mImgCodes describe the same photo. Both lists go to PictureActivity when the carousel is
     * tapped.
     */
    private ArrayList<String> pic_url = new ArrayList<>();//图片网络路径集合
    private ArrayList<String> mImgCodes = new ArrayList<>();//图片编号集合

    /**
     * Posts from every page loaded so far, in arrival order. Pages are appended, never replaced,
     * and list row i after the two headers shows element i.
     */
    private List<ResList> postList = new ArrayList<>();
    /**
     * Null until the profile reply arrives, so message 1 checks for null before reading its size.
     */
    private List<Photos> photoList;
    private ImageView carouselView_img;//轮播图-无图时显示
    private CarouselView carouselView;//轮播图

    private TextView item_two_tv01;
    private ImageView item_two_img01;

    private TextView item_two_tv02;//年龄  性别 gay 位置  mylist M,62,CN,Qatar,Bottom,Switcher
    private RadioButton item_two_tv03;//mylist
    private RadioButton item_two_tv04;//looking for mylist
    private RadioButton item_two_tv05;//don't mind mylist
    private TextView item_two_tv06;
    private TextView item_two_tv07;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rl_load)
    View mRlLoad;

    /**
     * Next page number to request. It starts at 1 and only goes up after a reply that carries a
     * post list, so a failed or empty reply asks for the same page on the next load.
     */
    private int postPage = 1;
    private OkHttpClient client;

    private PersonalData personalData;
    private UserInfo userInfo;
    @BindView(com.lorlalia.jiguang.R.id.iv_back)
    View mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_like)
    ShineButton mIvLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;

    /**
     * Read from the VISITOR_ID extra, or 0 if the extra is absent. Sent as targetUserId for posts,
     * as the profile id, in the blacklist call, the report and the conversation.
     */
    private int visitorId;//用户id
    private TextView item_two_tv055;
    private FlowLayout mFlowLayout;
    /**
     * Built on first use in initPopMore and reused afterwards, so its views and listeners are
     * created only once.
     */
    private PopupWindow mPopMore;
    /**
     * Set inside initPopMore; its label, "Block" or otherwise, decides which blacklist call a tap
     * makes.
     */
    private TextView mTvBlock;
    private TextView mTvYear;
    /**
     * Built on first use in initPopLastTime and reused, so its content reflects userInfo as it was
     * at the first opening.
     */
    private PopupWindow mPopLastTime;

    /**
     * Fills the role chips and the years-in-community line from two userInfo fields. Message 0
     * calls it, so it runs again on every refresh.
     */
    @SuppressLint("SetTextI18n")
    private void setRole() {
        String tempStr10th = userInfo.getTempStr10th();//参与过的角色
        String tempStr12th = userInfo.getTempStr12th();//入圈时长
        if (!TextUtils.isEmpty(tempStr10th)) {
            // Each comma-separated part becomes one chip. For example "Dom,Switch" gives two
            // chips; parts are not trimmed, so "Dom, Switch" keeps a leading space on the second
            // chip.
            String[] strings = tempStr10th.split(",");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 8, 10, 5);
            // Clearing first keeps chips from piling up, because message 0, and so this method,
            // runs again after every page load.
            if (mFlowLayout != null) {
                mFlowLayout.removeAllViews();
            }
            for (String s : strings) {
                TextView tv = new TextView(this);
                tv.setPadding(28, 10, 28, 10);
                tv.setText(s);
                tv.setMaxEms(10);
                tv.setSelected(true);
                tv.setSingleLine();
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setBackgroundResource(R.drawable.selector_role_bg);
                tv.setLayoutParams(layoutParams);
                mFlowLayout.addView(tv, layoutParams);
            }
        }
        // tempStr12th must hold a decimal integer, since Integer.parseInt throws otherwise. Only
        // values above 1 get the plural: "3" gives "3 years", while "1" and "0" both give "year".
        if (!TextUtils.isEmpty(tempStr12th)) {
            if (Integer.parseInt(tempStr12th) > 1) {
                mTvYear.setText("I have been evnezo for " + tempStr12th + " years");
            } else {
                mTvYear.setText("I have been evnezo for " + tempStr12th + " year");
            }
        } else {
            mTvYear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The decor flags and the transparent status bar are set before super.onCreate. LOLLIPOP
        // is the first level that has setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        context = this;
        visitorId = getIntent().getIntExtra("VISITOR_ID", 0);
        client = new OkHttpClient();
        // One call starts both the profile request and the first post-page request; the screen
        // fills only when both have answered.
        getData(0);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_personal_data;
    }


    @Override
    public void initView() {
        // The ShineButton's checked state is what gets sent: checked sends state 0 (like),
        // unchecked sends state 1 (unlike). The label changes at once, before the server answers,
        // and the error path only shows a popup.
        mIvLike.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onCheckedChanged(View view, boolean checked) {
                if (firstLoadPending) {
                    return;
                }
                if (mIvLike.isChecked()) {
                    giveLike(0);
                    mTvLike.setText("liked");
                } else {
                    giveLike(1);
                    mTvLike.setText("like");
                }
            }
        });
        personaldata_listview = findViewById(R.id.personaldata_listview);
        // The list's load callback fetches the next page only, as getData(1) skips the profile
        // request.
        personaldata_listview.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                getData(1);
            }
        });
    }


    @Override
    public void initData() {
        // getItem and getItemId return placeholders. Rows read postList directly by position, and
        // the item click handler below indexes postList itself.
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return postList == null ? 0 : postList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(context);
                final ViewHolder holder;
                // Rows are recycled through a ViewHolder stored as the view's tag, so findViewById
                // runs only when a row is first inflated.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_personaldata, null);
                    holder.tvContent = convertView.findViewById(R.id.list_item_tv);
                    holder.ivContent = convertView.findViewById(R.id.list_item_img);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tvContent.setText(postList.get(position).getText());
                RequestOptions ro = new RequestOptions().transform(new GlideUtils.GlideRoundTransform(15));
                // images is a comma-separated list of media paths. Only the first is shown,
                // appended to the fixed media base URL with 15-unit rounded corners, so
                // "a.jpg,b.jpg" loads only a.jpg.
                String images = postList.get(position).getImages();
                if (images != null) {
                    String[] split = images.split(",");
                    Glide.with(context)
                            .load("http://media.example/" + split[0])
                            .apply(ro)
                            .into(holder.ivContent);
                } else {
                    // A recycled row drops the picture of the post it showed before.
                    Glide.with(context).clear(holder.ivContent);
                }

                return convertView;
            }
        };
        // The carousel header is added first and the info header second, which fixes them at list
        // positions 0 and 1 ahead of the adapter rows.
        View carouselHeader = LayoutInflater.from(this).inflate(R.layout.item_personaldata_one, null);
        carouselView_img = carouselHeader.findViewById(R.id.carouselView_img);
        carouselView = carouselHeader.findViewById(R.id.carouselView);
        // Example of the position mapping below with 3 photos and an avatar: tapping carousel
        // index 0 (the avatar) opens the viewer at 3, and index 2 opens it at 1. Without an avatar
        // URL the index is passed unchanged.
        carouselView.setOnItemClickListener(new CarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, PictureActivity.class);
                intent.putStringArrayListExtra("pic_url", pic_url);
                intent.putStringArrayListExtra("img_code", mImgCodes);
                intent.putExtra("imgUrl", userInfo.getImgUrl());
                intent.putExtra("user_id", visitorId);
                intent.putExtra("isGm", Constant.GM_FLAG == 1);
                // The carousel shows the avatar first, the viewer last.
                intent.putExtra("position", userInfo.getImgUrl() == null ? position : position == 0 ? pic_url.size() : position - 1);
                startActivity(intent);
            }
        });
        personaldata_listview.addHeaderView(carouselHeader);

        View infoHeader = LayoutInflater.from(this).inflate(R.layout.item_personaldata_two, null);
        item_two_tv01 = infoHeader.findViewById(R.id.item_two_tv01);
        item_two_img01 = infoHeader.findViewById(R.id.item_two_img01);
        item_two_tv02 = infoHeader.findViewById(R.id.item_two_tv02);
        item_two_tv03 = infoHeader.findViewById(R.id.item_two_tv03);
        item_two_tv04 = infoHeader.findViewById(R.id.item_two_tv04);
        item_two_tv05 = infoHeader.findViewById(R.id.item_two_tv05);
        item_two_tv06 = infoHeader.findViewById(R.id.item_two_tv06);

        mFlowLayout = infoHeader.findViewById(R.id.flow_layout);
        mTvYear = infoHeader.findViewById(R.id.tv_year);

        // These sections are only switched to visible here and never hidden, so when a flag is off
        // the layout's own visibility applies.
        if (Constant.APPCLIENT_IS_SHOW_ROLE) {
            infoHeader.findViewById(R.id.ll_role).setVisibility(View.VISIBLE);
        }
        if (Constant.APPCLIENT_IS_SHOW_ABOUT_ME) {
            infoHeader.findViewById(R.id.ll_about_me).setVisibility(View.VISIBLE);
        }

        // A long press copies the about-me text as it is displayed, which may be the placeholder
        // sentence. Returning false reports the long click as not consumed.
        item_two_tv06.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setText(item_two_tv06.getText().toString());
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                return false;
            }
        });
        item_two_tv07 = infoHeader.findViewById(R.id.item_two_tv07);
        item_two_tv055 = infoHeader.findViewById(R.id.item_two_tv055);
        personaldata_listview.addHeaderView(infoHeader);
        personaldata_listview.setAdapter(baseAdapter);

        personaldata_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前两项是头部视图
                if (position > 1) {
                    // The two header views take positions 0 and 1, so position 2 is postList
                    // index 0.
                    String images = postList.get(position - 2).getImages();
                    // A post without images opens PictureActivity with an empty list. The viewer
                    // always starts at the post's first picture.
                    ArrayList<String> list = new ArrayList<>();
                    if (images != null) {
                        Collections.addAll(list, images.split(","));
                    }
                    Intent intent = new Intent(context, PictureActivity.class);
                    intent.putStringArrayListExtra("pic_url", list);
                    intent.putExtra("position", 0);
                    startActivity(intent);

                }
            }
        });
    }

    //获取用户信息 动态信息
    public void getData(int code) {
        // code 0 requests both the profile and a post page, and code 1 only a post page. Any other
        // value sends nothing.
        if (code == 0) {
            /**
             * 获取用户资料
             */
            HttpUtils.getOtherUserInfo(this,
                    "" + visitorId,
                    new RequestBack() {
                        @Override
                        public void success(BaseJson mBaseJson) {
                            if (mBaseJson.getCode() == 0) {
                                Log.e("OKHttp", mBaseJson.getData().toString());
                                Gson gson = new Gson();
                                // The reply is serialized back to JSON and parsed again as
                                // PersonalData. This turns the generic BaseJson into the typed
                                // profile with userInfo, photos and upvote state.
                                personalData = gson.fromJson(gson.toJson(mBaseJson),
                                        PersonalData.class);
                                userInfo = personalData.getData().getUserInfo();
                                photoList = personalData.getData().getPhotos();
                                // photoList must not be null here, as its size is read directly.
                                // Each photo adds its URL, and its code as text, to the two
                                // parallel lists.
                                for (int i = 0; i < photoList.size(); i++) {
                                    pic_url.add(photoList.get(i).getImgUrl());
                                    mImgCodes.add(photoList.get(i).getImgCode() + "");
                                }
                                // Counts as one of the two replies the first render waits for. A
                                // reply with a non-zero code counts nothing, so the loading view
                                // stays up.
                                networkDataProcessing(0);
                            }
                        }

                        @Override
                        public void error(String mMsg) {
                            UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, mMsg);
                        }
                    });
        }
        if (code == 0 || code == 1) {
            //获取动态
            Map<String, String> map = new HashMap<>();
            // appTypeId is a fixed "100", and the page number goes in the URL path rather than in
            // the body.
            map.put("appTypeId", "100");
            map.put("targetUserId", "" + visitorId);
            JSONObject mJSONObject = new JSONObject(map);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), mJSONObject.toString());
            Request request = new Request.Builder()
                    .url(HttpUtils.BaseUrl + "fate/api/dynamic/getDynamicList/" + postPage)
                    .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                    .post(body)
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    // OkHttp calls back on a background thread, so the toast is posted to the
                    // main-thread handler. A failure neither calls networkDataProcessing nor
                    // loadComplete.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    // Replies outside 2xx are dropped with no UI update and no change to the reply
                    // counter.
                    if (response.code() >= 200 && response.code() < 300) {
                        String responseText = response.body().string();
                        Log.e("OKHttp", responseText);
                        Gson gson = new Gson();
                        // Parsing happens on the OkHttp thread; only the parsed result is handed
                        // over to the main thread.
                        final DynamicList dynamicList = gson.fromJson(responseText, DynamicList.class);
                        // The list and the counter are only touched on the main thread, where the
                        // profile reply and the list view use them too.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A reply without a post list still counts toward the render
                                // below, but leaves postPage and postList unchanged.
                                if (dynamicList != null && dynamicList.getData() != null && dynamicList.getData().getResList() != null) {
                                    postPage++;
                                    postList.addAll(dynamicList.getData().getResList());
                                }
                                // code is passed through: 0 for the first load and 1 for a later
                                // page, which networkDataProcessing handles differently.
                                networkDataProcessing(code);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 点赞 取消点赞
     */
    public void giveLike(final int state) {
        // handleId is the viewed user's id from userInfo, so the profile must already be loaded.
        // The like listener only gets here once firstLoadPending is cleared, after message 0 has
        // used userInfo.
        Map<String, String> map = new HashMap<>();
        map.put("handleId", userInfo.getUserId() + "");
        map.put("state", state + "");//点赞（ 0:点赞 1:取消点赞）
        JSONObject mJSONObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mJSONObject.toString());
        HttpUtils.likeOrUnLike(this, requestBody, new RequestBack() {
            @Override
            public void success(BaseJson mBaseJson) {
                // A success popup appears only for code 0; any other code shows nothing.
                if (mBaseJson.getCode() == 0)
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, state == 0 ? "Like success." : "Removed from like list.");
            }

            @Override
            public void error(String mMsg) {
                UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, mMsg);
            }
        });
    }


    /**
     * Number of replies counted toward the next render; it goes back to 0 each time the render
     * messages are sent.
     */
    private int repliesArrived = 0;

    // 用户资料和动态都返回后再刷新界面
    private void networkDataProcessing(int code) {
        // First load: the profile and list replies each add 1, in either order, and the second one
        // reaches 2. A later page passes code 1, which sets the counter to 1 before the increment,
        // so it reaches 2 at once and refreshes without a profile reply.
        if (code > 0) {
            repliesArrived = code;
        }
        repliesArrived++;
        if (repliesArrived == 2) {
            repliesArrived = 0;
            // The three messages are queued in this order, so the header, the carousel and then
            // the list are updated in that order.
            handler.sendEmptyMessage(0);//填充 零碎数据
            handler.sendEmptyMessage(1);//填充 轮播图
            handler.sendEmptyMessage(2);//填充 数据列表
        }
    }

    /**
     * Created with the looper of the thread that constructs the activity, the main thread, so
     * every case may touch views. Messages 0 to 2 come from networkDataProcessing, and 3, 4 and 7
     * from the blacklist callbacks.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://零碎数据
                    // The first message 0 swaps the loading view for the content. Later refreshes
                    // repeat these calls with no visible change.
                    personaldata_listview.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(View.VISIBLE);
                    mRlLoad.setVisibility(View.GONE);
                    // With GM_FLAG 1 the raw user id is shown in the header; otherwise that field
                    // is hidden.
                    if (Constant.GM_FLAG == 1) {
                        item_two_tv055.setVisibility(View.VISIBLE);
                        //userId  个人id
                        item_two_tv055.setText("" + userInfo.getUserId());
                    } else {
                        item_two_tv055.setVisibility(View.GONE);
                    }
                    //nickName 昵称
                    item_two_tv01.setText(userInfo.getNickName());
                    // A memberLevel of 0 hides the badge image; any other level shows it.
                    item_two_img01.setVisibility(userInfo.getMemberLevel() == 0 ? View.GONE : View.VISIBLE);
                    Log.e("LJ", "userInfo.getGender():"+userInfo.getGender());
                    // With APPCLIENT_SPARE19TH "1" and isSugar 1, gender 1 reads "sugar boy".
                    // Otherwise gender 1 reads " Man", with a leading space. Any other gender, 0
                    // or 2 included, reads "Woman".
                    String sex  = "1".equals(Constant.APPCLIENT_SPARE19TH)?( userInfo.getIsSugar()==1?( userInfo.getGender() == 1 ? "sugar boy" : "Woman")
                            :( userInfo.getGender() == 1 ? " Man" : "Woman")):(userInfo.getGender() == 1 ? " Man" : "Woman");
                    // Each collectDetail call with false queues one part. The queued parts come out
                    // in this call order when the next flush with true runs.
                    collectDetail(userInfo.getAge() + "", false);//年龄
                    collectDetail(sex, false);//性别
                    collectDetail(userInfo.getCity(), false);//所在城市
                    collectDetail(userInfo.getTempStr5th(), false);//岛   BOTTOM/TOP/SWITCH

                    collectDetail(userInfo.getTempStr6th(), false);//类型/种族
                    // Example: age 30, "Woman", city null, tempStr5th "Top" and tempStr6th "" give
                    // "30, Woman, Top.". The age part is never dropped, since an int always
                    // becomes a non-empty string.
                    item_two_tv02.setText(collectDetail("", true));


                    collectDetail(userInfo.getSpareStr1st(), false);//我是
                    collectDetail(userInfo.getSpareStr2nd(), false);//我是
                    collectDetail(userInfo.getSpareStr3rd(), false);//我是
                    collectDetail(userInfo.getSpareStr4th(), false);//我是
                    collectDetail(userInfo.getSpareStr5th(), false);//我是
                    collectDetail(userInfo.getSpareStr6th(), false);//我是
                    // If all six fields are empty, the flush returns "" with no period and the
                    // radio button shows no text.
                    item_two_tv03.setText(collectDetail("", true));

                    collectDetail(userInfo.getSpareStr7th(), false);
                    collectDetail(userInfo.getSpareStr8th(), false);
                    collectDetail(userInfo.getSpareStr9th(), false);
                    collectDetail(userInfo.getSpareStr10th(), false);
                    item_two_tv04.setText(collectDetail("", true));//Butt  Bang Boyfriend Groveing

                    collectDetail(userInfo.getSpareStr11th(), false);
                    collectDetail(userInfo.getSpareStr12th(), false);
                    collectDetail(userInfo.getSpareStr13th(), false);
                    collectDetail(userInfo.getSpareStr14th(), false);
                    collectDetail(userInfo.getSpareStr15th(), false);
                    collectDetail(userInfo.getSpareStr16th(), false);
                    item_two_tv05.setText(collectDetail("", true));

                    // null and empty both show the placeholder sentence in the "about" color. A
                    // value of only spaces passes TextUtils.isEmpty but is then dropped by
                    // collectDetailWithoutStop, leaving empty text in the "abouts" color.
                    if (userInfo.getTempStr1st() == null) {//关于你
                        item_two_tv06.setTextColor(context.getResources().getColor(R.color.about));
                        item_two_tv06.setText("They haven't written anything interesting yet.");
                    } else {
                        if (TextUtils.isEmpty(userInfo.getTempStr1st())) {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.about));
                            item_two_tv06.setText("They haven't written anything interesting yet.");
                        } else {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.abouts));
                            // collectDetailWithoutStop adds no period. It shares the details list,
                            // which is empty at this point because every earlier group ended with
                            // a flush.
                            collectDetailWithoutStop(userInfo.getTempStr1st(), false);//关于你
                            item_two_tv06.setText(collectDetailWithoutStop("", true));
                        }
                    }

                    collectDetailWithoutStop(userInfo.getSpareStr17th(), false);
                    collectDetailWithoutStop(userInfo.getSpareStr18th(), false);
                    collectDetailWithoutStop(userInfo.getSpareStr19th(), false);
                    collectDetailWithoutStop(userInfo.getSpareStr20th(), false);
                    // The period is appended outside the helper, so when all four fields are empty
                    // the text is just ".".
                    item_two_tv07.setText(collectDetailWithoutStop("", true) + ".");

                    setRole();
                    break;
                case 1://轮播图
                    // && binds tighter than ||, so the placeholder is hidden when there is at
                    // least one photo or a non-empty avatar URL. Nothing here shows it again.
                    if (photoList != null && photoList.size() > 0 || !TextUtils.isEmpty(userInfo.getImgUrl())) {
                        carouselView_img.setVisibility(View.GONE);
                    }
                    // The carousel gets both the photos and the avatar URL; the click mapping in
                    // initData relies on the avatar coming first.
                    carouselView.setData(photoList, userInfo.getImgUrl());
                    break;
                case 2://数据列表
                    // loadComplete runs on every list refresh, the first load included, ending the
                    // list's load-more state.
                    personaldata_listview.loadComplete();
                    baseAdapter.notifyDataSetChanged();
                    // The like state from the server is applied while firstLoadPending is still
                    // true. That way this programmatic setChecked does not reach the listener and
                    // send a like or unlike. The flag must only be cleared after this.
                    if (firstLoadPending) {
                        if (personalData.getData().getUpvoteState() == 0) {
                            mTvLike.setText("like");
                            mIvLike.setChecked(false);
                        } else {
                            mTvLike.setText("liked");
                            mIvLike.setChecked(true);
                        }
                    }
                    firstLoadPending = false;
                    break;
                // Sent after a successful add to the blacklist, so the next tap on the row removes
                // the user.
                case 3:
                    mTvBlock.setText("Unblock");
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Moved to blacklist");
                    break;
                // Sent after a successful removal, which restores the "Block" label that onClick
                // checks.
                case 4:
                    mTvBlock.setText("Block");
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Remove blacklist");
                    break;
                case 7:
                    // The IM call failed: the label keeps its direction.
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, (String) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * True from construction until the end of the first message 2. Besides the like listener, it
     * blocks the last-time and send-message buttons.
     */
    private boolean firstLoadPending = true;


    /**
     * Caches the text and image views of one post row; it is stored as the row view's tag.
     */
    public class ViewHolder {
        TextView tvContent;
        ImageView ivContent;
    }

    @Override
    public void onClick(View view) {
        // The ids come from the options popup built in initPopMore, the only place this activity
        // registers itself as a click listener. Each edit row maps to an operation code of
        // setUserInfoData.
        switch (view.getId()) {
            case R.id.tv_recommend:
                setUserInfoData(6);
                break;
            case R.id.tv_un_recommend:
                setUserInfoData(7);
                break;
            case R.id.tv_male:
                setUserInfoData(5);
                break;
            case R.id.tv_female:
                setUserInfoData(4);
                break;
            case R.id.tv_delete_avatar:
                setUserInfoData(2);
                break;
            case R.id.tv_sc:
                setUserInfoData(3);
                break;
            case R.id.tv_cancel:
            // A tap on the popup's root view, as well as on cancel, dismisses the menu.
            case R.id.popup:
                mPopMore.dismiss();
                break;
            case R.id.tv_block:
                List<String> blacklist = new ArrayList<>();
                blacklist.clear();
                // The blacklist call carries only the viewed user's id, as text.
                blacklist.add(visitorId + "");
                // The current label decides the direction. "Block" adds the user to the IM
                // blacklist, and anything else removes them. A failed call sends message 7 with
                // the IM service's reason.
                if ("Block".equals(mTvBlock.getText())) {
                    // Results go through the handler, so the label change and the popup run on the
                    // main thread.
                    IMHelper.addUsersToBlacklist(blacklist, new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean statusCode, String description) {
                            if (statusCode) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.obtainMessage(7, description).sendToTarget();
                            }
                        }
                    });

                } else {
                    IMHelper.delUsersFromBlacklist(blacklist, new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean statusCode, String description) {
                            if (statusCode) {
                                handler.sendEmptyMessage(4);
                            } else {
                                handler.obtainMessage(7, description).sendToTarget();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_report:
                // FeedBackActivity gets type "1" and the viewed user's id as targetId.
                Intent intent = new Intent(context, FeedBackActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("targetId", visitorId + "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 修改用户资料
     *
     * @param operation 操作类型
     */
    private void setUserInfoData(int operation) {
        // Every request carries the viewed user's userId plus the fields of one operation; an
        // unknown code sends only userId. The values are strings, so "null" in operations 1 and 2
        // goes out as the text "null".
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", userInfo.getUserId() + "");
        switch (operation) {
            case 1://设置头像  审核图片  公开隐藏的
                mMap.put("tempStr7th", "null");
                mMap.put("imgUrl", userInfo.getTempStr7th());
                mMap.put("imgStatus", "1");//头像状态（1:开放 2:审核 3:隐藏）
                break;
            case 2://删除头像 删除审核的
                mMap.put("imgUrl", "null");
                mMap.put("imgStatus", "3");//头像状态（1:开放 2:审核 3:隐藏）
                break;
            case 3://收藏      hide favorite
                mMap.put("spareNum2nd", "0");//收藏 取消收藏（1 收藏 0 取消收藏）
                break;
            case 4://性别 设置为女
                mMap.put("gender", "2");
                break;
            case 5://性别 设置为男
                mMap.put("gender", "1");
                break;
            case 6://提交审核
                mMap.put("spareNum4th", "1");//提交审核
                break;
            case 7://取消审核
                mMap.put("spareNum4th", "0");//取消审核
                break;
            default:
                break;
        }
        // The map becomes a flat JSON object of string values, sent as the UTF-8 JSON body.
        JSONObject mJSONObject = new JSONObject(mMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJSONObject.toString());
        HttpUtils.changeUserData(this,
                requestBody,
                new RequestBack() {
                    @Override
                    public void success(BaseJson mBaseJson) {
                        // The server's message is shown only for code 0; other codes show nothing.
                        if (mBaseJson.getCode() == 0) {
                            UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, mBaseJson.getMsg());
                        }
                    }

                    @Override
                    public void error(String mMsg) {
                        UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, mMsg);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 is the SayHiActivity launch from the last-time popup, and resultCode 1
        // from it means the question was sent.
        if (requestCode == 1 && resultCode == 1) {
            UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Question send successfully, please wait for reply.");
        }
    }

    @OnClick({com.lorlalia.jiguang.R.id.iv_back, R.id.iv_more, R.id.tv_last_time, R.id.tv_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.lorlalia.jiguang.R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showPopWindow(0);
                break;
            case R.id.tv_last_time:
                // Both buttons read userInfo, so they do nothing until the first full render has
                // cleared firstLoadPending.
                if (firstLoadPending) {
                    return;
                }
                showPopWindow(1);
                break;
            case R.id.tv_send_message:
                if (firstLoadPending) {
                    return;
                }
                // A profile with an empty nickname also stops here, since the nickname is passed
                // when the conversation is opened.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getNickName())) {
                    UiUtils.PopWindowsPop(PersonalDataActivity.this, mIvBack, "Try again");
                    return;
                }
                // The conversation opens directly when isOkPersonInfo returns true. The same call
                // is also handed to it as a callback.
                if (CommonUtil.isOkPersonInfo(this, new CommonUtil.Callback() {
                    @Override
                    public void callback() {
                        IMHelper.enterSingleConversation(context, visitorId + "", null, userInfo.getNickName());
                    }
                })) {

                    IMHelper.enterSingleConversation(context, visitorId + "", null, userInfo.getNickName());
                }
                break;
        }
    }


    /**
     * type 0 opens the options menu and 1 the last-active popup. Both are built once and then
     * reused.
     */
    private void showPopWindow(int type) {
        PopupWindow popupWindow = null;
        if (type == 0) {
            //更多
            popupWindow = initPopMore();
        } else if (type == 1) {
            //接收消息时间
            popupWindow = initPopLastTime();
        }
        // Reflection sets PopupWindow's private mLayoutInScreen before showing, so the full-screen
        // popup can extend over the status bar.
        fitPopupWindowOverStatusBar(true, popupWindow);
        // A freshly inflated activity_main view is passed as the parent to showAtLocation, with
        // gravity BOTTOM and no offset.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private PopupWindow initPopMore() {
        // Returning the cached window keeps the label that mTvBlock has after earlier block or
        // unblock results.
        if (mPopMore != null) {
            return mPopMore;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null, false);
        View popup = view.findViewById(R.id.popup);
        View tv_recommend = view.findViewById(R.id.tv_recommend);
        View tv_un_recommend = view.findViewById(R.id.tv_un_recommend);
        View tv_female = view.findViewById(R.id.tv_female);
        View tv_male = view.findViewById(R.id.tv_male);
        View tv_delete_avatar = view.findViewById(R.id.tv_delete_avatar);
        View tv_sc = view.findViewById(R.id.tv_sc);
        mTvBlock = view.findViewById(R.id.tv_block);
        View tv_report = view.findViewById(R.id.tv_report);
        View tv_cancel = view.findViewById(R.id.tv_cancel);

        // Unless GM_FLAG is 1, three option rows are hidden, leaving the rest of the menu.
        if (Constant.GM_FLAG != 1) {
            view.findViewById(R.id.popup_ll_011).setVisibility(View.GONE);
            view.findViewById(R.id.popup_ll_01).setVisibility(View.GONE);
            view.findViewById(R.id.popup_ll_02).setVisibility(View.GONE);
        }

        popup.setOnClickListener(this);
        tv_recommend.setOnClickListener(this);
        tv_un_recommend.setOnClickListener(this);
        tv_female.setOnClickListener(this);
        tv_male.setOnClickListener(this);
        tv_delete_avatar.setOnClickListener(this);
        tv_sc.setOnClickListener(this);
        mTvBlock.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_report.setOnClickListener(this);

        mPopMore = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //点击返回按钮和外部PopupWindow可消失
        mPopMore.setBackgroundDrawable(new BitmapDrawable());
        mPopMore.setOutsideTouchable(true);
        mPopMore.setTouchable(true);

        mPopMore.setAnimationStyle(R.style.MyPopWindowAnim);
        return mPopMore;
    }

    private PopupWindow initPopLastTime() {
        // The content text is computed only when the window is first built, from
        // userInfo.getTimes() at that moment.
        if (mPopLastTime != null) {
            return mPopLastTime;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popup_last_tiem, null, false);
        TextView tv_content = view.findViewById(R.id.tv_content);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        View view_line = view.findViewById(R.id.view_line);
        View tv_ask = view.findViewById(R.id.tv_ask);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopLastTime.dismiss();
            }
        });
        tv_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SayHiActivity.class);
                intent.putExtra("USERID", userInfo.getUserId() + "");
                startActivityForResult(intent, 1);
            }
        });
        // 1000*60*60*24 is computed in int as 86,400,000, which fits in an int.
        long dayMillis = 1000 * 60 * 60 * 24;//一天的毫秒值
        // APPCLIENT_SPARE13TH must be an integer string of days. Multiplying by the long dayMillis
        // does the product in long, so large day counts do not overflow.
        long minAccountAge = Integer.parseInt(Constant.APPCLIENT_SPARE13TH) * dayMillis;//天
        long accountAge = Constant.ACCOUNT_LOGINTIME - Constant.ACCOUNT_CREATETIME;//间隔时间
        // Example: SPARE13TH "3" gives 259,200,000 ms. An account whose login time is one day
        // (86,400,000 ms) after its creation time is younger than that, so the ask button and its
        // divider are hidden.
        if (minAccountAge > accountAge) {
            view_line.setVisibility(View.GONE);
            tv_ask.setVisibility(View.GONE);
        }
        TimeUtil.popupWindowSetData(this, userInfo.getTimes(), tv_content);

        mPopLastTime = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //点击返回按钮和外部PopupWindow可消失
        mPopLastTime.setBackgroundDrawable(new BitmapDrawable());
        mPopLastTime.setOutsideTouchable(true);
        mPopLastTime.setTouchable(true);

        mPopLastTime.setAnimationStyle(R.style.MyPopWindowAnim);
        return mPopLastTime;
    }

    /**
     * On API 21 and later, writes needFullScreen into PopupWindow's private mLayoutInScreen field.
     * If the field is missing or not accessible, the stack trace is printed and the window keeps
     * its default layout.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow mWindow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared buffer of both collectors. Each group of calls must end with a flush, which empties
     * it, or the leftover parts leak into the next group.
     */
    private ArrayList<String> details = new ArrayList<>();

    /**
     * 收集非空字段，flush 为 true 时以逗号拼接、句号结尾后清空
     */
    public String collectDetail(String str, boolean flush) {
        // Skips null, the literal text "null" and whitespace-only values. Accepted values are kept
        // untrimmed.
        if (str != null && !"null".equals(str) && str.trim().length() > 0) {
            details.add(str);
        }
        if (flush) {
            // Example: parts "25" and "Woman" give "25, Woman.". With no parts queued the result
            // is "", with no period.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < details.size(); i++) {
                if (i == details.size() - 1) {
                    sb.append(details.get(i));
                    sb.append(".");
                } else {
                    sb.append(details.get(i));
                    sb.append(", ");
                }
            }
            details.clear();
            return sb.toString();
        }
        // A non-flush call only queues its part and always returns "".
        return "";
    }
    /**
     * 收集非空字段，flush 为 true 时以逗号拼接后清空（结尾不加句号）
     */
    public String collectDetailWithoutStop(String str, boolean flush) {
        // Same filter as collectDetail: null, "null" and whitespace-only values are dropped.
        if (str != null && !"null".equals(str) && str.trim().length() > 0) {
            details.add(str);
        }
        if (flush) {
            StringBuilder sb = new StringBuilder();
            // Example: parts "a" and "b" give "a, b", with no period after the last part.
            for (int i = 0; i < details.size(); i++) {
                if (i == details.size() - 1) {
                    sb.append(details.get(i));
                } else {
                    sb.append(details.get(i));
                    sb.append(", ");
                }
            }
            details.clear();
            return sb.toString();
        }
        return "";
    }
}
