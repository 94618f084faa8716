/*
 * Shows one profile question as a list of tag options, lets the user pick one, stores the pick
 * locally and sends it to the server, then moves on to the next step. The "name" intent extra
 * drives every branch: it picks the layout manager and item style, the title, the server field key
 * and the ScoreUtil setter, so initData depends on name having been set in initView. A click
 * changes the selection in positionSet, which the adapter reads when drawing. postInfo then
 * schedules the next screen and the close while the update request runs.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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

public class SingleChoiceActivity extends BaseActivity {

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;

    /**
     * Under the click logic this set holds at most one index. After updateSet the adapter holds a
     * reference to this same set.
     */
    public Set<Integer> positionSet = new HashSet<>();
    private List<ItemBean> mListData;

    private SingleRecyclerAdapter mAdapter;

    /**
     * Server field name chosen in initView. It keeps its initial value when name matches none of
     * the cases.
     */
    private String key = "";
    private String name;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Message 1000, sent 300 ms after a choice, opens the next fill-info step. Message 2000, sent
     * at 1000 ms, finishes this screen, so the next screen starts before this one closes.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                ScoreUtil.goFillInfo(SingleChoiceActivity.this);
            }else if(msg.what == 2000){
                finish();
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_single_choice;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        XCRoundProgressBar progressbar = findViewById(R.id.progress);
        progressbar.setMax(Constant.MAX_SCORE);
        progressbar.setProgress(ScoreUtil.getScore());
        // The extra must be present: a switch on a null String throws NullPointerException.
        name = getIntent().getStringExtra("name");
        initRecyclerView();
        // Default title. Indexes 8 to 11 below replace it with a question.
        tv_title.setText("Choose your " + name);
        // Stays -1 for an unknown name, so no case in the second switch runs and key and title are
        // left unchanged.
        int index = -1;
        switch (name) {
            case "height":
                index = 0;
                break;
            case "body type":
                index = 1;
                break;
            case "eye color":
                index = 2;
                break;
            case "hair color":
                index = 3;
                break;
            case "sign":
                index = 4;
                break;
            case "occupation":
                index = 5;
                break;
            case "education":
                index = 6;
                break;
            case "income":
                index = 7;
                break;
            case "smoke":
                index = 8;
                break;
            case "drink":
                index = 9;
                break;
            case "sexual":
                index = 10;
                break;
            case "distance":
                index = 11;
                break;

        }
        // maps the choice to the profile field name sent to the server
        switch (index) {
            case 0:
                key = "spareStr1st";
                break;
            case 1:
                key = "spareStr2nd";
                break;
            case 2:
                key = "spareStr3rd";
                break;
            case 3:
                key = "spareStr4th";
                break;
            case 4:
                key = "spareStr5th";
                break;
            case 5:
                key = "spareStr8th";
                break;
            case 6:
                key = "spareStr9th";
                break;
            case 7:
                key = "spareStr11th";
                break;
            case 8:
                key = "spareStr14th";
                tv_title.setText("Do you smoke?");
                break;
            case 9:
                key = "spareStr15th";
                tv_title.setText("Do you drink?");
                break;
            case 10:
                key = "spareStr16th";
                tv_title.setText("Your sexual orientation?");
                break;
            case 11:
                key = "spareStr20th";
                tv_title.setText("The distance you're looking for?");
                break;
        }
    }

    private void initRecyclerView() {
        // height, eye color and hair color use 3 columns; smoke, drink and sexual use 2; every
        // other name uses wrapping rows whose items size to their text.
        if (is3Grid()) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else if(is2Grid()){
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        }else{
            // The anonymous subclass makes canScrollVertically always return true.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }

            };
            mRecyclerView.setLayoutManager(flexboxLayoutManager);
        }

    }

    public boolean is3Grid() {
        return ("height".equals(name) || "eye color".equals(name) || "hair color".equals(name));
    }

    public boolean is2Grid() {
        return ("smoke".equals(name) || "drink".equals(name) || "sexual".equals(name));
    }

    @Override
    public void initData() {
        // The adapter starts from an empty list and receives the options through update. Because
        // it copies into its own list, reassigning mListData below does not touch the adapter.
        // Both lists hold the same items in the same order, so click positions index mListData
        // correctly.
        mListData = new ArrayList<>();
        // The grid layouts use the item_recycler row layout; the flex layout uses item_recycler2.
        if (is3Grid() || is2Grid()) {
            mAdapter = new SingleRecyclerAdapter(this, mListData, true);
        } else {
            mAdapter = new SingleRecyclerAdapter(this, mListData, false);
        }
        // The listener must be set before binding starts, because the adapter attaches click
        // handlers only when a listener is present at bind time.
        initListener();
        mRecyclerView.setAdapter(mAdapter);
        mListData = ScoreUtil.getChoiceData(name);
        mAdapter.update(mListData);
    }

    private void postInfo(String value) {
        // Navigation is scheduled first and does not wait for the request; the callbacks do not
        // change what happens on screen.
        mHandler.sendEmptyMessageDelayed(1000,300);
        mHandler.sendEmptyMessageDelayed(2000,1000);
        // postMap is a field reused on every click, so each put overwrites the value left by the
        // previous click.
        postMap.put("appType", HttpUtils1.appType);
        postMap.put("clientNum", HttpUtils1.clientNum);
        postMap.put(key, value);
        // Reads the stored user id, defaulting to 0 when none is saved.
        postMap.put("userId", String.valueOf(SharedPreferencesUtil.getData("userid", 0)));
        JSONObject jsonObj = new JSONObject(postMap);
        HttpUtils.getupdateinfoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toString()), new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                baseJson.getCode();
            }

            @Override
            public void error(String msg) {

            }
        });
    }


    private void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Single choice: with {2} selected, a click on 5 clears the set and addOrRemove
                // adds 5, giving {5}. A second click on 5 skips the clear and removes it, giving
                // {}. The value is still posted and stored in that case.
                if (!positionSet.contains(position)) {
                    positionSet.clear();
                }
                addOrRemove(position);
                String tagName = mListData.get(position).getTagName();
                // An empty tag name changes the selection but is neither sent nor stored.
                if (!tagName.isEmpty()) {
                    postInfo(tagName);
                    putInfoSP(name, tagName);
                }
            }

            @Override
            public void OnItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Saves the choice through the ScoreUtil setter for this question. A name that matches no case
     * stores nothing.
     */
    private void putInfoSP(String choiceName, String value) {
        switch (choiceName) {
            case "height":
                ScoreUtil.putHeight(value);
                break;
            case "body type":
                ScoreUtil.putBodyType(value);
                break;
            case "eye color":
                ScoreUtil.putEyeColor(value);
                break;
            case "hair color":
                ScoreUtil.putHairColor(value);
                break;
            case "sign":
                ScoreUtil.putSign(value);
                break;
            case "occupation":
                ScoreUtil.putOccupation(value);
                break;
            case "education":
                ScoreUtil.putEducation(value);
                break;
            case "income":
                ScoreUtil.putIncome(value);
                break;
            case "smoke":
                ScoreUtil.putSmoking(value);
                break;
            case "drink":
                ScoreUtil.putDrinking(value);
                break;
            case "sexual":
                ScoreUtil.putSexual(value);
                break;
            case "distance":
                ScoreUtil.putDistance(value);
                break;
        }
    }

    /**
     * Toggles the position, then hands the set to the adapter, which redraws every visible item.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
        mAdapter.updateSet(positionSet);
    }

    /**
     * Back presses are ignored, so the screen closes only through message 2000 after a choice.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Request body fields for the profile update, built in postInfo.
     */
    Map<String, String> postMap = new HashMap<String, String>();
}
