/*
 * Shows the user's nickname, age, gender, sugar status and location, taken from the launching
 * Intent, lets the user change some of them, and sends the changes to the server. initData fills
 * the views in listText from Intent extras. The age, gender and sugar rows open a DialogSelector
 * whose selectorListener writes the chosen option into whichever view currentText points at. The
 * location row starts LocationActivity, and its data comes back on the "location" LiveDataBus
 * channel into postmap and the Country/State/City fields. On save, onClick compares the views'
 * text and those fields with the start values, puts only the differing ones into a JSON body,
 * updates Constant.userAge and Constant.userLocation before the request, and the HttpUtils.update
 * callback then closes the screen or restores them.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.user.SelectorDataBean;
import com.evnezo.hookup.bdsm.dialog.DialogSelector;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**编辑基础信息界面
 */
public class EditBasicInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Numeric gender from the Intent, defaulting to 4 when the extra is absent; a value of 1 stops
     * the gender row from opening its picker.
     */
    private int gender;                     //性别
    String sex = "";
    /**
     * One bean is shared by all three pickers: each row click overwrites its title, type and
     * options before building a new dialog, so selectorListener always reads the options of the
     * dialog shown last.
     */
    private SelectorDataBean mBean = new SelectorDataBean();
    private DialogSelector mDialog;
    private String checkText, mCountry, mProvince, mCity;
    /**
     * Options list handed to mBean; it is cleared and refilled on each picker click, so it never
     * mixes options from two pickers.
     */
    List<String> mList = new ArrayList<>();
    @BindView(R.id.isMembers)
    ImageView isMembers;
    private int mMemberLevel;                   //会员等级
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * The annotation order fixes the indexes used throughout: 0 username, 1 age, 2 gender, 3
     * sugar, 4 location.
     */
    @BindViews({R.id.usernameText, R.id.ageText, R.id.genderText, R.id.sugarText, R.id.locationText})
    List<TextView> listText;
    /**
     * Four clickable rows for age, gender, sugar and location; the username has no row, so the
     * nickname is shown but cannot be edited here.
     */
    @BindViews({R.id.ageLL, R.id.genderLL, R.id.sugarLL, R.id.locationLL})
    List<LinearLayout> listLL;
    private String nickName;                //用户昵称
    @BindView(R.id.base_save)
    TextView save;
    private int mAge;                        //年龄
    /**
     * Latest location from the bus. These start as empty strings, so the isEmpty checks in save
     * skip them when no location was picked.
     */
    String Country = "";
    String Countryid = "";
    String State = "";
    String Stateid = "";
    String City = "";
    String Cityid = "";
    /**
     * Location event renamed to the server's key names. It is cleared on each event, and at save
     * its emptiness tells whether a location was picked on this screen.
     */
    Map<String, String> postmap = new HashMap<>();
    private String mSugar;
    @BindViews({R.id.usernameText, R.id.ageText, R.id.genderText, R.id.sugarText, R.id.locationText})
    List<TextView> ListText;
    /**
     * View that receives the next picker result; each row click sets it before its dialog is
     * shown.
     */
    TextView currentText;
    /**
     * Filled from the event's tempStr5th and tempStr6th and sent back under those same keys on
     * save.
     */
    private String mStateAbbreviation;
    private String mCountryAbbreviation;

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_basic_info;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .fullScreen(true).init();
        for (int i = 0; i < listLL.size(); i++) {
            listLL.get(i).setOnClickListener(this);
        }

        back.setOnClickListener(this);
        save.setOnClickListener(this);
        setLiveBus();
    }

    /**接收从定位界面回调的定位数据
     */
    private void setLiveBus() {
        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(@Nullable Map map) {
                // Cleared first so that keys from an earlier event do not linger when the new
                // event lacks them.
                postmap.clear();
                Set set = map.keySet();
                // Maps Country, Countryid, State, Stateid, City, Cityid, tempStr5th and tempStr6th
                // to the server's names; any other key in the event is dropped.
                for (Object object : set) {
                    String key = (String) object;
                    String value = (String) map.get(object);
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
                    } else if (key.equals("tempStr5th")) {
                        postmap.put("tempStr5th", value);
                    } else if (key.equals("tempStr6th")) {
                        postmap.put("tempStr6th", value);
                    }
                }
                // Reassigned on every event, so save always uses the most recent pick only.
                Country = postmap.get("country");
                Countryid = postmap.get("countryId");
                State = postmap.get("province");
                Stateid = postmap.get("provinceId");
                City = postmap.get("city");
                Cityid = postmap.get("cityId");
                mStateAbbreviation = postmap.get("tempStr5th");
                mCountryAbbreviation = postmap.get("tempStr6th");

                //显示条件
                if (Country != null && State != null && City != null) {
                    if (State.equals("") && City.equals("")) {
                        listText.get(4).setText(Country );
                    } else {
                        if (City.equals("") ){//城市为空时只显示省份
                            listText.get(4).setText(State );
                        }else{
                            listText.get(4).setText(City + "," + State );
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        listText.get(0).setText(nickName);
        mMemberLevel = intent.getIntExtra("isMember", 0);
        // Any non-zero level shows the VIP icon; 0, also used when the extra is missing, leaves
        // the default image.
        if (mMemberLevel != 0) {
            isMembers.setImageResource(R.mipmap.me_icon_vip);
        }
        //年龄显示
        mAge = intent.getIntExtra("age", 0);
        // An age of 0 (extra missing) leaves the age view with its layout text.
        if (mAge != 0) {
            listText.get(1).setText(mAge + "");
        }
        gender = intent.getIntExtra("gender", 4);
        sex = intent.getStringExtra("sex");
        mCountry = intent.getStringExtra("country");
        listText.get(2).setText(sex);

        //是否是sugar
        mSugar = intent.getStringExtra("sugar");
        listText.get(3).setText(mSugar);

        // 地址的显示 ，如果其中有一个为空 ，则空的及逗号不显示
        mCity = intent.getStringExtra("city");
        mProvince = intent.getStringExtra("province");
        // Joins country, province and city with ", " and skips the empty ones; for example,
        // country "Z", no province and city "X" give "Z, X".
        String location = "";
         if(!TextUtils.isEmpty(mCountry)){
             location = mCountry;
         }

        if(!TextUtils.isEmpty(mProvince)){
            if(!location.isEmpty()){
                location = location + ", "+mProvince;
            }else{
                location = mProvince;
            }
        }
        if(!TextUtils.isEmpty(mCity)){
            if(!location.isEmpty()){
                location = location + ", "+mCity;
            }else{
                location = mCity;
            }
        }
        listText.get(4).setText(location);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:                         //返回
                finish();
                break;
            case R.id.base_save:                    //保存
                // Save reads the views' current text, so a value picked in a dialog counts as
                // changed when it differs from what initData showed.
                int newAge = Integer.valueOf(listText.get(1).getText().toString().trim());
                Map<String, Object> map = new HashMap();
                // Put back if the update fails, so the Me tab shows no unsaved age or place.
                final String oldAge = Constant.userAge, oldLocation = Constant.userLocation;
                String newGender = listText.get(2).getText().toString().trim();
                String newSugar = listText.get(3).getText().toString().trim();
                // Only changed fields go into the map, and every value is sent as a string.
                if (newAge != mAge) {
                    map.put("age", String.valueOf(newAge));
                    // Stored before the request is sent, so it keeps the new age whatever the
                    // server answers; only a failed request puts the old one back.
                    Constant.userAge = String.valueOf(newAge);
                }
                // gender 1、男  2、女
                if (!newGender.equals(sex)) {
                    // Only the exact texts "Female" (2) and "Male" (1) are sent; any other text
                    // adds no gender key.
                    if (newGender.equals("Female")) {
                        map.put("gender", String.valueOf(2));
                    } else if(newGender.equals("Male")){
                        map.put("gender", String.valueOf(1));
                    }
                }

                if (newSugar != mSugar) {
                    if (newSugar.equals("Cougar") || newSugar.equals("sugar boy")) {
                        map.put("isSugar", String.valueOf(1));
                    } else if(newSugar.equals("I'm Not Sugar")){
                        map.put("isSugar", String.valueOf(0));
                    }
                }

                //地址修改
                if (Country != mCountry) {
                    // An empty pick is never sent, so it cannot clear the stored country; province
                    // and city below follow the same rule.
                    if (!Country.isEmpty()) {
                        map.put("country", Country);
                        map.put("countryId", Countryid);
                        map.put("tempStr6th", mCountryAbbreviation);
                    }
                }

                if (State != mProvince) {
                    if (!State.isEmpty()) {
                        map.put("province", State);
                        map.put("provinceId", Stateid);
                        map.put("tempStr5th", mStateAbbreviation);
                    }
                }
                if (City != mCity) {
                    if (!City.isEmpty()) {
                        map.put("city", City);
                        map.put("cityId", Cityid);
                    }
                }
                // Rebuilt city first, the reverse of the order shown in initData. For example,
                // city "X", state "Y" and country "Z" give "X, Y, Z". With no location picked here
                // the fields are all empty and the stored location stays.
                if (!postmap.isEmpty()) {
                    Constant.userLocation = "";
                }

                if (!City.isEmpty()) {
                    Constant.userLocation = City ;
                }

                if (!State.isEmpty()) {
                    if (Constant.userLocation.isEmpty()) {
                        Constant.userLocation = State + "";
                    } else {
                        Constant.userLocation = Constant.userLocation + ", " + State + "";
                    }
                }

                if (!Country.isEmpty()) {
                    if (Constant.userLocation.isEmpty()) {
                        Constant.userLocation = Country ;
                    } else {
                        Constant.userLocation = Constant.userLocation + ", " + Country;
                    }
                }

                // With no changes the map is empty, and the request still goes out with the body
                // "{}".
                JSONObject jsonObject = new JSONObject(map);
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
                // The screen closes on success and on a non-zero code, RESULT_OK being set only for
                // code 0. On an error it stays open with the message.
                HttpUtils.update(this, SPUtils.getString(Constant.TOKEN), requestBody, new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        if (baseJson.getCode() == 0) {
                            setResult(RESULT_OK);
                            EditBasicInfoActivity.this.finish();
                        } else {
                            EditBasicInfoActivity.this.finish();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Restores both values captured before the edits, undoing the early writes
                        // to Constant.
                        Constant.userAge = oldAge;
                        Constant.userLocation = oldLocation;
                        // The error popup is anchored to the back button view.
                        UiUtils.PopWindowsPop(EditBasicInfoActivity.this, back, msg);
                    }
                });

                break;
            case R.id.ageLL:
                mList.clear();
                // Ages 18 to 100 inclusive, 83 options, stored as strings.
                for (int i = 18; i <= 100; i++) {
                    mList.add(i + "");
                }
                mBean.setTitle("Age");
                mBean.setType(1);
                mBean.setOptions(mList);
                currentText = listText.get(1);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.genderLL:
                // With gender 1 the row does nothing; any other value, including the default 4,
                // opens the picker with "Female" and "Male".
                if (gender != 1) {
                    mList.clear();
                    mList.add("Female");
                    mList.add("Male");
                    mBean.setTitle("Gender");
                    mBean.setType(1);
                    mBean.setOptions(mList);
                    currentText = listText.get(2);
                    mDialog = new DialogSelector(this, mBean);
                    mDialog.setSelectorListener(selectorListener);
                    mDialog.show();
                }
                break;
            case R.id.sugarLL:
                mList.clear();
                mList.add("Cougar");
                mList.add("sugar boy");
                mList.add("I'm Not Sugar");
                mBean.setType(1);
                mBean.setTitle("Sugar");
                mBean.setOptions(mList);
                currentText = listText.get(3);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.locationLL:
                // Started without waiting for a result; the chosen location comes back through the
                // observer set in setLiveBus.
                Intent intent = new Intent(this, LocationActivity.class);
                startActivity(intent);
                break;
        }
    }

    DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int position) {
            // The position indexes the same options list the dialog was built from, since mBean is
            // shared.
            if (mBean.getOptions().size() != 0) {
                checkText = mBean.getOptions().get(position);
                mDialog.dismiss();
                currentText.setText(checkText);
            }
        }

        @Override
        public void getSelectorDatas(List<String> datas) {
            // Joins multiple picks with " ,"; for example, ["a", "b"] becomes "a ,b", and an empty
            // list gives "".
            String options = "";
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    options = datas.get(i);
                } else {
                    options = options + " ," + datas.get(i);
                }
            }
            currentText.setText(options);

            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void cancel() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };
}
