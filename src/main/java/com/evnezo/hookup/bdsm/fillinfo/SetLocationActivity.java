package com.evnezo.hookup.bdsm.fillinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.view.XCRoundProgressBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SetLocationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_select)
    public TextView tv_select;
    /**
     * Cleared at each location event and refilled from it, then extended with app and user fields
     * in postInfo.
     */
    Map<String, String> postMap = new HashMap<>();
    private String countryId = "";
    private String countryString = "";
    private String statesString = "";
    private String statesId = "";

    private String cityString = "";
    /**
     * Starts as "0" while the other location fields start empty; each event overwrites it.
     */
    private String cityId = "0";

    /**
     * Same message codes as the multi-choice page: 1000 opens the next fill-in step, 2000 finishes
     * this page.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                ScoreUtil.goFillInfo(SetLocationActivity.this);
            } else if (msg.what == 2000) {
                finish();
            }
        }
    };

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();

        XCRoundProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setMax(Constant.MAX_SCORE);
        progressBar.setProgress(ScoreUtil.getScore());
        setLiveBus();
    }

    private void setLiveBus() {
        // Runs once per location event delivered on the "location" channel while this activity is
        // the observer.
        LiveDataBus.get().with("location", Map.class)
                .observe(this, it -> {
                    // Clearing first keeps keys from an earlier pick out of this request.
                    postMap.clear();
                    Set<String> keys = it.keySet();
                    // Renames the picker's keys to the server's, e.g. "Stateid" becomes
                    // "provinceId". Keys not listed are dropped, and a value that is not a String
                    // throws ClassCastException at the cast.
                    for (String key : keys) {
                        String value = (String) it.get(key);
                        if (key.equals("Country")) {
                            postMap.put("country", value);
                        } else if (key.equals("Countryid")) {
                            postMap.put("countryId", value);
                        } else if (key.equals("State")) {
                            postMap.put("province", value);
                        } else if (key.equals("Stateid")) {
                            postMap.put("provinceId", value);
                        } else if (key.equals("City")) {
                            postMap.put("city", value);
                        } else if (key.equals("Cityid")) {
                            postMap.put("cityId", value);
                        }
                    }
                    // A key missing from the event leaves the matching field null, and that null
                    // is what gets stored, assigned and shown.
                    countryString = postMap.get("country");
                    SharedPreferencesUtil.putData("COUNTRY_NAME_SEL", countryString);
                    countryId = postMap.get("countryId");
                    SharedPreferencesUtil.putData("COUNTRY_ID_SEL", countryId);
                    statesString = postMap.get("province");
                    SharedPreferencesUtil.putData("STATES_NAME_SEL", statesString);
                    statesId = postMap.get("provinceId");
                    SharedPreferencesUtil.putData("STATES_ID_SEL", statesId);
                    cityString = postMap.get("city");
                    SharedPreferencesUtil.putData("CITY_NAME_SEL", cityString);
                    cityId = postMap.get("cityId");
                    SharedPreferencesUtil.putData("CITY_ID_SEL", cityId);

                    // In-memory copies of the values just saved, for code that reads Constant
                    // instead of preferences.
                    Constant.COUNTRY_NAME_SEL = countryString;
                    Constant.STATES_NAME_SEL = statesString;
                    Constant.CITY_NAME_SEL = cityString;
                    Constant.COUNTRY_ID_SEL = countryId;
                    Constant.STATES_ID_SEL = statesId;
                    Constant.CITY_ID_SEL = cityId;
                    tv_select.setText(countryString + " " + statesString + " " + cityString);
                    ScoreUtil.putLocation(countryString);

                    postInfo();
                });
    }

    /**
     * Navigation is queued before the request and does not wait for its callbacks, so a failed
     * upload does not keep the user on this page.
     */
    private void postInfo() {
        // Go on to the next fill-in step, then close this page
        mHandler.sendEmptyMessageDelayed(1000, 1);
        mHandler.sendEmptyMessageDelayed(2000, 1000);

        postMap.put("appType", HttpUtils1.appType);
        postMap.put("clientNum", HttpUtils1.clientNum);
        // The country name is added again under a separate key, next to the "country" entry copied
        // from the event.
        postMap.put("country ", countryString);
        // Falls back to 0 when no "userid" has been stored.
        postMap.put("userId", String.valueOf(SharedPreferencesUtil.getData("userid", 0)));
        JSONObject jsonObject = new JSONObject(postMap);
        HttpUtils.getupdateinfoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()),
                new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        baseJson.getCode();
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ll_select})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                // The chosen place comes back through the "location" bus observed in setLiveBus,
                // not as an activity result.
                startActivity(new Intent(this, LocationActivity.class));
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_set_location;
    }

    @Override
    public void onBackPressed() {

    }
}
