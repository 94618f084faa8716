/*
 * Shows a paged two-column grid of users matching the current search filters, with pull-to-refresh
 * and load-more. preInitData wires the refresh layout, the grid spacing and the adapter; initData
 * sets the searched gender, computes a shared column width and starts the first refresh. Each
 * refresh or load-more calls request, which builds a JSON body from static filter values in
 * Constant and the current pageNum; the shared callback fills dataList, rolls pageNum back on
 * failure and ends the refresh animations. The signed-in user's profile is fetched separately into
 * a static field when the view is created and whenever the fragment is shown again.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.base.BaseFragment;
import com.evnezo.hookup.bdsm.base.BaseListActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.MainUserListBean;
import com.evnezo.hookup.bdsm.bean.user.UserDataBean;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.retrifit.RetrofitFactory;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.DisplayUtil;
import com.evnezo.hookup.bdsm.utils.GridSpacingItemDecoration;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;
    /**
     * Page sent with each request; 1 means the list is replaced, higher values append to it.
     */
    private int pageNum = 1;
    private SearchAdapter mAdapter;

    /**
     * Static column width, set in initData from the screen width.
     */
    public static int sWidth;
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Static so other code can read the last fetched profile; it keeps its old value when a fetch
     * fails.
     */
    public static UserDataBean.DataBean.UserInfoBean mUserDataBean;

    @Override
    public View initView() {
        // Starts the profile fetch before the layout is inflated; the result arrives
        // asynchronously.
        getUserInfo();
        return inflater.inflate(R.layout.fragment_search, null);
    }

    @Override
    public void initData() {
        // Searches for the other gender: own gender "1" gives "2", any other value gives "1".
        Constant.SEARCH_GENDER = "1".equals(Constant.GENDER) ? "2" : "1";

        // One grid column: screen width minus three 30dp gaps, halved. E.g. 1080px wide at 3x
        // density: 30dp is 90px, so (1080 - 270) / 2 = 405px.
        sWidth = (getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(getContext(), 30.0F) * 3) / 2;
        // autoRefresh fires onRefresh, which resets the page and calls request.
        if (refreshlayout != null) {
            pageNum = 1;
            refreshlayout.autoRefresh();
        }
    }

    @Override
    public void preInitData() {
        // These labels are static on ClassicsFooter, so they apply to every such footer in the
        // app.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "loading...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "load end";
        refreshlayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which a short last page
                // may have turned off.
                pageNum = 1;
                refreshlayout.setEnableLoadMore(true);
                request();
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; the callback decrements it again on failure.
                pageNum++;
                request();
            }
        });
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 50, true));
        // The adapter shares dataList, so changes to the list show once notifyDataSetChanged is
        // called.
        mAdapter = new SearchAdapter(mActivity, dataList);
        mAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                // Opens the tapped user's profile by id, read from dataList at the same position
                // the adapter shows.
                intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x11 refetches the profile as if the fragment had just been shown; the filter screen,
        // started with 0x22 in onViewClicked, triggers a refresh from page 1 only when it also
        // returns result code 0x22.
        if (requestCode == 0x11) {
            onHiddenChanged(false);
        } else if (requestCode == 0x22 && resultCode == 0x22) {
            refreshlayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Refetches only when the fragment becomes visible, keeping the static profile
            // current.
            getUserInfo();
        }
    }

    private void getUserInfo() {
        RetrofitFactory.getInstance()
                .API()
                .getUserInfo(SPUtils.getString(Constant.TOKEN), String.valueOf(SPUtils.getInt("userid")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserDataBean userDataBean) {
                        // Only code 0 replaces the stored profile; other codes and errors are
                        // ignored.
                        if (userDataBean.getCode() == 0) {
                            mUserDataBean = userDataBean.getData().getUserInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void request() {
        // The empty-state view is hidden while loading; the callback decides whether to show it
        // again.
        constraint_empty.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("appType", HttpUtils1.appSearchType);
        // Takes the most specific location picked: city, else state, else country. E.g. an empty
        // city and state "12" send "12".
        String cityCode = TextUtils.isEmpty(Constant.CITY_ID_SEL) ? (TextUtils.isEmpty(Constant.STATES_ID_SEL) ? Constant.COUNTRY_ID_SEL : Constant.STATES_ID_SEL) : Constant.CITY_ID_SEL;
        // With location display off, "0" is sent instead of any picked location.
        map.put("cityId", Constant.SHOW_LOCATION ? cityCode : "0");
        map.put("gender", Constant.SEARCH_GENDER);
        map.put("isSugar","2");
        map.put("maxAge", Constant.BIG_AGE);
        map.put("minAge", Constant.LOW_AGE);
        map.put("pageNum", String.valueOf(pageNum));
        // Must match the 20 checked in the callback, which uses it to detect the last page.
        map.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(map);
        Log.e("AAAA", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // getRequestCallBack wraps this handler so the refresh animations end after it returns.
        HttpUtils.getMainFmTwoData(body, getRequestCallBack(new BaseListActivity.RequestCallBack() {
            @Override
            public void onSuccess(BaseJson json) {

                DialogUtils.dismissLoadingDialog();
                Log.e("AAA", json.getMsg());

                if (json.getCode() == 0) {
                    Gson gson = new Gson();
                    // Round-trips through JSON to turn the generic response into the typed list
                    // bean.
                    MainUserListBean bean = gson.fromJson(gson.toJson(json), MainUserListBean.class);
                    // The views may be unbound by the time the response arrives; then the list is
                    // left untouched.
                    if (recyclerview == null) {
                        return;
                    }
                    // Page 1 replaces the list and jumps to the top; later pages append.
                    if (pageNum == 1) {
                        recyclerview.scrollToPosition(0);
                        dataList.clear();
                    }
                    // A page shorter than 20 is taken as the last one; e.g. 13 results turn
                    // load-more off until the next refresh.
                    if (bean.getData().size() < 20) {
                        refreshlayout.setEnableLoadMore(false);
                    }
                    dataList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    UiUtils.showToast(mActivity, json.getMsg());
                }
                // The empty state shows only when no items are held, including after a failed
                // first page.
                if (constraint_empty != null) {
                    constraint_empty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }));
    }

    @OnClick({R.id.iv_filter, R.id.tv_btn_go_filters, R.id.tv_text2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both filter entry points open the filter screen with request code 0x22, which
            // onActivityResult answers with a refresh.
            case R.id.iv_filter:
            case R.id.tv_btn_go_filters:
                startActivityForResult(new Intent(getContext(), SearchFilterActivity.class), 0x22);
                break;
        }
    }

    /**
     * Ends both animations, since either a refresh or a load-more may be running; refreshlayout is
     * null after unbinding.
     */
    protected void finishRefresh() {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
        }
    }

    /**
     * On success it runs the caller's handler before ending the animations; on failure it rolls
     * back the page, shows a fixed toast and ends them too.
     */
    protected RequestBack getRequestCallBack(final BaseListActivity.RequestCallBack back) {
        return new RequestBack() {
            @Override
            public void success(BaseJson json) {
                back.onSuccess(json);
                finishRefresh();
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                // As for a non-zero code, the next load-more asks for the same page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                UiUtils.showToast(mActivity, "Network is not online");
                finishRefresh();
            }
        };
    }
}
