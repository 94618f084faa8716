/*
 * Pages through posts with SmartRefreshLayout: pull-to-refresh resets pageNum to 1, load-more
 * increments it, and both call load, which replaces mList on page 1 and appends otherwise, then
 * notifies the adapter. Row taps are wired per attached child view rather than in the adapter, and
 * the header's post action arrives through TopClickListener. A post that returns RESULT_OK for
 * request code 1 reloads page 1.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PostLuxyActivity;
import com.evnezo.hookup.bdsm.activity.VideoActivity;
import com.evnezo.hookup.bdsm.adapter.LuxyShowAdapter;
import com.evnezo.hookup.bdsm.base.BaseFragment;
import com.evnezo.hookup.bdsm.bean.DynamicBean;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * The posts feed (dynamic/getDynamicList), newest first, with the post button in its header; a
 * row opens the post in VideoActivity.
 */
public class LuxyShowFragment extends BaseFragment implements LuxyShowAdapter.TopClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LuxyShowAdapter mAdapter;
    /**
     * Passed to LuxyShowAdapter in initData; load fills it and then notifies the adapter.
     */
    private ArrayList<DynamicBean.ResListBean> mList = new ArrayList<>();
    /**
     * Page index starting at 1 and sent with each request; 1 also means replace rather than
     * append.
     */
    private int pageNum = 1;

    @Override
    public View initView() {
        View view = inflater.inflate(R.layout.fragment_luxy_show, null);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void initData() {
        mAdapter = new LuxyShowAdapter(mActivity, mList);
        mAdapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // Each attached row gets a new listener that works out its position at click time.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = mRecyclerView.getChildAdapterPosition(v);
                        // Adapter position 0 is the post-button header, so a post sits one
                        // position after its list index; position 3 opens mList.get(2), and
                        // NO_POSITION (-1) is skipped.
                        if (position > 0) {
                            openPost(mList.get(position - 1));
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                load();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                load();
            }
        });
        // The first page loads once the views are set up.
        load();
    }

    private void load() {
        HttpUtils.getDynamicList((RxAppCompatActivity) mActivity, pageNum, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode() == 0) {
                    Gson gson = new Gson();
                    DynamicBean bean = gson.fromJson(gson.toJson(baseJson.getData()), DynamicBean.class);
                    // The list is cleared only after a successful reply, so the old posts stay
                    // visible while a refresh is pending or if it fails.
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getResList());
                    mAdapter.notifyDataSetChanged();
                }
                // Both are finished on every outcome, including a non-zero code, so neither
                // spinner keeps running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(String error) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void openPost(DynamicBean.ResListBean post) {
        Intent intent = new Intent(mActivity, VideoActivity.class);
        intent.putExtra("images", post.getImages());
        intent.putExtra("loaction", post.getDy_lbs());
        intent.putExtra("text", post.getText());
        intent.putExtra("good_count", post.getGood_count());
        intent.putExtra("view_count", post.getView_count());
        intent.putExtra("me_is_good", post.getMe_is_good());
        intent.putExtra("user_id", post.getUser_id());
        startActivity(intent);
    }

    @Override
    public void onPostClick() {
        // Request code 1 ties the result to the check in onActivityResult.
        startActivityForResult(new Intent(mActivity, PostLuxyActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled post, leaves the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            load();
        }
    }
}
