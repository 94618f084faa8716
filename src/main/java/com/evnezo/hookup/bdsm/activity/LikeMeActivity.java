/*
 * Shows the users who liked the current user, choosing what to load from the member level in the
 * stored login info. A level of 0 fetches only a count and shows an upgrade panel, whose button
 * opens PaymentActivity. Any other level loads the list in pages of 10 into a VisitorAdapter, and
 * tapping a row opens that user's PersonalDataActivity. A result from the payment screen reruns
 * initData, which makes the membership check again. The list views, pageNum and the request
 * callback wrapper come from BaseListActivity.
 */
package com.evnezo.hookup.bdsm.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.VisitorAdapter;
import com.evnezo.hookup.bdsm.base.BaseListActivity;
import com.evnezo.hookup.bdsm.bean.VisitorBean;
import com.evnezo.hookup.bdsm.bean.login.LoginBean;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.GsonUtil;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * like me list
 */
public class LikeMeActivity extends BaseListActivity {
    /**
     * Non-private so LikeMeActivity_ViewBinding can assign them. They belong to the upgrade panel
     * shown to level-0 members.
     */
    @BindView(R.id.has_data_content)
    LinearLayout mDataContent;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;
    @BindView(R.id.count_text)
    TextView mCountText;

    /**
     * The fetch callbacks change its public visitors list directly and then call
     * notifyDataSetChanged.
     */
    private VisitorAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void initView() {
        super.initView();
        mTvTitle.setText("Like me");
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new VisitorAdapter(this, new ArrayList<>(), true);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean bean) {
                Intent intent = new Intent(LikeMeActivity.this, PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID", bean.getUserId());
                startActivity(intent);
            }
        });
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LikeMeActivity.this, PaymentActivity.class);
                // Code 17 is the request code that onActivityResult checks when the payment screen
                // returns.
                startActivityForResult(intent, 17);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        DialogUtils.showLoadingDialog(this);
        // The empty view is hidden before each load, so a reload starts blank. The callbacks show
        // it again only when the result is empty.
        mNoContent.setVisibility(View.GONE);
        fetchData();
    }

    @Override
    protected void fetchData() {
        // If nothing is stored under this key, the fresh LoginBean is used as the fallback.
        LoginBean loginBean = (LoginBean) SharedPreferencesUtil.getData("key_login_user_info_login", new LoginBean());
        if (loginBean.getData().getUserInfo().getMemberLevel() == 0) {
            HttpUtils.getLikeMeCount(this, getRequestCallBack(new RequestCallBack() {
                @Override
                public void onSuccess(BaseJson baseJson) {
                    // The data comes back as a number whose text may carry a fraction, such as
                    // "3.0". It is parsed as a float and then truncated, so "3.0" gives 3.
                    double countFloat = Float.valueOf(baseJson.getData().toString());
                    int count = (int) countFloat;
                    if (count == 0) {
                        mNoContent.setVisibility(View.VISIBLE);
                    } else {
                        mCountText.setText(count + " people used to like you");
                        mDataContent.setVisibility(View.VISIBLE);
                    }
                }
            }));
        } else {
            // pageNum picks the page and 10 is the page size.
            HttpUtils.getLikeMeList(this, pageNum, 10, getRequestCallBack(new RequestCallBack() {
                @Override
                public void onSuccess(BaseJson baseJson) {
                    List<VisitorBean> list = GsonUtil.parseList(baseJson.getData(), VisitorBean.class);
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the current rows, and later pages are appended after
                        // them.
                        if (pageNum == 1) {
                            mAdapter.visitors.clear();
                        }
                        mAdapter.visitors.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page keeps the rows already shown. Only an empty first
                        // page counts as no content.
                        if (pageNum == 1) {
                            mNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the payment screen reports a finished upgrade with the same code
        if (requestCode == 17 && resultCode == 17) {
            // initData reads the stored member level again, so if that level has changed the
            // screen can switch from the count to the full list.
            initData();
        }
    }
}
