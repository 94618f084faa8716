/*
 * Base for paged list screens built on NewBaseActivity. Pull-to-refresh resets pageNum to 1 and
 * load-more increments it, and each then calls the subclass's fetchData. Responses come through
 * the RequestBack from getRequestCallBack. It passes success to the caller's RequestCallBack,
 * while on error it dismisses the loading dialog and shows the message. Both paths stop the
 * refresh and load-more indicators, and setHasData swaps between the list and the empty-content
 * view.
 */
package com.evnezo.hookup.bdsm.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseListActivity extends NewBaseActivity {


    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    @BindView(R.id.tv_right)
    View mTvRight;

    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.no_content)
    protected LinearLayout mNoContent;

    @BindView(R.id.rv)
    protected RecyclerView mRv;

    /**
     * Page to request next. For example, a refresh followed by two load-mores requests pages 1, 2
     * and 3.
     */
    protected int pageNum = 1;

    @Override
    public void initView() {
        super.initView();
        if (mTvRight != null) {
            mTvRight.setVisibility(View.GONE);
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNum = 1;
                    fetchData();
                }
            });

            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageNum++;
                    fetchData();
                }
            });
        }
    }

    @OnClick(R.id.search_button)
    public void onViewClicked() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // If MainTabActivity is already in the task, the activities above it are finished instead
        // of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected abstract void fetchData();

    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            // Both indicators are stopped because this method cannot tell whether the request came
            // from a refresh or a load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Uses the bound views without null checks, so it must only be called after binding.
     */
    protected void setHasData(boolean hasData) {
        if (hasData) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mNoContent.setVisibility(View.VISIBLE);
        }
    }

    protected RequestBack getRequestCallBack(RequestCallBack back) {
        return new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // The callback runs before the indicators stop. Unlike the error path, this path
                // leaves dismissing the loading dialog to the callback.
                back.onSuccess(json);
                finishRefresh();
            }

            @Override
            public void error(String message) {
                DialogUtils.dismissLoadingDialog();
                showToast(message);
                finishRefresh();
            }
        };
    }


    /**
     * Only success is delegated to callers, since getRequestCallBack handles errors itself.
     */
    public interface RequestCallBack {
        void onSuccess(BaseJson json);
    }
}
