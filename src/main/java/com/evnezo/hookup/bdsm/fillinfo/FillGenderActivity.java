/*
 * Step where the user picks a gender by tapping one of two views: female is stored as 2, male as
 * 1, and 0 means no choice yet. A new pick swaps the two backgrounds, posts the value with
 * appType, clientNum and the user id to the update-info call, and saves it through
 * ScoreUtil.putGender. The handler hands off to ScoreUtil.goFillInfo almost at once. It finishes
 * the screen one second after the post answers, on success or on error. Back presses are ignored.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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
import com.evnezo.hookup.bdsm.view.XCRoundProgressBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FillGenderActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int intiLayout() {
        return R.layout.activity_fill_gender;
    }

    @BindView(R.id.view_female)
    public View view_female;
    @BindView(R.id.view_male)
    public View view_male;
    /**
     * Stays 0 until the first pick. Tapping the option that is already chosen does nothing, so
     * repeat taps send no second post.
     */
    private int gender = 0;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        XCRoundProgressBar progress_bar = findViewById(R.id.progress);
        progress_bar.setMax(Constant.MAX_SCORE);
        progress_bar.setProgress(ScoreUtil.getScore());
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.view_female, R.id.view_male})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_female:
                // Choosing female shows the female-selected drawable and resets male to the plain
                // option background. The male branch below mirrors this.
                if (gender != 2) {
                    view_female.setBackgroundResource(R.drawable.femaleno);
                    view_male.setBackgroundResource(R.drawable.gender_option_bg);
                    gender = 2;
                    // gender is set before postInfo, because postInfo reads the field to build the
                    // request.
                    postInfo();
                    ScoreUtil.putGender(gender);
                }
                break;
            case R.id.view_male:
                if (gender != 1) {
                    view_male.setBackgroundResource(R.drawable.maleyno);
                    view_female.setBackgroundResource(R.drawable.gender_option_bg);
                    gender = 1;
                    postInfo();
                    ScoreUtil.putGender(gender);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000){
                ScoreUtil.goFillInfo(FillGenderActivity.this);
            }else if(msg.what == 2000){
                finish();
            }
        }
    };
    Map<String, String> postMap = new HashMap<>();

    private void postInfo() {
        // The hand-off is queued 1 ms ahead, before the request is sent, while the close waits for
        // the reply.
        mHandler.sendEmptyMessageDelayed(1000, 1);
        postMap.put("appType", HttpUtils1.appType);
        postMap.put("clientNum", HttpUtils1.clientNum);
        postMap.put("gender", String.valueOf(gender));
        postMap.put("userId", String.valueOf(SharedPreferencesUtil.getData("userid", 0)));
        JSONObject jsonObject = new JSONObject(postMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON,jsonObject.toString());
        HttpUtils.getupdateinfoData(body, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // The reply code plays no part here: success and error both close the screen after
                // 1000 ms.
                mHandler.sendEmptyMessageDelayed(2000, 1000);
                json.getCode();
            }

            @Override
            public void error(String msg) {
                mHandler.sendEmptyMessageDelayed(2000, 1000);
            }
        });

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
