/*
 * Shows a two-column grid of user profiles fetched from the server page by page. Pull-to-refresh
 * restarts at page one, and scrolling to the end asks for the next page. preInitData wires the
 * adapter, the layout manager and the listeners. initData posts a JSON query for the current
 * pageNum and merges the reply into dataList, which the adapter displays. The scroll listener and
 * the request callbacks share pageNum and canLoad: a request clears canLoad, each reply sets it
 * again, and a failed later page rolls pageNum back by one.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.adapter.FmOneRecyclerViewAdapter;
import com.evnezo.hookup.bdsm.base.BaseFragment;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.MainUserListBean;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.GridSpacingItemDecoration;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.ryan.rv_gallery.GalleryRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainFragmentTwo extends BaseFragment implements GalleryRecyclerView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;

    private FmOneRecyclerViewAdapter fmOneRecyclerViewAdapter;
    private MainUserListBean mainUserListBean;
    private boolean canLoad = true;   //是否可以请求数据下拉加载 (只有上一次请求完成才能继续下一次)
    /**
     * Page number sent to the server, starting at 1; the scroll listener raises it before a load,
     * and a failed load lowers it again.
     */
    private int pageNum = 1;
    /**
     * The same list object is given to the adapter, and it is only cleared and appended, never
     * reassigned, so notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void preInitData() {
        // The span count of 2 matches the GridLayoutManager set below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));    //自定义方法
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary, R.color.tvcolor2);

        fmOneRecyclerViewAdapter = new FmOneRecyclerViewAdapter(mActivity, dataList);
        // Clicks on adapter items are forwarded to the fragment's own onItemClick, the same method
        // that serves as its GalleryRecyclerView listener.
        fmOneRecyclerViewAdapter.setOnItemClickListener(new FmOneRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MainFragmentTwo.this.onItemClick(view, position);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(fmOneRecyclerViewAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end of the list is checked only once scrolling has stopped, not on every
                // scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int spanCount = gridLayoutManager.getSpanCount();
                        int lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                        Log.e("AAA", lastVisibleItem + "---" + (gridLayoutManager.getItemCount() - spanCount));
                        // With 40 items and 2 spans, a load starts once the last fully visible
                        // position is 38 or more. The check that the count is at least 20 (one
                        // full page) keeps a short first page from asking for a second.
                        if (lastVisibleItem >= gridLayoutManager.getItemCount() - spanCount && gridLayoutManager.getItemCount() >= 20) {
                            // While a request is in flight canLoad is false, so further scrolls
                            // start nothing; pageNum is raised first so that initData sends the
                            // new page.
                            if (canLoad) {
                                pageNum++;
                                initData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

    }

    @Override
    public View initView() {
        // Inflates only while mView is still null; otherwise it returns the view inflated earlier.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_main_two, null);
        return mView;
    }

    @Override
    public void initData() {
        // Cleared here and set again in both callbacks, so the scroll listener cannot start an
        // overlapping page load.
        canLoad = false;
        Map<String, String> parameterList = new HashMap<>();
        parameterList.put("appType", HttpUtils1.appType);
        // Asks for the other gender: when Constant.GENDER is "1" the query uses "2", and for any
        // other value, null included, it uses "1".
        parameterList.put("gender", "1".equals(Constant.GENDER) ? "2" : "1");
        parameterList.put("isSugar", "1");
        parameterList.put("maxAge", "100");
        parameterList.put("minAge", "0");
        parameterList.put("pageNum", String.valueOf(pageNum));
        parameterList.put("pageSize", "20");
        JSONObject jsonObject = new JSONObject(parameterList);

        HttpUtils.getMainFmTwoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()), new RequestBack() {
            @Override
            public void success(BaseJson responseJson) {
                // The answer can arrive after the screen has closed and unbound its views.
                if (refreshlayout == null) {
                    return;
                }
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                canLoad = true;
                Log.e("AAA", responseJson.getMsg());
                if (responseJson.getCode() == 0) {
                    Gson gson = new Gson();
                    // The generic response is turned back into JSON and read again as
                    // MainUserListBean, which gives the data field its typed list.
                    mainUserListBean = gson.fromJson(gson.toJson(responseJson), MainUserListBean.class);
                    // Page 1, whether it comes from the first load or from pull-to-refresh,
                    // replaces the list; later pages are appended.
                    if (pageNum == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(mainUserListBean.getData());
                    fmOneRecyclerViewAdapter.notifyDataSetChanged();
                    // The empty view depends on the whole list, so an empty later page leaves the
                    // existing grid visible.
                    constraint_empty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Undoes the scroll listener's increment so the next scroll asks for the same
                    // page again; page 1 is left as it is.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    UiUtils.showToast(mActivity,responseJson.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                if (refreshlayout == null) {
                    return;
                }
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                canLoad = true;
                // As for a non-zero code, the next scroll requests the same page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                Log.e("AAA", msg);
                UiUtils.showToast(mActivity,"请求失败，请重试");
            }
        });

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mActivity, PersonalDataActivity.class);
        // The position indexes dataList directly, which is the list the adapter was built on.
        intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // With pageNum at 1, a successful reply clears dataList before adding the new rows.
        pageNum = 1;
        initData();
    }

}
