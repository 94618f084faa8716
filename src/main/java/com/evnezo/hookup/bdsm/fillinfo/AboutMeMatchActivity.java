/*
 * Screen where the user writes free text for one of two profile fields, chosen by the "key" intent
 * extra: "tempStr1st" gives the About me title and "tempStr8th" the About match title. The same
 * key is the JSON field name when the text is posted to the update-info call, together with
 * appType, clientNum and the stored user id. On submit the text is posted and also stored locally
 * through the matching ScoreUtil put method. The handler then hands off to ScoreUtil.goFillInfo
 * and finishes the screen, but only after the server answers with code 0.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class AboutMeMatchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_content)
    public EditText et_content;
    /**
     * Set in initView from the intent. The title switch and postInfo both use it, the second as
     * the field name.
     */
    String key = "";
    @Override
    public int intiLayout() {
        return R.layout.activity_about_me_match;
    }
    /**
     * Reused across submits, so each post overwrites the same four keys instead of adding new
     * ones.
     */
    Map<String, String> postMap = new HashMap<>();

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        XCRoundProgressBar progress_bar = findViewById(R.id.progress);
        // The ring shows the ScoreUtil score, read once when the screen is built, out of
        // Constant.MAX_SCORE.
        progress_bar.setMax(Constant.MAX_SCORE);
        progress_bar.setProgress(ScoreUtil.getScore());
        key = getIntent().getStringExtra("key");
        // A key other than these two leaves the title as the layout sets it.
        switch (key){
            case "tempStr1st":
                tv_title.setText("About me");
                break;
            case "tempStr8th":
                tv_title.setText("About match");
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The text is sent as typed, including when it is empty. The local ScoreUtil value
                // is written at once, before the server replies.
                String content = et_content.getText().toString();
                postInfo(content);
                switch (key){
                    case "tempStr1st":
                        ScoreUtil.putAboutMe(content);
                        break;
                    case "tempStr8th":
                        ScoreUtil.putAboutMatch(content);
                        break;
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
                ScoreUtil.goFillInfo(AboutMeMatchActivity.this);
            }else if(msg.what == 2000){
                finish();
            }
        }
    };
    private void postInfo(String content) {
        postMap.put("appType", HttpUtils1.appType);
        postMap.put("clientNum", HttpUtils1.clientNum);
        postMap.put(key, content);
        // The user id comes from shared preferences, defaults to 0, and is sent as text.
        postMap.put("userId", String.valueOf(SharedPreferencesUtil.getData("userid", 0)));
        JSONObject jsonObject = new JSONObject(postMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON,jsonObject.toString());
        HttpUtils.getupdateinfoData(body, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // Once the server has the text, the next step opens at 300 ms and this screen
                // closes at 1000 ms. Otherwise the screen stays with the text and says why.
                if (json.getCode() == 0) {
                    mHandler.sendEmptyMessageDelayed(1000, 300);
                    mHandler.sendEmptyMessageDelayed(2000, 1000);
                } else {
                    Toast.makeText(AboutMeMatchActivity.this, json.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String msg) {
                // A transport failure shows its message and keeps the screen open, so the user can
                // submit again.
                Toast.makeText(AboutMeMatchActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
