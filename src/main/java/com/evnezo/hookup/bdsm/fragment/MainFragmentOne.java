/*
 * Shows a two-column grid of user cards loaded twenty at a time from one POST request whose JSON
 * body carries the search filters held in Constant. preInitData wires the refresh, click and
 * scroll listeners, initData sends the request for the current pageNum, and the callback replaces
 * the list on page 1 or appends to it. Pull-to-refresh resets pageNum to 1, reaching the last row
 * raises it by one, and a failed or rejected request lowers it again. An empty-state layout is
 * shown whenever a successful callback leaves the list empty.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.activity.start.MainActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainFragmentOne extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;



    private FmOneRecyclerViewAdapter fmOneRecyclerViewAdapter;
    /**
     * Backing list passed to the adapter; the item click handler reads it by adapter position, so
     * it must hold the same items in the same order as the grid.
     */
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();
    private int pageNum=1;

    @Override
    public void preInitData() {
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary, R.color.tvcolor2);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));
        fmOneRecyclerViewAdapter=new FmOneRecyclerViewAdapter(mActivity,dataList);
        fmOneRecyclerViewAdapter.setOnItemClickListener(new FmOneRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                // Opens the profile screen for the tapped user, passing its user id as VISITOR_ID.
                intent.putExtra("VISITOR_ID",dataList.get(pos).getUserId());
                startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(mActivity,2,GridLayoutManager.VERTICAL,false));
        recyclerview.setAdapter(fmOneRecyclerViewAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取可见的最后一个Item的position
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        int columns=((GridLayoutManager) layoutManager).getSpanCount();
                        int lastItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

                        Log.e("AAA", lastItemPosition+"---"+(((GridLayoutManager) layoutManager).getItemCount()-columns));
                        // Loads the next page once the last fully visible item lies in the final
                        // row and at least 20 items are loaded. With 20 items in 2 columns the
                        // threshold is 20 - 2 = 18, so positions 18 and 19 trigger it; a first
                        // page shorter than 20 never does.
                        if (lastItemPosition >= ((GridLayoutManager) layoutManager).getItemCount()-columns&&((GridLayoutManager) layoutManager).getItemCount()>=20) {
                            // Raised before the request. A non-zero response code or a failure steps it back.
                            pageNum=pageNum+1;
                            initData();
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
        // The view is inflated once and kept in mView, so a recreated view reuses the same layout
        // instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main_one, null);
        }
        return mView;
    }

    @Override
    public void initData() {
        // Hidden while the request runs; the success callback decides again from dataList.
        constraint_empty.setVisibility(View.GONE);
        Map<String, String> formData = new HashMap<>();//组装map数据
        formData.put("appType", HttpUtils1.appType);
        //SHOW_LOCATION          启用筛选  true_筛选/false_不筛选
        //CITY_ID_SEL            所选城市
        String cityId;
        // With location filtering on, the most specific non-empty choice wins: a selected city,
        // else a state, else the country id; with it off the server gets 0. For example, an empty
        // city and a set state send the state id as cityId.
        if (Constant.SHOW_LOCATION)
        {
            if (Constant.CITY_ID_SEL!=null&&!"".equals(Constant.CITY_ID_SEL))
            {
                cityId = Constant.CITY_ID_SEL;
            }else if (Constant.STATES_ID_SEL!=null&&!"".equals(Constant.STATES_ID_SEL))
            {
                cityId = Constant.STATES_ID_SEL;
            }else {
                cityId = Constant.COUNTRY_ID_SEL;
            }
        }else {
            cityId = "0";
        }
        formData.put("cityId", cityId );
        formData.put("gender", Constant.SEARCH_GENDER);
        formData.put("isSugar","2");
        formData.put("maxAge",Constant.BIG_AGE);
        formData.put("minAge", Constant.LOW_AGE);
        formData.put("pageNum", String.valueOf(pageNum));
        formData.put("pageSize", "20");
        // Every value is put in as a String, so the body sends numbers such as pageNum and the
        // ages as JSON strings.
        JSONObject jsonObject = new JSONObject(formData);//进行json封装
        Log.e("AAAA", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpUtils.getMainFmTwoData(requestBody, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // The answer can arrive after the screen has closed and unbound its views.
                if (refreshlayout == null) {
                    return;
                }
                if (refreshlayout.isRefreshing())
                {
                    refreshlayout.setRefreshing(false);
                }
                Log.e("AAA", baseJson.getMsg());
                if (baseJson.getCode()==0) {
                    Gson gson = new Gson();
                    // Round-trips the response through Gson so the generic BaseJson is reparsed
                    // into the typed MainUserListBean.
                    MainUserListBean mainUserListBean = gson.fromJson(gson.toJson(baseJson), MainUserListBean.class);
                    if (pageNum == 1)
                        dataList.clear();
                    dataList.addAll(mainUserListBean.getData());
                    fmOneRecyclerViewAdapter.notifyDataSetChanged();
                }else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    UiUtils.showToast(mActivity, baseJson.getMsg());
                }
                // Runs for both response codes, so a rejected first page with nothing loaded still
                // shows the empty layout.
                constraint_empty.setVisibility(dataList.size()==0? View.VISIBLE:View.GONE);

            }

            @Override
            public void error(String errorMsg) {
                if (refreshlayout == null) {
                    return;
                }
                // As in the non-zero code branch, the next scroll requests the same page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (refreshlayout.isRefreshing())
                {
                    refreshlayout.setRefreshing(false);
                }
                Log.e("AAA", errorMsg);
                UiUtils.showToast(mActivity,"请求失败，请重试");
            }
        });


    }

    @Override
    public void onRefresh() {
        // Starting over at page 1 makes the success callback clear dataList before adding the new
        // items.
        pageNum= 1;
        initData();
    }

    @OnClick({R.id.tv_text2, R.id.tv_btn_go_filters})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_go_filters:
                ((MainActivity)getActivity()).drawer_layout.openDrawer(Gravity.RIGHT);
                break;
        }
    }
}
