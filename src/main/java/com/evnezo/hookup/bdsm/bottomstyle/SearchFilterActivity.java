/*
 * Edits the search filters kept in static Constant fields: preferred gender, an age range, an
 * Anywhere switch and a country, state and city choice. initView loads the widgets from Constant;
 * the age bar and the switch write back at once, while gender is written only on Save. The
 * location rows open LocationActivity, whose choice arrives as a map on the LiveDataBus "location"
 * channel; initData renames its keys, stores the values in SharedPreferencesUtil and Constant, and
 * redraws the rows. Save sets result code 34 and closes the screen.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.evnezo.hookup.bdsm.view.DoubleSlideSeekBar;

import java.util.HashMap;
import java.util.Map;

public class SearchFilterActivity extends BaseTitleActivity {

    @BindView(R.id.tv_male)
    TextView mTvMale;
    @BindView(R.id.tv_female)
    TextView mTvFemale;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.view_anywhere)
    SwitchCompat mViewAnywhere;
    @BindView(R.id.tv_sel_city)
    TextView mTvSelCity;
    @BindView(R.id.tv_sel_country)
    TextView mTvSelCountry;
    @BindView(R.id.tv_sel_states)
    TextView mTvSelStates;
    @BindView(R.id.ll_country)
    LinearLayout mLlCountry;
    @BindView(R.id.ll_states)
    LinearLayout mLlStates;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    /**
     * Holds the latest location event under request-style keys; cleared on every event, so a key
     * missing from the new map reads back as null instead of a stale value.
     */
    Map<String, String> postmap = new HashMap<>();
    private String cityId = "0";
    @BindView(R.id.age_rank)
    DoubleSlideSeekBar mAgeRank;
    private String countryId = "";
    private String countryString = "";
    private String statesString = "";
    private String statesId = "";
    private String cityString = "";


    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Search Filters");
        mAgeRank.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(float min, float max) {
                // "%.0f" rounds to a whole number, so a thumb at 24.6 stores "25", which
                // Integer.valueOf can parse later.
                Constant.LOW_AGE = String.format("%.0f", min);
                Constant.BIG_AGE = String.format("%.0f", max);
            }
        });
        // The switch means Anywhere, the opposite of SHOW_LOCATION, so it shows off while location
        // filtering is on.
        mViewAnywhere.setChecked(!Constant.SHOW_LOCATION);

        if (Constant.SHOW_LOCATION) {
            mTvSelCountry.setText(Constant.COUNTRY_NAME_SEL);
            mTvSelStates.setText(Constant.STATES_NAME_SEL);
            mTvSelCity.setText(Constant.CITY_NAME_SEL);
            // Rows are revealed top down: with no state and no city only the country row shows, a
            // state without a city adds the state row, and anything else shows all three, so state
            // "" with city "X" still shows both lower rows.
            if (TextUtils.isEmpty(Constant.STATES_NAME_SEL) && TextUtils.isEmpty(Constant.CITY_NAME_SEL)) {
                mLlStates.setVisibility(View.GONE);
                mLlCity.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(Constant.CITY_NAME_SEL)) {
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.GONE);
            } else {
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.VISIBLE);
            }
        }

        // Attached after setChecked above, so restoring the initial state does not itself change
        // SHOW_LOCATION.
        mViewAnywhere.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.SHOW_LOCATION = !isChecked;
            }
        });
        // SEARCH_GENDER must be non-null for a String switch; "0" selects All, "2" selects Female,
        // and any other value, "1" included, selects Male.
        switch (Constant.SEARCH_GENDER) {
            case "0":
                mTvAll.setSelected(true);
                break;
            case "2":
                mTvFemale.setSelected(true);
                break;
            default:
                mTvMale.setSelected(true);
                break;
        }
        // Posted to the bar's message queue, so the stored range is applied after initView
        // returns; Integer.valueOf needs whole-number strings, such as the ones the listener above
        // writes.
        mAgeRank.post(new Runnable() {
            @Override
            public void run() {
                mAgeRank.setStartEnd(Integer.valueOf(Constant.LOW_AGE), Integer.valueOf(Constant.BIG_AGE));
            }
        });
    }

    @Override
    public void initData() {
        // Bound to this activity's lifecycle, so events arrive only while it is active; the raw
        // Map type is why keys and values are cast below.
        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(@Nullable Map location) {
                postmap.clear();
                // Only the six known keys are copied, each renamed, so State becomes province and
                // Stateid becomes provinceId; other keys are ignored, and a non-String key or
                // value throws ClassCastException.
                for (Object k : location.keySet()) {
                    String key = (String) k;
                    String value = (String) location.get(k);
                    if (key.equals("Country")) {
                        postmap.put("country", value);
                    } else if (key.equals("Countryid")) {
                        postmap.put("countryId", value);
                    } else if (key.equals("State")) {
                        postmap.put("province", value);
                    } else if (key.equals("Stateid")) {
                        postmap.put("provinceId", value);
                    } else if (key.equals("City")) {
                        postmap.put("city", value);
                    } else if (key.equals("Cityid")) {
                        postmap.put("cityId", value);
                    }
                }
                //获取用户选中的地址参数
                countryString = postmap.get("country");
                // Each value is stored under a ..._SEL key and also copied into Constant below; a
                // key the event lacked is stored as null.
                SharedPreferencesUtil.putData("COUNTRY_NAME_SEL", countryString);
                countryId = postmap.get("countryId");
                SharedPreferencesUtil.putData("COUNTRY_ID_SEL", countryId);
                statesString = postmap.get("province");
                SharedPreferencesUtil.putData("STATES_NAME_SEL", statesString);
                statesId = postmap.get("provinceId");
                SharedPreferencesUtil.putData("STATES_ID_SEL", statesId);
                cityString = postmap.get("city");
                SharedPreferencesUtil.putData("CITY_NAME_SEL", cityString);
                cityId = postmap.get("cityId");
                SharedPreferencesUtil.putData("CITY_ID_SEL", cityId);
                Constant.COUNTRY_NAME_SEL = countryString;
                Constant.STATES_NAME_SEL = statesString;
                Constant.CITY_NAME_SEL = cityString;
                Constant.COUNTRY_ID_SEL = countryId;
                Constant.STATES_ID_SEL = statesId;
                Constant.CITY_ID_SEL = cityId;
                setLocationVg();
            }
        });
    }

    private void setLocationVg() {
        // Redraws only when the event carried all three names; an event with Country alone leaves
        // the rows unchanged, although Constant has already received nulls for state and city.
        if (countryString != null && statesString != null && cityString != null) {
            mTvSelCountry.setText(countryString);
            mTvSelStates.setText(statesString);
            mTvSelCity.setText(cityString);
            if (TextUtils.isEmpty(statesString) && TextUtils.isEmpty(cityString)) {
                mLlStates.setVisibility(View.GONE);
                mLlCity.setVisibility(View.GONE);
            } else if ("".equals(cityString)) {
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.GONE);
            } else {
                mLlStates.setVisibility(View.VISIBLE);
                mLlCity.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_search_filter;
    }

    @OnClick({R.id.tv_male, R.id.tv_female, R.id.tv_all,R.id.ll_city, R.id.ll_states, R.id.ll_country, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_male:
            case R.id.tv_female:
            case R.id.tv_all:
                mTvFemale.setSelected(false);
                mTvMale.setSelected(false);
                mTvAll.setSelected(false);
                view.setSelected(true);
                break;
            case R.id.ll_country:
            case R.id.ll_states:
            case R.id.ll_city:
                // Location can be picked only while Anywhere is off; otherwise a popup anchored at
                // mBackBtn asks the user to turn it off.
                if (Constant.SHOW_LOCATION) {
                    startActivity(new Intent(this, LocationActivity.class));
                } else {
                    UiUtils.PopWindowsPop(this, mBackBtn, "Please turn off Anywhere");
                }
                break;
            case R.id.tv_save:
                // Only gender is written here, because age and location were stored as they
                // changed; leaving without Save keeps those changes but drops a gender change.
                Constant.SEARCH_GENDER = mTvAll.isSelected() ? "0" :
                        mTvMale.isSelected() ? "1" : "2";
                // Code 34 lets the caller tell a save apart from a plain back press, which returns
                // the default cancelled result.
                setResult(34);
                finish();
                break;
            default:
                break;
        }
    }
}
