/*
 * Shows one of two paged question-and-answer lists in a single RecyclerView, with a two-button
 * RadioGroup choosing which list is attached. Subclasses only pick the mode through getType().
 * switchUI then labels the buttons and builds the two adapters, and fetchList1 and fetchList2 pick
 * the matching HttpUtils endpoints. Each list keeps its own adapter data and page counter:
 * pull-to-refresh resets the checked list's counter to 1, load-more raises it, and a failed
 * request lowers it again. Every successful response goes through refreshList, which replaces or
 * extends the adapter data, updates the empty-state view and stops the refresh spinners. In ask
 * mode, answering a question on the first list posts the answer and drops that row.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.AskRecyclerViewAdapter;
import com.evnezo.hookup.bdsm.base.BaseFragment;
import com.evnezo.hookup.bdsm.bean.AskBean;
import com.evnezo.hookup.bdsm.bottomstyle.MainTabActivity;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseQAFragment extends BaseFragment {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_button1)
    RadioButton mRadioButton1;
    @BindView(R.id.radio_button2)
    RadioButton mRadioButton2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_content)
    LinearLayout mNoContent;
    @BindView(R.id.des_text)
    TextView mDesText;
    @BindView(R.id.search_button)
    Button mSearchButton;

    /**
     * Page counters for the first and second list. They are read when a request is sent and again
     * in refreshList when its answer arrives, where page 1 means the data is replaced instead of
     * appended.
     */
    private int pageNum = 1, pageNum2 = 1;

    private AskRecyclerViewAdapter mAdapter;
    private AskRecyclerViewAdapter mAdapter2;

    /**
     * Empty-state texts, picked in notifyRecyclerView by the attached adapter's type field, so
     * every type an adapter can carry must be a valid index here.
     */
    public static String[] contents = {
            "Looks like no one has asked for you yet.",
            "Looks like you have not ask anyone.",
            "Looks like no one has answer for you yet.",
            "Looks like you didn't answer any questions.",
            ""
    };

    @Override
    public View initView() {
        return inflater.inflate(R.layout.fragment_ask, null);
    }

    @Override
    public void initData() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                v.getContext().startActivity(intent);
            }
        });

        // switchUI must run before setAdapter, since it is what creates mAdapter; the first list
        // is attached here to match the button checked below.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        switchUI();
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the list whose button is checked is reloaded from page 1; the other keeps
                // its data and its page.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
                    pageNum = 1;
                    fetchList1();
                } else {
                    pageNum2 = 1;
                    fetchList2();
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
                    pageNum++;
                    fetchList1();
                } else {
                    pageNum2++;
                    fetchList2();
                }
            }
        });

        // The button is checked before initRadioGroup installs its listener, so this first check
        // does not swap adapters or touch the empty view; that happens once a response reaches
        // refreshList. Both lists are then requested at once.
        mRadioGroup.check(R.id.radio_button1);
        initRadioGroup();
        fetchData();
    }

    private void initRadioGroup() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button1) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mRecyclerView.setAdapter(mAdapter2);
                }

                notifyRecyclerView();
            }
        });
    }

    private void notifyRecyclerView() {
        // Reads whichever adapter is attached, so after a tab switch the empty view and its text
        // follow the visible list, not the one that last loaded.
        AskRecyclerViewAdapter adapter = (AskRecyclerViewAdapter) mRecyclerView.getAdapter();
        mDesText.setText(contents[adapter.type]);
        if (adapter.data.size() == 0) {
            mNoContent.setVisibility(View.VISIBLE);
        } else {
            mNoContent.setVisibility(View.GONE);
        }
    }

    private void switchUI() {
        // Any type other than TYPE_ANSWER is treated as ask mode, and only ask mode gives the
        // first adapter an answer listener.
        if (getType() == TYPE_ANSWER) {
            mRadioButton1.setText("Answer for me");
            mRadioButton2.setText("My answer");

            mAdapter = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_ANSWER_FOR_ME, mActivity);
            mAdapter2 = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_MY_ANSWER, mActivity);
        } else {
            mRadioButton1.setText("Ask for me");
            mRadioButton2.setText("My ask");

            mAdapter = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_ASK_FOR_ME, mActivity);
            mAdapter2 = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_MY_ASK, mActivity);

            if (mAdapter.type == AskRecyclerViewAdapter.TYPE_ASK_FOR_ME) {
                mAdapter.setListener(new AskRecyclerViewAdapter.AnswerListener() {
                    @Override
                    public void onChooseAnswer(final int position, String ans) {
                        // The position is taken when the answer is chosen. The item is looked up
                        // again and removed once the server returns code 0.
                        final AskBean bean = mAdapter.data.get(position);
                        // Sends the chosen answer together with the item's id and the user id from
                        // its user info.
                        HttpUtils.answer(ans, bean.getId(), bean.getUserInfo().getUserId(),
                                new RequestBack() {
                                    @Override
                                    public void success(BaseJson json) {
                                        if (json.getCode() == 0) {
                                            toast("success");
                                            // Other answers or a refresh may have moved or dropped it.
                                            int index = mAdapter.data.indexOf(bean);
                                            if (index >= 0) {
                                                mAdapter.data.remove(index);
                                                mAdapter.notifyItemRemoved(index);
                                                // Rows after the removed one are rebound so that any
                                                // position they hold matches their new place.
                                                mAdapter.notifyItemRangeChanged(index, mAdapter.data.size() - index);
                                            }
                                        }
                                    }

                                    @Override
                                    public void error(String errorMsg) {
                                        toast(errorMsg);
                                    }
                                });
                    }
                });
            }
        }
    }

    private void fetchData() {
        fetchList1();
        fetchList2();
    }

    private static final int TYPE_ASK = 0;
    private static final int TYPE_ANSWER = 1;

    protected abstract int getType();

    private void fetchList1() {
        RequestBack back = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // The data field is parsed straight into AskBean items and handed to refreshList
                // with flag 0, the first list.
                List<AskBean> list = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                refreshList(list, 0);
            }

            @Override
            public void error(String errorMsg) {
                // A failed load-more asks for the same page next time.
                if (pageNum > 1)
                    pageNum--;
                toast(errorMsg);
                finishRefresh();
            }
        };

        if (getType() == TYPE_ANSWER)
            HttpUtils.getAnswerToMe(pageNum, back);
        else
            HttpUtils.getQuestionsToMe(pageNum, back);
    }

    private void fetchList2() {
        RequestBack back = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                List<AskBean> list = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                refreshList(list, 1);
            }

            @Override
            public void error(String errorMsg) {
                // Same step-back as the first list, applied to pageNum2.
                if (pageNum2 > 1)
                    pageNum2--;
                toast(errorMsg);
                finishRefresh();
            }
        };

        // Second-list endpoints: getAnswerToOther in answer mode, getMyQuestion otherwise, both
        // called with pageNum2.
        if (getType() == TYPE_ANSWER)
            HttpUtils.getAnswerToOther(pageNum2, back);
        else
            HttpUtils.getMyQuestion(pageNum2, back);
    }

    private void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * flag 0 selects the first list with pageNum, and any other flag selects the second with
     * pageNum2. The counter is read as it is now, so with pageNum at 1 the old rows are cleared
     * and the page-1 items take their place, while with pageNum at 3 the items are appended after
     * those already loaded. A null or empty list adds nothing, but the adapter is still notified
     * and the spinners are still stopped.
     */
    private void refreshList(List<AskBean> list, int flag) {
        int num;
        AskRecyclerViewAdapter adapter;
        if (flag == 0) {
            num = pageNum;
            adapter = mAdapter;
        } else {
            num = pageNum2;
            adapter = mAdapter2;
        }

        if (num == 1)
            adapter.data.clear();

        if (list != null && list.size() > 0) {
            adapter.data.addAll(list);
        }

        adapter.notifyDataSetChanged();
        // Without its view (see finishRefresh) there is no empty text to set.
        if (mRecyclerView != null)
            notifyRecyclerView();
        finishRefresh();
    }

    /**
     * Stops both the refresh and the load-more animation, since callers do not track which gesture
     * started the request. The null check covers answers that arrive after the views were unbound.
     */
    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Concrete fragments: AskFragment runs in ask mode and AnswerFragment in answer mode.
     */
    public static class AskFragment extends BaseQAFragment {
        @Override
        protected int getType() {
            return TYPE_ASK;
        }
    }

    public static class AnswerFragment extends BaseQAFragment {
        @Override
        protected int getType() {
            return TYPE_ANSWER;
        }
    }
}
