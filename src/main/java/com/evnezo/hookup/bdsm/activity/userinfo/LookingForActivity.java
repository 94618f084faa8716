/*
 * Lets the user edit four search preferences (sought gender, age range, relationship type and
 * distance) and posts only the ones that changed to the server. initData fills the four value
 * labels from the launching Intent and keeps the original values for comparison. Tapping a row
 * stores the target label in checkText and opens one of two dialogs. One is a DialogSelector,
 * whose callbacks write the choice into that label. The other is a two-wheel age dialog, whose
 * save and cancel buttons report back through onClick. Saving compares each label with its
 * original value, copies the changes into SearchFragment.mUserDataBean, sends them as a JSON body
 * and finishes the activity, setting RESULT_OK only when the reply code is 0.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.DataInfo;
import com.evnezo.hookup.bdsm.bean.user.SelectorDataBean;
import com.evnezo.hookup.bdsm.bottomstyle.SearchFragment;
import com.evnezo.hookup.bdsm.dialog.DialogSelector;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LookingForActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.look_back)
    LinearLayout back;
    @BindView(R.id.look_save)
    TextView save;

    @BindViews({R.id.genderLL,
            R.id.ageRangeLL,
            R.id.relationshipLL,
            R.id.distanceLL})
    List<LinearLayout> listLL;

    @BindViews({R.id.genderText,
            R.id.ageRangeText,
            R.id.relationshipText,
            R.id.distanceText})
    List<TextView> listT;

    /**
     * The label the next dialog result is written into; onClick sets it just before opening each
     * dialog, and both the selector callbacks and the age dialog's save button use it.
     */
    TextView checkText;

    /**
     * Values read in initData; look_save compares the labels against them to decide which keys to
     * send.
     */
    String sexualOrientation = "", ageRange = "", friendShip = "", distance = "";

    List<String> listData = new ArrayList<>();
    private List<DataInfo> mDataInfoList = new ArrayList<>();
    /**
     * One bean reused for every selector dialog; each branch of onClick overwrites its type, title
     * and choices before building a new DialogSelector.
     */
    private SelectorDataBean mBean = new SelectorDataBean();
    private DialogSelector mDialog;
    /**
     * These hold the wheel picks. smallAge starts at "18" and bigAge at "50" when the age dialog is
     * built, matching the entries the wheels open at.
     */
    String smallAge = "", bigAge = "";
    ArrayWheelAdapter<String> smallAdapter = new ArrayWheelAdapter<>(this);
    ArrayWheelAdapter<String> bigAdapter = new ArrayWheelAdapter<>(this);
    /**
     * Null means the next tap on the age row builds a fresh dialog and resets the picks to 18 and
     * 50; save and cancel both set it to null after dismissing.
     */
    private Dialog ageDialog = null;
    /**
     * Shared by both wheels; after createYears it holds "18" through "100", 83 entries.
     */
    private List<String> ageList = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_looking_for;
    }

    @Override
    public void initView() {
        // Sets top_view to the status bar's height and draws the content full screen.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // All four rows share this activity as their listener; onClick tells them apart by id.
        for (int i = 0; i < listLL.size(); i++) {
            listLL.get(i).setOnClickListener(this);
        }
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // These original values are what look_save compares against, so a label left untouched
        // sends nothing.
        sexualOrientation = intent.getStringExtra("sexualOrientation");
        ageRange = intent.getStringExtra("ageRange");
        friendShip = intent.getStringExtra("relationship");
        distance = intent.getStringExtra("distance");
        listT.get(0).setText(sexualOrientation);
        listT.get(1).setText(ageRange);
        listT.get(2).setText(friendShip);
        listT.get(3).setText(distance);
    }

    /**
     * Appends an unchecked option; callers clear mDataInfoList first so each dialog shows only its
     * own choices.
     */
    public void setInfo(String name) {
        DataInfo info = new DataInfo();
        info.setChecked(false);
        info.setName(name);
        mDataInfoList.add(info);
    }

    DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int index) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The index is a position in mBean.getOptions(), which only the distance branch fills;
            // for example, 0 writes "100 miles (160 km)".
            checkText.setText(mBean.getOptions().get(index));
        }

        @Override
        public void getSelectorDatas(List<String> data) {
            // Joins the picks with " ,": ["Male", "Female"] gives "Male ,Female", a single item
            // gives just that item, and an empty list gives an empty label.
            String joined = "";
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    joined = data.get(i);
                } else {
                    joined += " ," + data.get(i);
                }
            }
            checkText.setText(joined);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_back:
                finish();
                break;
            case R.id.genderLL:
                // Rebuilds the options from scratch so repeated taps do not pile up duplicates.
                mDataInfoList.clear();
                setInfo("Male");
                setInfo("Female");
                setInfo("Couples");
                setInfo("TS/TV/TGS");
                mBean.setInfo(mDataInfoList);
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setTitle("Seeking");
                checkText = listT.get(0);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.ageRangeLL:
                // Cleared first because createYears appends; without this, each tap would add 83
                // more entries to the list the wheels show.
                ageList.clear();
                createYears();
                checkText = listT.get(1);
                showAgeDialog();
                break;
            case R.id.relationshipLL:
                mDataInfoList.clear();
                setInfo("Friendship");
                setInfo("Dating");
                setInfo("Long-term/Serious relationship");
                setInfo("Short-term/Casual relationship");
                setInfo("Marriage");
                mBean.setTitle("Relationship");
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                checkText = listT.get(2);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.distanceLL:
                listData.clear();
                listData.add("100 miles (160 km)");
                listData.add("200 miles (320 km)");
                listData.add("300 miles (480 km)");
                listData.add("500 miles (800 km)");
                listData.add("1000 miles (1600 km)");
                listData.add("Any distance");
                mBean.setTitle("Distance");
                mBean.setType(1);
                // These options are the list getSelectorData indexes into when a distance is
                // picked.
                mBean.setOptions(listData);
                checkText = listT.get(3);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            // R.id.save and R.id.cancel are the age dialog's buttons, wired to this listener in
            // showAgeDialog, not views in the activity layout.
            case R.id.save:
                // Rejects a reversed range and keeps the dialog open: picks of 30 and 25 show the
                // toast, while 25 and 40 write "25-40".
                if (Integer.valueOf(smallAge) > Integer.valueOf(bigAge)) {
                    Toast.makeText(this, "Age range error", Toast.LENGTH_SHORT).show();
                    return;
                }
                String ageName = smallAge + "-" + bigAge;
                checkText.setText(ageName);
                ageDialog.dismiss();
                ageDialog = null;
                break;
            case R.id.cancel:
                ageDialog.dismiss();
                ageDialog = null;
                break;
            case R.id.look_save:
                // Each trimmed label is compared with its value from the Intent; only fields that
                // differ go into the map and into the shared SearchFragment.mUserDataBean.
                String newSexualOrientation = listT.get(0).getText().toString().trim();
                String newAgeRange = listT.get(1).getText().toString().trim();
                String newFriendShip = listT.get(2).getText().toString().trim();
                String newDistance = listT.get(3).getText().toString().trim();
                Map<String, String> map = new HashMap<>();

                if (!newSexualOrientation.equals(sexualOrientation)) {
                    SearchFragment.mUserDataBean.setSpareStr17th(newSexualOrientation);
                    map.put("spareStr17th", newSexualOrientation);
                }
                if (!newAgeRange.equals(ageRange)) {
                    SearchFragment.mUserDataBean.setSpareStr18th(newAgeRange);
                    map.put("spareStr18th", newAgeRange);

                }
                if (!friendShip.equals(newFriendShip)) {
                    SearchFragment.mUserDataBean.setSpareStr19th(newFriendShip);
                    map.put("spareStr19th", newFriendShip);
                }
                if (!distance.equals(newDistance)) {
                    SearchFragment.mUserDataBean.setSpareStr20th(newDistance);
                    map.put("spareStr20th", newDistance);
                }
                // With no changes the map is empty, and the body is still sent as {}.
                JSONObject jsonObject = new JSONObject(map);
                RequestBody body = RequestBody
                        .create(MediaType
                                .parse("application/json; charset=utf-8"), jsonObject.toString());

                HttpUtils.update(this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                    @Override
                    public void success(BaseJson json) {
                        // The activity finishes in every outcome; only code 0 sets RESULT_OK, so a
                        // non-zero code or a request error leaves the default canceled result.
                        if (json.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 年龄控件
     */
    private void showAgeDialog() {
        // The dialog is built only when none exists; while one exists, later calls just show it
        // again with the picks it already holds.
        if (ageDialog == null) {
            smallAge = "18";
            bigAge = "50";
            ageDialog = new Dialog(LookingForActivity.this, R.style.CustomDialogStyle);
            View dialogView = LayoutInflater.from(LookingForActivity.this).inflate(R.layout.dialog_age, null, false);
            ageDialog.setContentView(dialogView);

            Window window = ageDialog.getWindow();

            if (window != null) {

                View root = window.getDecorView();

                // Zero decor padding plus MATCH_PARENT size lets dialog_age fill the screen.
                root.setPadding(0, 0, 0, 0);

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                TextView cancelTxt = dialogView.findViewById(R.id.cancel);
                TextView saveTxt = dialogView.findViewById(R.id.save);
                cancelTxt.setOnClickListener(this);
                saveTxt.setOnClickListener(this);

                WheelView wheelViewSmall = dialogView.findViewById(R.id.wheel_small);
                WheelView wheelViewBig = dialogView.findViewById(R.id.wheel_big);

                // The style object read from the small wheel is edited and then applied to both
                // wheels, so the two look the same.
                WheelView.WheelViewStyle style = wheelViewSmall.getStyle();

                style.selectedTextColor = Color.parseColor("#333333");
                style.textColor = Color.parseColor("#a9b6bc");
                style.selectedTextSize = 20;

                wheelViewSmall.setWheelAdapter(smallAdapter);
                wheelViewSmall.setSkin(WheelView.Skin.Holo);
                wheelViewSmall.setWheelData(ageList);
                wheelViewSmall.setStyle(style);
                // Position 0 of ageList is "18", matching the smallAge default.
                wheelViewSmall.setSelection(0);
                wheelViewSmall.setExtraText("", Color.parseColor("#666666"), 40, 70);
                wheelViewSmall.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // Picks are kept as strings and parsed only when save is pressed.
                        smallAge = ageList.get(position);
                    }
                });

                wheelViewBig.setWheelAdapter(bigAdapter);
                wheelViewBig.setSkin(WheelView.Skin.Holo);
                wheelViewBig.setWheelData(ageList);
                wheelViewBig.setStyle(style);
                // Position 32 is "50" (18 + 32), matching the bigAge default; changing either
                // default means changing this index as well.
                wheelViewBig.setSelection(32);
                wheelViewBig.setExtraText("", Color.parseColor("#666666"), 40, 70);
                wheelViewBig.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        bigAge = ageList.get(position);
                    }
                });

            }
        }
        ageDialog.show();
    }

    private void createYears() {
        // Ages 18 to 100 inclusive, 83 strings; index i holds 18 + i.
        for (int i = 18; i <= 100; i++) {
            ageList.add(i + "");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses and drops any age dialog still held, so it does not outlive the activity and
        // the next open starts with fresh picks.
        if (ageDialog != null) {
            ageDialog.dismiss();
            ageDialog = null;
        }
    }
}
