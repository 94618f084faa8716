/*
 * Shows a multi-select list of tag options for one profile field, chosen by the "name" intent
 * extra, and sends the chosen tags to the server as one semicolon-joined string. initView reads
 * the field name, sets the title and the server key, and picks the layout: three columns, two
 * columns, or wrapping flex rows. initData fills the adapter from ScoreUtil.getChoiceData. Each
 * tap toggles the item in positionSet and checkedNameSet. Submit joins the selected names, posts
 * them under the key, and hands them to ScoreUtil. When the server answers with code 0, the
 * handler opens the next fill-in step after 300 ms and finishes this page after 1000 ms.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MultipleChoiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Adapter positions currently selected; kept in step with checkedNameSet by addOrRemove.
     */
    public Set<Integer> positionSet = new HashSet<>();
    /**
     * Tag names of the selected items. This set, not positionSet, is what gets submitted; as a
     * HashSet its iteration order, and so the order of the joined string, is unspecified.
     */
    public Set<String> checkedNameSet = new HashSet<>();


    /**
     * Replaced in initData by ScoreUtil.getChoiceData. addOrRemove reads tag names from it by
     * adapter position, so it must be the same list the adapter shows.
     */
    private List<ItemBean> mListData;
    private MultipleRecyclerAdapter mAdapter;
    private String name;
    /**
     * Server field name that receives this page's value; it stays "" when the field name matches
     * none of the cases in initView.
     */
    private String key = "";
    /**
     * Message 1000 opens the next fill-in step through ScoreUtil.goFillInfo and 2000 closes this
     * page; both are posted only from a successful submit.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                ScoreUtil.goFillInfo(MultipleChoiceActivity.this);
            } else if (msg.what == 2000) {
                finish();
            }
        }
    };
    /**
     * Reused across submits; each submit overwrites the same four entries before the JSON is
     * built.
     */
    Map<String, String> postMap = new HashMap<>();

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();

        XCRoundProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setMax(Constant.MAX_SCORE);
        // Must be present, because switching on a null String throws NullPointerException;
        // initRecyclerView and initData also depend on it.
        name = getIntent().getStringExtra("name");
        progressBar.setProgress(ScoreUtil.getScore());
        initRecyclerView();
        // Default title; the car, house, seek, age and relationship cases replace it with their
        // own wording.
        tv_title.setText("Choose your " + name);
        // Maps the field to the key its value is stored under on the server, e.g. "car" gives key
        // "spareStr12th" and the title "Choose the car you already have".
        switch (name) {
            case "height":
                key = "spareStr1st";
                break;
            case "eye color":
                key = "spareStr3rd";
                break;
            case "hair color":
                key = "spareStr4th";
                break;
            case "language":
                key = "spareStr7th";
                break;
            case "personality":
                key = "spareStr6th";
                break;
            case "favorite music":
                key = "spareStr10th";
                break;
            case "car":
                key = "spareStr12th";
                tv_title.setText("Choose the car you already have");
                break;
            case "house":
                key = "spareStr13th";
                tv_title.setText("Choose the house you already have");
                break;
            case "seek":
                key = "spareStr17th";
                tv_title.setText("Who are you looking for?");
                break;
            case "age":
                key = "spareStr18th";
                tv_title.setText("Age range you are looking for?");
                break;
            case "relationship":
                key = "spareStr19th";
                tv_title.setText("The relationship you're looking for?");
                break;
            case "role":
                key = "tempStr10th";
                break;
        }
    }

    /**
     * "height", "eye color" and "hair color" get a 3-column staggered grid, "language" a 2-column
     * grid, and every other field a flexbox that wraps items across rows.
     */
    private void initRecyclerView() {
        if (is3Grid()) {
            StaggeredGridLayoutManager mLayoutManager =
                    new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);

        } else if (is2Grid()) {
            StaggeredGridLayoutManager mLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
        } else {
            RecyclerView.LayoutManager mLayoutManager =
                    new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                        @Override
                        public boolean canScrollVertically() {
                            return true;
                        }
                    };
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
    }

    public boolean is3Grid() {
        return "height".equals(name) || "eye color".equals(name) ||
                "hair color".equals(name);
    }

    public boolean is2Grid() {
        return "language".equals(name);
    }

    @Override
    public void initData() {
        mListData = new ArrayList<>();
        // The adapter's third argument is true exactly for the two grid layouts chosen in
        // initRecyclerView.
        if (is3Grid() || is2Grid()) {
            mAdapter = new MultipleRecyclerAdapter(this, mListData, true);
        } else {
            mAdapter = new MultipleRecyclerAdapter(this, mListData, false);
        }
        // The listener is attached before data arrives, so taps on the first items shown already
        // reach addOrRemove.
        initListener();

        mRecyclerView.setAdapter(mAdapter);
        // The adapter was built with the empty list; update hands it the loaded list, which
        // addOrRemove then indexes.
        mListData = ScoreUtil.getChoiceData(name);
        mAdapter.update(mListData);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                addOrRemove(position);
            }

            @Override
            public void OnItemLongClick(View v, int position) {

            }
        });
    }

    @OnClick({R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // With nothing selected, submit does nothing and the page stays open.
                if (checkedNameSet.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String s : checkedNameSet) {
                        sb.append(s).append(";");
                    }
                    // Drops the trailing separator, e.g. {"Blue","Green"} builds "Blue;Green;" and
                    // becomes "Blue;Green" (order may vary); the size check above keeps sb
                    // non-empty here.
                    sb.deleteCharAt(sb.length() - 1);
                    postInfo(sb.toString());
                    // postInfo only starts the request, so the local copy is stored whether or not
                    // the server later accepts it.
                    putInfoSP(name, sb.toString());
                }
                break;
        }
    }

    /**
     * Routes the joined string to the ScoreUtil setter for the same field names handled in
     * initView; any other name stores nothing.
     */
    private void putInfoSP(String type, String str) {
        switch (type) {
            case "height":
                ScoreUtil.putHeight(str);
                break;
            case "eye color":
                ScoreUtil.putEyeColor(str);
                break;
            case "hair color":
                ScoreUtil.putHairColor(str);
                break;
            case "language":
                ScoreUtil.putLanguage(str);
                break;
            case "personality":
                ScoreUtil.putPersonality(str);
                break;
            case "favorite music":
                ScoreUtil.putMusicPrefer(str);
                break;
            case "car":
                ScoreUtil.putCar(str);
                break;
            case "house":
                ScoreUtil.putHouse(str);
                break;
            case "seek":
                ScoreUtil.putSeek(str);
                break;
            case "age":
                ScoreUtil.putAgeRange(str);
                break;
            case "relationship":
                ScoreUtil.putRelationship(str);
                break;
            case "role":
                ScoreUtil.putRole(str);
                break;
        }
    }

    /**
     * Sends JSON with appType, clientNum, the page's key mapped to the joined selection, and
     * userId.
     */
    private void postInfo(String param) {
        postMap.put("appType", HttpUtils1.appType);
        postMap.put("clientNum", HttpUtils1.clientNum);
        postMap.put(key, param);
        // Falls back to 0 when no "userid" has been stored.
        postMap.put("userId", String.valueOf(SharedPreferencesUtil.getData("userid", 0)));
        JSONObject jsonObject = new JSONObject(postMap);
        HttpUtils.getupdateinfoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()),
                new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        // Once the server has the selection, go on to the next fill-in step, then
                        // close this page. Otherwise the page stays open and says why.
                        if (baseJson.getCode() == 0) {
                            // The next step is opened at 300 ms and this page finishes at 1000 ms,
                            // so the next screen is already starting when this one closes.
                            mHandler.sendEmptyMessageDelayed(1000, 300);
                            mHandler.sendEmptyMessageDelayed(2000, 1000);
                        } else {
                            // A non-zero code keeps the page open, shows the server's message, and
                            // leaves the selection in place for another submit.
                            Toast.makeText(MultipleChoiceActivity.this, baseJson.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        Toast.makeText(MultipleChoiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Toggles one item, keeping both sets in step. Tapping position 2 once adds 2 and its tag
     * name; tapping it again removes both. updateSet then gives the adapter the new positions so
     * it can redraw the selection.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            // Set has only remove(Object), so the int is boxed and the element is removed by
            // value, not by index.
            positionSet.remove(position);
            checkedNameSet.remove(mListData.get(position).getTagName());
        } else {
            positionSet.add(position);
            checkedNameSet.add(mListData.get(position).getTagName());
        }
        mAdapter.updateSet(positionSet);
        Log.e("info", positionSet.toString());
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_multiple_choice;
    }

    /**
     * Back is swallowed, so this page closes only through the handler after a submit the server
     * has taken.
     */
    @Override
    public void onBackPressed() {
    }
}
