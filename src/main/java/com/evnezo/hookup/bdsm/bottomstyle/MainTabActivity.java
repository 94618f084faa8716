/*
 * Hosts the post-login tabs. initData copies stored login and location values into Constant
 * statics, shows the search tab and opens FillInfoActivity while the profile is incomplete;
 * onResume refreshes the chat unread badge and the visitor, like and question counts for the Me
 * tab. showFragment is the only way tabs change, used by the tab clicks, the message list's reload
 * callback and onNewIntent, and mCurrentFragment is its sole record of the visible fragment.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.userinfo.FillInfoActivity;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.MainLeftBean;
import com.evnezo.hookup.bdsm.bean.login.LoginBean;
import com.evnezo.hookup.bdsm.fillinfo.ScoreUtil;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.IMMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen after login: Search, Messages and Me tabs, switched with hide/show so the fragments
 * get onHiddenChanged. Search comes first, because it loads the own profile that other screens
 * read from SearchFragment.mUserDataBean.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvSearch;
    private TextView mTvMessage;
    private TextView mTvMine;
    /**
     * Unread chat badge, hidden when the count is zero.
     */
    private TextView mTvUnread;

    /**
     * Created once in initView and kept for the activity's life; each is added to fl_content on
     * its first showing and afterwards only hidden or shown.
     */
    private SearchFragment mSearchFragment;
    private IMMessageFragment mMessageFragment;
    private MineFragment mMineFragment;
    /**
     * Null until the first showFragment; it names the fragment to hide next and turns a repeated
     * tap into a no-op.
     */
    private Fragment mCurrentFragment;

    @Override
    public int intiLayout() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void initView() {
        mTvSearch = findViewById(R.id.tv_tab_search);
        mTvMessage = findViewById(R.id.tv_tab_message);
        mTvMine = findViewById(R.id.tv_tab_mine);
        mTvUnread = findViewById(R.id.tv_unread);
        mTvSearch.setOnClickListener(this);
        mTvMessage.setOnClickListener(this);
        mTvMine.setOnClickListener(this);

        mSearchFragment = new SearchFragment();
        mMessageFragment = new IMMessageFragment();
        mMineFragment = new MineFragment();
        // The empty conversation list's button leads to the search tab.
        mMessageFragment.setListener(new IMMessageFragment.Listener() {
            @Override
            public void reload() {
                showFragment(mSearchFragment, mTvSearch);
            }
        });
    }

    @Override
    public void initData() {
        readExtras(getIntent());
        // Defaults to 0 when nothing is stored under the key.
        Constant.memberLevel = (int) SharedPreferencesUtil.getData("memberLevel", 0);
        // The Me tab's "age, place" line, city first as the basic-info editor writes it.
        LoginBean.DataBean.UserInfoBean userInfo = ((LoginBean) SharedPreferencesUtil.getData("key_login_user_info_login", new LoginBean())).getData().getUserInfo();
        Constant.userAge = String.valueOf(userInfo.getAge());
        // Empty or null parts are skipped so no stray separators appear: city "A", province "" and
        // country "C" give "A, C".
        List<String> place = new ArrayList<>();
        for (String part : new String[]{userInfo.getCity(), userInfo.getProvince(), userInfo.getCountry()}) {
            if (!TextUtils.isEmpty(part)) {
                place.add(part);
            }
        }
        Constant.userLocation = TextUtils.join(", ", place);
        // Restores the saved country, state and city names and ids into Constant; each is an empty
        // string when nothing was saved.
        Constant.COUNTRY_NAME_SEL = (String) SharedPreferencesUtil.getData("COUNTRY_NAME_SEL", "");
        Constant.COUNTRY_ID_SEL = (String) SharedPreferencesUtil.getData("COUNTRY_ID_SEL", "");
        Constant.STATES_NAME_SEL = (String) SharedPreferencesUtil.getData("STATES_NAME_SEL", "");
        Constant.STATES_ID_SEL = (String) SharedPreferencesUtil.getData("STATES_ID_SEL", "");
        Constant.CITY_NAME_SEL = (String) SharedPreferencesUtil.getData("CITY_NAME_SEL", "");
        Constant.CITY_ID_SEL = (String) SharedPreferencesUtil.getData("CITY_ID_SEL", "");
        // Runs before the fill-info check, so the search tab is already in place beneath
        // FillInfoActivity.
        showFragment(mSearchFragment, mTvSearch);
        IMHelper.checkNotificationClick(this);
        // FillInfoActivity opens on top of this screen, which stays in the back stack.
        if (!ScoreUtil.hasFillFinished()) {
            startActivity(new Intent(this, FillInfoActivity.class));
        }
    }

    /**
     * A FLAG_ACTIVITY_CLEAR_TOP start (e.g. the empty lists' search button) lands here and shows
     * the search tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only overwrites Constant values whose extras are present; then the search tab is shown
        // whichever tab was active.
        readExtras(intent);
        showFragment(mSearchFragment, mTvSearch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume; zero hides the badge, otherwise the plain count is shown.
        int unread = IMHelper.getAllUnReadMsgCount();
        mTvUnread.setText(String.valueOf(unread));
        mTvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // The counts go into Constant first and are then pushed to the Me tab with setLeftData; a
        // non-zero code or an error keeps the previous values.
        HttpUtils.getnewMessageCountData(HttpUtils.getRequestBody(), new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    Gson gson = new Gson();
                    // Round-trips the generic reply through JSON to get a typed MainLeftBean.
                    MainLeftBean bean = gson.fromJson(gson.toJson(baseJson), MainLeftBean.class);
                    Constant.visitorSize = bean.getData().getVisitorSize();
                    Constant.upvoteSize = bean.getData().getUpvoteSize();
                    Constant.questionRecord = bean.getData().getQuestionRecord();
                    mMineFragment.setLeftData();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    /**
     * Login and sign-up pass the own name and avatar; the CLEAR_TOP starts pass nothing.
     */
    private void readExtras(Intent intent) {
        // A missing extra keeps the previous Constant value, so a later start without extras keeps
        // the name and avatar from login.
        if (intent.getStringExtra("nickName") != null) {
            Constant.nickName = intent.getStringExtra("nickName");
        }
        if (intent.getStringExtra("imgpath") != null) {
            Constant.imgpath = intent.getStringExtra("imgpath");
        }
    }

    private void showFragment(Fragment fragment, TextView tab) {
        // Highlights are updated before the early return, so tapping the current tab still leaves
        // exactly one tab selected.
        mTvSearch.setSelected(tab == mTvSearch);
        mTvMessage.setSelected(tab == mTvMessage);
        mTvMine.setSelected(tab == mTvMine);
        if (fragment == mCurrentFragment) {
            return;
        }
        // Hide, then show or add, in one transaction; fragments are never removed, so each keeps
        // its views and state, and add happens only on the first visit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        // Set right after commit, which runs asynchronously; later calls rely on this field rather
        // than on the fragment manager's state.
        mCurrentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_tab_search:
                showFragment(mSearchFragment, mTvSearch);
                break;
            case R.id.tv_tab_message:
                showFragment(mMessageFragment, mTvMessage);
                break;
            case R.id.tv_tab_mine:
                showFragment(mMineFragment, mTvMine);
                break;
        }
    }
}
