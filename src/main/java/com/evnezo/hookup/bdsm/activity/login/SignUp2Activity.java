/*
 * Second sign-up screen that collects age, gender and a multi-choice role, then submits them with
 * a location to the server. initView fetches a server flag (spare20th), which picks the gender
 * options and their codes, and registers LiveDataBus observers for the "age", "gender" and
 * "location" keys. The age popup, the gender popup and the role dialog record pending choices, and
 * the observers turn them into the shown labels and into the age and gender fields. The top button
 * checks that all three are set and opens LocationActivity. Each map posted on the "location" key
 * triggers post(), which sends the profile and opens SignUp4Activity on success.
 */
package com.evnezo.hookup.bdsm.activity.login;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.login.location.LocationActivity;
import com.evnezo.hookup.bdsm.adapter.Login.AgeAdapter;
import com.evnezo.hookup.bdsm.adapter.Login.GenderAdapter;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.bean.DataInfo;
import com.evnezo.hookup.bdsm.bean.InfoBean;
import com.evnezo.hookup.bdsm.bean.user.SelectorDataBean;
import com.evnezo.hookup.bdsm.dialog.DialogSelector;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp2Activity extends BaseActivity {
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.genderTv)
    TextView genderTv;
    @BindView(R.id.LocationTv)
    TextView LocationTv;
    private AgeAdapter ageAdapter;
    /**
     * Age strings "18" to "99", so an age's index is its value minus 18; for example "30" sits at
     * index 12.
     */
    private List<String> agelist;

    @BindView(R.id.spin_kit)
    View mSpinKit;

    /**
     * Mode flag for the gender popup; it stays "1" until getInfo returns a non-empty value. Only
     * "0" and "1" produce gender options.
     */
    private String spare20th = "1";
    /**
     * An empty string means "not chosen yet"; postInfo refuses to continue while any of these
     * three is empty.
     */
    private String age = "";
    private String gender = "";
    private String role = "";

    /**
     * Rebuilt from each location event, after which post() adds the profile fields and sends the
     * whole map as the JSON body.
     */
    private Map<String, String> postmap = new HashMap<>();

    private List<DataInfo> mDataInfoList = new ArrayList<>();
    private DialogSelector mDialog;
    private SelectorDataBean mBean = new SelectorDataBean();
    @Override
    public int intiLayout() {
        return R.layout.activity_signup2;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        // Built once, so a later initView call reuses the same list instance that ageAdapter
        // holds.
        if (agelist == null) {
            agelist = new ArrayList<>();
            for (int i = 18; i < 100; i++) {
                agelist.add(i + "");
            }
        }
        ageAdapter = new AgeAdapter(this, agelist);
        // The request is asynchronous, so a gender popup opened before it answers uses the default
        // flag.
        getInfo();
        setLiveBus();
    }

    private void getInfo() {
        HttpUtils.getClientInfoData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    Gson gson = new Gson();
                    // Round-trips the generic BaseJson through Gson to re-read the same payload as
                    // a typed InfoBean.
                    String json = gson.toJson(baseJson);
                    InfoBean bean = gson.fromJson(json, InfoBean.class);
                    // A missing or empty value keeps the current flag rather than clearing it.
                    if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getSpare20th())) {
                        spare20th = bean.getData().getSpare20th();
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Gender popup position mapped to its label; GenderAdapter reads the same map to draw ticks,
     * so edits here show after notifyDataSetChanged.
     */
    Map<Integer, String> checkgenderMap = new HashMap<>();

    private void setLiveBus() {
        // Receives the value posted by the age popup's Save and makes it both the stored age and
        // the label.
        LiveDataBus.get().with("age", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                age = s;
                ageTv.setText(age);
            }
        });
        // The posted string is not read; gender and its label are rebuilt from checkgenderMap as
        // the popup left it.
        LiveDataBus.get().with("gender", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Turns the checked options into the label shown and the gender code sent to the server
                String genderStr = null;
                // Nothing ticked gives gender "0" and a blank label, which still counts as set for
                // postInfo.
                if (checkgenderMap.size() == 0) {
                    gender = "0";
                    genderStr = "";
                } else if (spare20th.equals("0")) {
                    Set<Integer> integerSet = checkgenderMap.keySet();
                    for (Integer id : integerSet) {
                        genderStr = checkgenderMap.get(id);
                        if (id == 0) {
                            gender = "1";
                        } else if (id == 1) {
                            gender = "2";
                        }
                    }
                } else if (spare20th.equals("1")) {
                    Set<Integer> integerSet = checkgenderMap.keySet();
                    for (Integer id : integerSet) {
                        if (genderStr == null || genderStr.equals("")) {
                            genderStr = checkgenderMap.get(id);
                        } else {
                            genderStr = genderStr + ", " + checkgenderMap.get(id);
                        }
                        if (id == 0) {
                            gender = "2";
                        } else if (id == 1) {
                            gender = "2";
                        } else if (id == 2) {
                            gender = "1";
                        } else if (id == 3) {
                            gender = "1";
                        }
                    }
                }
                genderTv.setText(genderStr);
            }
        });
        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(@Nullable Map map) {
                // Clearing drops the previous location and profile fields; post() re-adds the
                // profile fields before sending.
                postmap.clear();
                // Renames the location keys to the server's field names; keys not listed here are
                // dropped.
                for (Object key : map.keySet()) {
                    String name = (String) key;
                    String value = (String) map.get(key);
                    if (name.equals("Country")) {
                        postmap.put("country", value);
                    } else if (name.equals("Countryid")) {
                        postmap.put("countryId", value);
                    } else if (name.equals("State")) {
                        postmap.put("province", value);
                    } else if (name.equals("Stateid")) {
                        postmap.put("provinceId", value);
                    } else if (name.equals("City")) {
                        postmap.put("city", value);
                    } else if (name.equals("Cityid")) {
                        postmap.put("cityId", value);
                    }  else if (name.equals("tempStr5th")) {
                        postmap.put("tempStr5th", value);
                    }  else if (name.equals("tempStr6th")) {
                        postmap.put("tempStr6th", value);
                    }
                }
                Country = postmap.get("country");
                String State = postmap.get("province");
                String City = postmap.get("city");
                // The label is left unchanged unless all three names are present. Otherwise it
                // shows the country when state and city are empty, the state when only the city is
                // empty, and else "City, State", e.g. "Austin, Texas".
                if (Country != null && State != null && City != null) {
                    if (State.equals("") && City.equals("")) {
                        LocationTv.setText(Country);
                    } else if (City.equals("")) {
                        LocationTv.setText(State);
                    } else {
                        LocationTv.setText(City + ", " + State);
                    }
                }
                // Sends right away with whatever age, gender and role are held now, so every
                // location event causes a request.
                post();
            }
        });
    }


    /**
     * Shows the shared ageAdapter in a centred popup and keeps the pick in pendingAge until Save.
     */
    private void PopWindowsAge(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_age, null);
        RelativeLayout showLayout = contentView.findViewById(R.id.showlayout);
        TextView titleTv = contentView.findViewById(R.id.titleTv);
        RelativeLayout btn_cancel = contentView.findViewById(R.id.btn_cancel);
        RelativeLayout btn_save = contentView.findViewById(R.id.btn_save);
        showLayout.setVisibility(View.GONE);

        RecyclerView recyclerView = contentView.findViewById(R.id.popu_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(ageAdapter);
        // The tick and the scroll start on the age that Save keeps without a tap: the chosen one, else "30".
        ageAdapter.setCheckposition(agelist.indexOf(age.equals("") ? "30" : age));
        recyclerView.scrollToPosition(agelist.indexOf(age.equals("") ? "30" : age));
        // pendingAge holds the pending pick. age changes only when Save posts it, so Cancel or an
        // outside tap discards it.
        pendingAge = age;
        if (pendingAge.equals("")) {
            pendingAge = "30";
        }
        ageAdapter.setItemInterFace(new AgeAdapter.ItemInterFace() {
            @Override
            public void Click(int pos) {
                ageAdapter.setCheckposition(pos);
                pendingAge = agelist.get(pos);
            }
        });

        // Focusable and outside-touchable, so an outside tap or back press dismisses the popup;
        // the dismiss listener then undoes the dimming.
        PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new PopupDismissListener());
        pop.setAnimationStyle(R.style.pop_anim);
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting the value, rather than assigning it, lets the "age" observer update both
                // age and ageTv.
                LiveDataBus.get().with("age").postValue(pendingAge);
                pop.dismiss();
            }
        });
    }

    /**
     * Reuses the age popup layout with gender options that depend on spare20th; any other flag
     * value leaves the list empty.
     */
    private void PopWindowsGender(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_age, null);
        RelativeLayout showLayout = contentView.findViewById(R.id.showlayout);
        TextView titleTv = contentView.findViewById(R.id.titleTv);
        RelativeLayout btn_cancel = contentView.findViewById(R.id.btn_cancel);
        RelativeLayout btn_save = contentView.findViewById(R.id.btn_save);
        titleTv.setText("Gender");
        // Every opening starts with nothing ticked, so earlier ticks are not shown again.
        checkgenderMap.clear();
        List<String> genderlist = new ArrayList<>();
        if (spare20th.equals("0")) {
            showLayout.setVisibility(View.GONE);
            genderlist.add("Man");
            genderlist.add("Woman");
        } else if (spare20th.equals("1")) {
            showLayout.setVisibility(View.VISIBLE);
            genderlist.add("Man");
            genderlist.add("Woman");
            genderlist.add("sugar boy ");
        }

        RecyclerView recyclerView = contentView.findViewById(R.id.popu_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        GenderAdapter genderAdapter = new GenderAdapter(this, genderlist, checkgenderMap);
        recyclerView.setAdapter(genderAdapter);
        genderAdapter.setItemInterFace(new GenderAdapter.ItemInterFace() {
            @Override
            public void Click(int pos) {
                String checkStr = genderlist.get(pos);
                // Mode "0": tapping a ticked entry unticks it. Tapping another entry while one is
                // ticked only clears the ticks, so a second tap is needed to tick it. With nothing
                // ticked, the tap ticks that entry. At most one entry is ever ticked.
                if (spare20th.equals("0")) {
                    if (checkgenderMap.get(pos) != null) {
                        checkgenderMap.remove(pos);
                    } else {
                        if (checkgenderMap.size() != 0) {
                            checkgenderMap.clear();
                        } else {
                            checkgenderMap.clear();
                            checkgenderMap.put(pos, checkStr);
                        }
                    }
                } else if (spare20th.equals("1")) {
                    // Mode "1": a tap toggles the entry. Positions 0 and 1 may be ticked together,
                    // but never alongside 2 or 3. A tap that would mix the two groups shows a
                    // notice and leaves the map unchanged.
                    if (checkgenderMap.get(pos) != null) {
                        checkgenderMap.remove(pos);
                    } else {
                        if (pos == 0 || pos == 1) {
                            if (checkgenderMap.get(2) == null && checkgenderMap.get(3) == null) {
                                checkgenderMap.put(pos, checkStr);
                            } else {
                                UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, "You can select multiple ones");
                            }
                        } else {
                            if (checkgenderMap.get(0) == null && checkgenderMap.get(1) == null) {
                                checkgenderMap.put(pos, checkStr);
                            } else {
                                UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, "You can select multiple ones");
                            }
                        }
                    }
                }
                // Redraws every row because the adapter reads its ticks from the shared map.
                genderAdapter.notifyDataSetChanged();
            }
        });

        PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new PopupDismissListener());
        pop.setAnimationStyle(R.style.pop_anim);
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);

        // Cancel posts nothing, so gender and its label keep their old values even though
        // checkgenderMap keeps the taps made in this popup.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "0" payload only triggers the observer; the result comes from
                // checkgenderMap.
                LiveDataBus.get().with("gender").postValue("0");
                pop.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window; each popup dims it and PopupDismissListener
     * sets it back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void initData() {

    }

    /**
     * Holds the pick for the age popup that is open; it is reset each time the popup opens.
     */
    private String pendingAge;

    /**
     * Shared by both popups, so Cancel, Save and an outside tap all restore full opacity.
     */
    public class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Bound to these five buttons through SignUp2Activity_ViewBinding.
     */
    @OnClick({R.id.backBtn, R.id.topBtn, R.id.ageBtn, R.id.genderBtn, R.id.LocationBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            // Only checks the fields and moves on to LocationActivity; the submission itself
            // happens in post().
            case R.id.topBtn:
                postInfo();
                break;
            case R.id.ageBtn:
                PopWindowsAge(view);
                break;
            case R.id.genderBtn:
                PopWindowsGender(view);
                break;
            // Opens the role selector, whose result is shown in LocationTv.
            case R.id.LocationBtn:
                selectRole();
                break;
        }
    }

    /**
     * Rebuilds the option list unticked on every opening, so earlier role picks are not shown as
     * ticked.
     */
    private void selectRole() {
        mDataInfoList.clear();

        String[] selectTexts = {"Dominant", "Domme", "Master", "Mistress", "Switch", "Submissive"
                 , "Slave", "Fetishist", "Kinkster", "Pet", "Bottom", "Sadist",
                "Masochist", "Sadomasochist", "age player", "Daddy", "Mommy",
                "Babygirl", "Babyboy", "Brat", "Primal", "Hedonist", "Cuckold", "Bull", "Vanilla","Top","Little", "Middle", "unsure"};
        for (String role : selectTexts) {
            DataInfo dataInfo = new DataInfo();
            dataInfo.setChecked(false);
            dataInfo.setName(role);
            mDataInfoList.add(dataInfo);
        }
        mBean.setInfo(mDataInfoList);
        mBean.setType(2);
        mBean.setToastText("You can select multiple ones");
        mBean.setTitle("Seeking");
        mDialog = new DialogSelector(this, mBean);
        mDialog.setSelectorListener(selectorListener);
        mDialog.show();
    }

    /**
     * Shared by every dialog that selectRole creates; each callback dismisses the current dialog
     * if there is one.
     */
    DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int position) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // A single pick only changes the label; role keeps its previous value.
            LocationTv.setText(mBean.getOptions().get(position));
        }

        @Override
        public void getSelectorDatas(List<String> tabs) {
            // Joins the picked names with ", ", e.g. ["Top", "Switch"] gives "Top, Switch". An
            // empty list yields "", which postInfo rejects.
            String text = "";
            for (int i = 0; i < tabs.size(); i++) {
                if (i == 0) {
                    text = tabs.get(i);
                } else {
                    text = text + ", " + tabs.get(i);
                }
            }
            role = text;
            LocationTv.setText(text);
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


    private String Country;

    /**
     * Checks age, then gender, then role, and shows a notice for the first one that is missing,
     * anchored to ageTv.
     */
    private void postInfo() {
        if (TextUtils.isEmpty(age)) {
            UiUtils.PopWindowsPop(this, ageTv, "Age  is required.");
        } else if (TextUtils.isEmpty(gender)) {
            UiUtils.PopWindowsPop(this, ageTv, "I am seeking is required.");
        } else if (TextUtils.isEmpty(role)) {
            UiUtils.PopWindowsPop(this, ageTv, "Role  is required.");
        } else {
            Intent intent = new Intent(this, LocationActivity.class);
            intent.putExtra("isSign", true);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private void post() {
        mSpinKit.setVisibility(View.VISIBLE);
        // Put after the location keys, so these five fields are sent with each location event's
        // map.
        postmap.put("appType", HttpUtils1.appNewType);
        postmap.put("clientNum", HttpUtils1.clientNum);
        postmap.put("age", age);
        postmap.put("gender", gender);
        postmap.put("tempStr10th", role);

        JSONObject object = new JSONObject(postmap);
        HttpUtils.getupdateinfoData(RequestBody.create
                        (MediaType.parse("application/json; charset=utf-8"),
                                object.toString()),
                new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        // Hides the spinner on both outcomes. Code 0 moves on to SignUp4Activity;
                        // any other code shows the server's message.
                        mSpinKit.setVisibility(View.INVISIBLE);
                        if (baseJson.getCode() == 0) {
                            Intent intent = new Intent(SignUp2Activity.this, SignUp4Activity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, baseJson.getMsg());
                        }
                    }

                    @Override
                    public void error(String error) {
                        mSpinKit.setVisibility(View.INVISIBLE);
                        UiUtils.PopWindowsPop(SignUp2Activity.this, ageTv, "Net error");
                    }
                });
    }
}
