/*
 * Lets the user choose a location, either through country, state and city pickers or, for some
 * countries, by a zip code looked up on the server, and publishes the result as a map on
 * LiveDataBus's "location" channel. Picks come back by two routes: the country through
 * onActivityResult, and the state (with empty city) through the "city" bus channel that
 * StateActivity posts to. setCountry resets the state and city and decides which input layout
 * shows. The isnext and ishot flags it sets then steer what loginBtn does. Zip lookups run on
 * OkHttp and report through the "zip" channel, whose observer copies the returned fields, posts
 * the location and closes the screen.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.MyApplication;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher;
import com.evnezo.hookup.bdsm.bean.login.location.StateBean1;
import com.evnezo.hookup.bdsm.bean.login.location.Zipcode1;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.citylayout)
    LinearLayout citylayout;
    @BindView(R.id.citylayout1)
    LinearLayout citylayout1;
    @BindView(R.id.ziplayout)
    LinearLayout ziplayout;
    @BindView(R.id.ZipcodeEt)
    EditText ZipcodeEt;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    private PopupWindow pop;

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.countryTv)
    TextView countryTv;
    @BindView(R.id.StateTv)
    TextView StateTv;
    @BindView(R.id.CityTv)
    TextView CityTv;
    private String Country = "";
    private String Countryid = "";
    private String State = "";
    private String Stateid = "";
    private String City = "";
    private String Cityid = "";
    /**
     * State and country abbreviations; only the zip-code path puts them in the posted map, the
     * button path posts just the six name and id keys.
     */
    private String tempStr5th = "";
    private String tempStr6th = "";

    /**
     * True when loginBtn should act; each place that sets it also swaps the button background,
     * btn_sign_back for on and upload_back_nor for off.
     */
    private boolean isnext = false;
    /**
     * Set by setCountry when the zip layout is shown; when true, the button runs a zip lookup
     * instead of posting the picked state and city.
     */
    private boolean ishot = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_location;
    }

    @Override
    public void initData() {
    }

    /**
     * Latest text of ZipcodeEt, kept by the text watcher and read by the button and by delayRun.
     */
    private String zipcode = "";
    private Handler handler = new Handler();
    /**
     * From the launching intent; when true the button reads Continue and the button path posts the
     * location without closing the screen.
     */
    private boolean isSign = false;

    @Override
    public void initView() {
        isSign = getIntent().getBooleanExtra("isSign", false);
        if (isSign) {
            loginBtn.setText("Continue");
        }

        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();

        // Receives the parsed server reply from setZipCode; a null value means the HTTP status was
        // outside 200–299.
        LiveDataBus.get().with("zip", Zipcode1.class).observe(this, new Observer<Zipcode1>() {
            @Override
            public void onChanged(@Nullable Zipcode1 zipcode) {
                // Turns the button off, so the user has to edit the zip text to enable it again.
                if (zipcode == null) {
                    UiUtils.PopWindowsPop(LocationActivity.this, top_view, "Net error");
                    isnext = false;
                    loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
                    return;
                }
                // Code 0 with data is the only success: the fields are copied, posted with both
                // abbreviations, and the screen closes even when isSign is true.
                if (zipcode.getCode() == 0) {
                    if (zipcode.getData() != null) {
                        countryTv.setText(zipcode.getData().getCountry());
                        Country = zipcode.getData().getCountry();
                        // Appending "" stores each code as a String, matching the other id fields
                        // whatever type the getter returns.
                        Countryid = zipcode.getData().getCountryCode() + "";
                        State = zipcode.getData().getState();
                        Stateid = zipcode.getData().getStateCode() + "";
                        City = zipcode.getData().getCity();
                        Cityid = zipcode.getData().getCityCode() + "";
                        tempStr5th = zipcode.getData().getStateAbbreviation();
                        tempStr6th = zipcode.getData().getCountryAbbreviation();
                        Map map = new HashMap();
                        map.put("Country", Country);
                        map.put("Countryid", Countryid);
                        map.put("State", State);
                        map.put("Stateid", Stateid);
                        map.put("City", City);
                        map.put("Cityid", Cityid);
                        map.put("tempStr5th", tempStr5th);
                        map.put("tempStr6th", tempStr6th);
                        LiveDataBus.get().with("location").postValue(map);
                        finish();
                    } else {
                        // Code 0 without data is reported as an area not open.
                        UiUtils.PopWindowsPop(LocationActivity.this, top_view, "The area is not open");
                    }
                } else {
                    // Any non-zero code shows the server's own message and leaves the fields as
                    // they were.
                    UiUtils.PopWindowsPop(LocationActivity.this, top_view, zipcode.getMsg());
                }
            }
        });

        //选完城市传回
        LiveDataBus.get().with("city", Intent.class).observe(this, new Observer<Intent>() {
            // StateActivity posts here when the chosen state has no city list, so City and Cityid
            // arrive empty in that case; every location field is replaced and the button is
            // enabled.
            @Override
            public void onChanged(@Nullable Intent intent) {
                Country = intent.getStringExtra("Country");
                Countryid = intent.getStringExtra("Countryid");
                State = intent.getStringExtra("State");
                Stateid = intent.getStringExtra("Stateid");
                City = intent.getStringExtra("City");
                Cityid = intent.getStringExtra("Cityid");
                tempStr5th = intent.getStringExtra("tempStr5th");
                tempStr6th = intent.getStringExtra("tempStr6th");

                ziplayout.setVisibility(View.GONE);
                citylayout.setVisibility(View.VISIBLE);
                StateTv.setText(State);
                countryTv.setText(Country);
                CityTv.setText(City);
                isnext = true;
                loginBtn.setBackgroundResource(R.drawable.btn_sign_back);

                // An empty City means no city was picked, so the city row is hidden while the
                // state row stays.
                if (City.equals("")) {
                    citylayout1.setVisibility(View.GONE);
                } else {
                    citylayout1.setVisibility(View.VISIBLE);
                }

                // Countries "0" and "31" take a zip code instead of the picked state and city.
                if (Countryid.equals("0") || Countryid.equals("31")) {
                    // setCountry then blanks the State and City just copied, keeping only the
                    // country.
                    setCountry(Country, Countryid);
                }
            }
        });


        ZipcodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Removes any queued delayRun before the new text is taken.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                zipcode = editable.toString();
                // Any non-empty text enables the button; the lookup itself waits for a tap.
                if (zipcode.length() > 0) {
                    isnext = true;
                    loginBtn.setBackgroundResource(R.drawable.btn_sign_back);
                } else {
                    isnext = false;
                    loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
                }

            }
        });
    }

    /**
     * Reads the zipcode field when it runs, not when it was queued, so it uses the latest text.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            setZipCode(zipcode);
        }
    };

    /**
     * Sends a GET to the zipCode endpoint with the stored token and hands the outcome to the "zip"
     * channel, so the screen reacts in that observer rather than here.
     */
    private void setZipCode(String zip) {
        OkHttpClient client = new OkHttpClient();
        // Uri.encode keeps the typed text as one path segment, e.g. "90 210" becomes "90%20210".
        Request request = new Request.Builder()
                .url(HttpUtils1.BaseUrl + "fate/api/base/zipCode/" + Uri.encode(zip))
                .addHeader("Content-Type", " application/json; charset=utf-8")
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", ""))
                .get()
                .build();

        new Thread() {
            @Override
            public void run() {
                super.run();
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp callbacks run on a background thread, so the popup is moved to
                        // the UI thread; postValue below needs no such hop.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UiUtils.PopWindowsPop(LocationActivity.this, countryTv, "Net error");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Non-2xx replies post null, which the observer shows as Net error.
                        if (response.code() < 200 || response.code() >= 300) {
                            LiveDataBus.get().with("zip").postValue(null);
                            return;
                        }
                        String res = response.body().string();
                        Zipcode1 zipcode = new Gson().fromJson(res, Zipcode1.class);
                        // postValue can be called from this background thread; the observer
                        // receives the value on the main thread.
                        LiveDataBus.get().with("zip").postValue(zipcode);
                    }
                });
            }
        }.start();
    }

    //0 国家，1 州，2 市
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 0 with result code 1000 is handled, with the country name in "str" and its
        // id in "strid"; replies to requests 1 and 2 are not read here.
        if (resultCode == 1000) {
            if (requestCode == 0) {
                setCountry(intent.getStringExtra("str"), intent.getStringExtra("strid"));
            }
        }

    }


    //设置国家
    private void setCountry(String country, String countryId) {
        // A new country invalidates any earlier state and city, so both are blanked in the fields
        // and on screen.
        countryTv.setText(country);
        StateTv.setText("");
        CityTv.setText("");
        Country = country;
        Countryid = countryId;
        State = "";
        Stateid = "";
        City = "";
        Cityid = "";
        // Countries "0" and "31" swap the picker rows for the zip field, and ishot records which
        // of the two is showing.
        if (Countryid.equals("0") || Countryid.equals("31")) {
            ishot = true;
            citylayout.setVisibility(View.GONE);
            ziplayout.setVisibility(View.VISIBLE);
        } else {
            ishot = false;
            citylayout.setVisibility(View.VISIBLE);
            ziplayout.setVisibility(View.GONE);
        }

        //检查是否有数据
        List<StateBean1.LocationEntity> list = MyApplication.statemap.get(Countryid);
        // With no state list for the country, both inputs are hidden, including the zip field, and
        // the button is enabled at once with empty state and city.
        if (list == null || list.size() == 0) {
            citylayout.setVisibility(View.GONE);
            ziplayout.setVisibility(View.GONE);
            isnext = true;
            loginBtn.setBackgroundResource(R.drawable.btn_sign_back);
        } else {
            // Otherwise the button stays off until a state is picked or zip text is typed.
            isnext = false;
            loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
        }
    }


    @Override
    public void onBackPressed() {
        // Plays the slide-right animation for the screen being closed.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pop != null && !isFinishing()) {
            pop.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued delayRun so it cannot call setZipCode after the screen is gone.
        handler.removeCallbacks(delayRun);
    }

    @OnClick({R.id.backBtn, R.id.countryTv, R.id.StateTv, R.id.CityTv, R.id.loginBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            case R.id.countryTv:
                Intent countryIntent = new Intent(LocationActivity.this, CountryActivity.class);
                // Request code 0 is the one onActivityResult handles.
                startActivityForResult(countryIntent, 0);
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.StateTv:
                // The state and city pickers need their parent ids, so an empty id stops here with
                // a popup.
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(LocationActivity.this, view, "please select Country");
                    return;
                }
                Intent intent = new Intent(LocationActivity.this, StateActivity.class);
                intent.putExtra("Country", Country);
                intent.putExtra("Countryid", Countryid);
                // StateActivity reports back through the "city" bus channel rather than through a
                // result.
                startActivityForResult(intent, 1);
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.CityTv:
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(LocationActivity.this, view, "please select Country");
                    return;
                }
                if (TextUtils.isEmpty(Stateid)) {
                    UiUtils.PopWindowsPop(LocationActivity.this, view, "please select State");
                    return;
                }
                Intent cityIntent = new Intent(LocationActivity.this, CityActivity.class);
                cityIntent.putExtra("Country", Country);
                cityIntent.putExtra("Countryid", Countryid);
                cityIntent.putExtra("State", State);
                cityIntent.putExtra("Stateid", Stateid);
                startActivityForResult(cityIntent, 2);
                this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.loginBtn:
                // Taps do nothing until isnext is true.
                if (isnext) {
                    if (ishot) {
                        // On this path the location is posted only after the server replies, from
                        // the "zip" observer.
                        setZipCode(zipcode);
                    } else {
                        Map map = new HashMap();
                        map.put("Country", Country);
                        map.put("Countryid", Countryid);
                        map.put("State", State);
                        map.put("Stateid", Stateid);
                        map.put("City", City);
                        map.put("Cityid", Cityid);
                        LiveDataBus.get().with("location").postValue(map);
                        // When isSign is set the screen stays open after posting.
                        if (!isSign) {
                            finish();
                        }
                    }


                }
                break;
        }
    }

}
