/*
 * Step where the user picks the age range they are looking for on a two-thumb DoubleSlideSeekBar,
 * starting at 18 to 99. The slider listener keeps lowAge and bigAge as whole-number strings.
 * Submit joins them as "low-high", posts that under spareStr18th with tempStr19th set to "1", and
 * stores the same text through ScoreUtil.putAgeRange. The hand-off and the close are queued on the
 * handler as soon as the post starts, not when it answers, and back presses are ignored.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.view.DoubleSlideSeekBar;
import com.evnezo.hookup.bdsm.view.XCRoundProgressBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AgeChoiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.age_rank)
    DoubleSlideSeekBar age_rank;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @Override
    public int intiLayout() {
        return R.layout.activity_age_choice;
    }
    /**
     * Defaults until the slider first reports. initData also parses them into the slider's start
     * and end, so they must stay plain integer text.
     */
    private String lowAge = "18";
    private String bigAge = "99";

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        XCRoundProgressBar progress_bar = findViewById(R.id.progress);
        progress_bar.setMax(Constant.MAX_SCORE);
        progress_bar.setProgress(ScoreUtil.getScore());
        tv_title.setText("Age range you are looking for?");
    }

    @Override
    public void initData() {
        // Sets the slider to 18 to 99 before the listener that overwrites these strings is
        // attached.
        age_rank.setStartEnd(Integer.valueOf(lowAge),Integer.valueOf(bigAge));
        initListener();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000){
                ScoreUtil.goFillInfo(AgeChoiceActivity.this);
            }else if(msg.what == 2000){
                finish();
            }
        }
    };
    Map<String, String> postMap = new HashMap<>();
    private void postInfo(String age) {
        // Hand-off at 300 ms and close at 1000 ms are queued whatever the server later replies.
        mHandler.sendEmptyMessageDelayed(1000, 300);
        mHandler.sendEmptyMessageDelayed(2000, 1000);
        postMap.put("appType", HttpUtils1.appType);
        postMap.put("clientNum", HttpUtils1.clientNum);
        postMap.put("spareStr18th", age);
        postMap.put("tempStr19th", "1");
        postMap.put("userId", String.valueOf(SharedPreferencesUtil.getData("userid", 0)));
        JSONObject jsonObject = new JSONObject(postMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON,jsonObject.toString());
        HttpUtils.getupdateinfoData(body, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                json.getCode();
            }

            @Override
            public void error(String msg) {
            }
        });

    }

    @Override
    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit:
                // With the thumbs at 25 and 40, the posted and stored text is "25-40".
                postInfo( lowAge+"-"+bigAge);
                ScoreUtil.putAgeRange( lowAge+"-"+bigAge);
                break;
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void initListener() {
        age_rank.setOnRangeListener((min, max) -> {
            Log.e("AAAA",String.format("%.0f",min)+"----"+String.format("%.0f",max));
            // "%.0f" rounds each float to a whole number, so a thumb at 24.6 gives "25".
            lowAge = String.format("%.0f",min);
            bigAge = String.format("%.0f",max);
        });
    }
}
