/*
 * Lists the users who visited the current user, one page at a time, through the shared list base
 * class. initView sets the title, a vertical RecyclerView and the adapter. initData shows a
 * loading dialog and fetches page one, and a tap on a visitor opens that visitor's profile.
 */
package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.VisitorAdapter;
import com.evnezo.hookup.bdsm.base.BaseListActivity;
import com.evnezo.hookup.bdsm.bean.VisitorBean;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问我的
 */
public class VisitorListActivity extends BaseListActivity {
    private VisitorAdapter mAdapter;

    @Override
    public void initView() {
        // The base setup runs first, so the inherited mTvTitle and mRv exist before they are used.
        super.initView();
        mTvTitle.setText("Visitor me");
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled only by fetchData.
        mAdapter = new VisitorAdapter(this, new ArrayList<VisitorBean>(), false);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean visitorBean) {
                Intent intent = new Intent(VisitorListActivity.this, PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID", visitorBean.getUserId());
                startActivity(intent);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        DialogUtils.showLoadingDialog(this);
        // The dialog shown here is dismissed in onSuccess.
        fetchData();
    }

    @Override
    protected void fetchData() {
        HttpUtils.getVisitorList(this, pageNum, getRequestCallBack(new RequestCallBack() {
            @Override
            public void onSuccess(BaseJson json) {
                DialogUtils.dismissLoadingDialog();
                List<VisitorBean> visitorBeanList = GsonUtil.parseList(json.getData(), VisitorBean.class);
                // On page 1 the list is cleared, so a refresh replaces the rows, while later pages
                // append to them. If page 1 returns 10 visitors and page 2 returns none, the list
                // keeps its 10.
                if (visitorBeanList != null && visitorBeanList.size() > 0) {
                    if (pageNum == 1) {
                        mAdapter.visitors.clear();
                        setHasData(true);
                    }
                    mAdapter.visitors.addAll(visitorBeanList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page leaves the list as it is; only an empty first page marks
                    // the screen as having no data.
                    if (pageNum == 1) {
                        setHasData(false);
                    }
                }
            }
        }));

    }

    @Override
    public int initLayout() {
        return R.layout.activity_common_recyclerview;
    }

}
