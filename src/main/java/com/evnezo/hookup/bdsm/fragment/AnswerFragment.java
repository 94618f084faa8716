/*
 * Shows two paged lists of AskBean records, one filled by HttpUtils.getAnswerToMe and one by
 * HttpUtils.getAnswerToOther, and a radio group switches between them. initView inflates the
 * layout and creates both backing lists. initData then builds one adapter per list and calls init,
 * which wires the tab listener, the scroll-load listeners and the two request callbacks. Each
 * callback appends the parsed items to its list, posts view updates through the shared handler,
 * and ends the list's loading state two seconds later. The two page counters set which page each
 * request asks for.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.base.BaseFragment;
import com.evnezo.hookup.bdsm.bean.AskBean;
import com.evnezo.hookup.bdsm.custom.LoadListView;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.GlideUtil;
import com.evnezo.hookup.bdsm.utils.GsonUtil;
import com.evnezo.hookup.bdsm.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswerFragment extends BaseFragment {
    /**
     * Scroll-loading list for the first tab: its ILoadListener fetches the next page, and
     * loadComplete, called from back_one, ends the loading state.
     */
    private LoadListView answer_fragment_list_one;
    private LoadListView answer_fragment_list_two;
    private RadioGroup answer_fragment_radio_group;
    /**
     * Backing data for baseAdapter_one. It is created in initView and only grown by addAll in
     * back_one, so rows from every page stay in the order they arrived.
     */
    List<AskBean> list_answer_for_me;
    /**
     * Backing data for baseAdapter_two, grown the same way by back_two.
     */
    List<AskBean> list_my_answer;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the fragment. The
     * callbacks post every view change through it, so those changes run on that thread whichever
     * thread calls success or error.
     */
    Handler handler = new Handler();
    /**
     * Built in init only after the tab is first checked. getDataOne skips its request while
     * back_one is still null.
     */
    private RequestBack back_one;
    private RequestBack back_two;
    /**
     * Loading overlay: getDataOne and getDataTwo show it, and every success or error callback
     * hides it.
     */
    private RelativeLayout Fragment_loading_RL;
    BaseAdapter baseAdapter_one;
    BaseAdapter baseAdapter_two;
    /**
     * Empty-state panel; des_text inside it shows one of the contents messages.
     */
    private LinearLayout no_content;
    private TextView des_text;
    //无内容时的提示文字
    public static String[] contents = {"Looks like no one has asked for you yet.", "Looks like you have not ask anyone.", "Looks like no one has answer for you yet.", "Looks like you didn't answer any questions.", ""};
    /**
     * These are the next page to request for each list, starting at 1. onLoad raises them, and a
     * failed request lowers them again.
     */
    private int pageNumOne = 1;
    private int pageNumTwo = 1;

    /**
     * 实现父类的方法，绑定布局
     */
    @Override
    public View initView() {
        // Inflated with a null parent; the fragment base class takes the returned view as its
        // root.
        View view = inflater.inflate(R.layout.answer_fragment_layout, null);
        //实例化UI
        answer_fragment_radio_group = view.findViewById(R.id.answer_fragment_radio_group);
        answer_fragment_list_one = view.findViewById(R.id.answer_fragment_list_one);
        answer_fragment_list_two = view.findViewById(R.id.answer_fragment_list_two);
        no_content = view.findViewById(R.id.no_content);
        des_text = view.findViewById(R.id.des_text);
        Fragment_loading_RL = view.findViewById(R.id.Fragment_loading_RL);

        //实例化List
        list_answer_for_me = new ArrayList<AskBean>();
        list_my_answer = new ArrayList<AskBean>();

        return view;
    }

    /**
     * 实现父类的方法，初始化数据
     */
    @Override
    public void initData() {

        //答问题给我 适配器
        baseAdapter_one = new BaseAdapter() {
            @Override
            public int getCount() {
                if (list_answer_for_me == null) {
                    return 0;
                }
                return list_answer_for_me.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row comes from item_ask_for_me, filled from the AskBean at this position.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                //实例化UI
                CircleImageView head_img = view.findViewById(R.id.head_img);
                TextView name_text = view.findViewById(R.id.name_text);
                TextView des_test = view.findViewById(R.id.des_test);
                ImageView red_dot = view.findViewById(R.id.red_dot);
                TextView detail_text = view.findViewById(R.id.detail_text);
                TextView result_text = view.findViewById(R.id.choosed_answer);
                ListView answer_list = view.findViewById(R.id.answer_list);
                TextView time_text = view.findViewById(R.id.time_text);

                //获取每个item的数据
                final AskBean askBean = list_answer_for_me.get(position);
                des_test.setText(askBean.getContent());
                // The red dot keeps the layout's own visibility unless isNew is 0, in which case
                // it is hidden.
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
                // The sugar prefix is added only when isSugar is 1, and gender then picks the
                // wording. Example: isSugar 1, gender 1, city "Paris", age 30 gives "sugar boy ,
                // Paris , 30"; with isSugar 0 it gives "Paris , 30".
                detail_text.setText((askBean.getUserInfo().getIsSugar() == 1 ? (askBean.getUserInfo().getGender() == 1 ? "sugar boy , " : "Cougar , ") :
                        "") + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
                name_text.setText(askBean.getUserInfo().getNickName());
                GlideUtil.loadImg(getContext(), head_img, askBean.getUserInfo().getImgUrl());
                // Tapping the avatar opens PersonalDataActivity for that row's user, passing its
                // userId as VISITOR_ID.
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });

                List<String> list = Arrays.asList(askBean.getAnswer().split(";"));
                // In this tab the chosen answer is shown as a single coloured line, "Answer: "
                // plus getResult(), not as a list of choices.
                result_text.setVisibility(View.VISIBLE);
                result_text.setText("Answer: " + askBean.getResult());
                result_text.setTextColor(getContext().getResources().getColor(R.color.age_sel));

                return view;
            }
        };
        answer_fragment_list_one.setAdapter(baseAdapter_one);

        //我的答案 适配器
        baseAdapter_two = new BaseAdapter() {
            @Override
            public int getCount() {
                if (list_my_answer == null) {
                    return 0;
                }
                return list_my_answer.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                //实例化UI
                CircleImageView head_img = view.findViewById(R.id.head_img);
                TextView name_text = view.findViewById(R.id.name_text);
                TextView des_test = view.findViewById(R.id.des_test);
                ImageView red_dot = view.findViewById(R.id.red_dot);
                TextView detail_text = view.findViewById(R.id.detail_text);
                TextView result_text = view.findViewById(R.id.choosed_answer);
                ListView answer_list = view.findViewById(R.id.answer_list);
                TextView time_text = view.findViewById(R.id.time_text);

                //获取每个item的数据
                final AskBean askBean = list_my_answer.get(position);
                des_test.setText(askBean.getContent());
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                time_text.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
                detail_text.setText((askBean.getUserInfo().getIsSugar() == 1 ? (askBean.getUserInfo().getGender() == 1 ? "sugar boy , " : "Cougar , ") :
                        "") + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
                name_text.setText(askBean.getUserInfo().getNickName());
                GlideUtil.loadImg(getContext(), head_img, askBean.getUserInfo().getImgUrl());
                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });

                // The answer string holds the choices separated by semicolons. Example:
                // "Yes;No;Maybe" gives three rows in the nested answer_list.
                final List<String> list = Arrays.asList(askBean.getAnswer().split(";"));
                // The nested adapter renders one RadioButton per choice. The list is declared
                // final so this anonymous class can read it.
                answer_list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return list.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View choiceView = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_choice, parent, false);

                        RadioButton ask_radio_button = choiceView.findViewById(R.id.ask_radio_button);
                        // A missing button view or a null choice leaves that row blank instead of
                        // failing.
                        if (ask_radio_button != null && list.get(position) != null) {
                            ask_radio_button.setText(list.get(position));
                            // A choice is checked only when its text equals getResult() exactly.
                            // With "Yes;No;Maybe" and result "No", only the second row is checked.
                            ask_radio_button.setChecked(list.get(position).equals(askBean.getResult()));
                        }
                        return choiceView;
                    }
                });


                return view;
            }
        };
        answer_fragment_list_two.setAdapter(baseAdapter_two);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //RadioGroup的状态监听
        answer_fragment_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than button one is treated as the second tab. The chosen
                // list is shown and refreshed, and the other list is hidden.
                if (checkedId == R.id.answer_fragment_radio_button1) {
                    Log.e("LJ", "Answer for me");
                    //选择的是按钮1
                    answer_fragment_list_one.setVisibility(View.VISIBLE);
                    baseAdapter_one.notifyDataSetChanged();
                    answer_fragment_list_two.setVisibility(View.GONE);
                    // Fetches only while the list is still empty, so switching back to a tab that
                    // already has rows sends no request. A tab whose last result was empty asks
                    // again, at its current page number, each time it is selected.
                    if (list_answer_for_me.size() == 0) {
                        //获取列表一的数据
                        getDataOne();
                    }
                } else {
                    Log.e("LJ", "My answer");
                    //选择的是按钮2
                    answer_fragment_list_two.setVisibility(View.VISIBLE);
                    baseAdapter_two.notifyDataSetChanged();
                    answer_fragment_list_one.setVisibility(View.GONE);
                    if (list_my_answer.size() == 0) {
                        //获取列表二的数据
                        getDataTwo();
                    }
                }
            }
        });

        //默认选中按钮一
        answer_fragment_radio_group.check(R.id.answer_fragment_radio_button1);

        //LoadListView的监听
        answer_fragment_list_one.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Raised before the request, so the first scroll load asks for page 2 after the
                // initial page 1.
                pageNumOne++;
                HttpUtils.getAnswerToMe(pageNumOne, back_one);
            }
        });
        answer_fragment_list_two.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                pageNumTwo++;
                HttpUtils.getAnswerToOther(pageNumTwo, back_two);
            }
        });

        //获取别人回答我的数据
        back_one = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                Log.e("LJ", "list_answer_for_me:数据成功返回！");
                // Parsed items are appended, not swapped in, so each page adds to the rows already
                // shown.
                final List<AskBean> list = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                if (list != null) {
                    list_answer_for_me.addAll(list);
                    Log.e("LJ", "list_answer_for_me:" + list_answer_for_me.size());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // No-content is hidden first and shown again only when the whole list,
                            // not just this page, is still empty.
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_one.notifyDataSetChanged();
                            if (list_answer_for_me.size() == 0) {
                                //空
                                des_text.setText(contents[2]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The loading state ends two seconds after the data arrives, not at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            answer_fragment_list_one.loadComplete();
                            // An empty page means the server has nothing past the current page, so
                            // the user is told there is no more data.
                            if (list.size() == 0) {
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 2000);
                }
            }

            @Override
            public void error(final String errormsg) {
                Log.e("LJ", "list_answer_for_me:数据返回失败！");
                // A failed scroll load asks for the same page next time.
                if (pageNumOne > 1) {
                    // Guarded by pageNumOne > 1, so a failed first load keeps it at 1. Example: a
                    // failed load of page 3 sets it to 2, and the next scroll asks for 3 again.
                    pageNumOne--;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On error the overlay is hidden, the empty-state panel is shown with the
                        // tab-one message, and the error text is shown as a toast.
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[2]);
                        no_content.setVisibility(View.VISIBLE);
                        android.widget.Toast.makeText(mActivity, errormsg, android.widget.Toast.LENGTH_SHORT).show();
                    }
                });

                // Ends the scroll-load state after the same two-second delay as on success.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer_fragment_list_one.loadComplete();
                    }
                }, 2000);
            }
        };
        // Sends the first request for tab one now that back_one exists.
        getDataOne();

        //获取此用户回答的答案数据
        back_two = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                Log.e("LJ", "list_my_answer:数据成功返回！");
                final List<AskBean> list = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                if (list != null) {
                    list_my_answer.addAll(list);
                    Log.e("LJ", "list_my_answer:" + list_my_answer.size());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_two.notifyDataSetChanged();
                            if (list_my_answer.size() == 0) {
                                //空
                                des_text.setText(contents[3]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Here the toast comes before loadComplete, but both run in the same
                            // delayed task.
                            if (list.size() == 0) {
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                            answer_fragment_list_two.loadComplete();
                        }
                    }, 2000);
                }
            }

            @Override
            public void error(final String errormsg) {
                Log.e("LJ", "list_my_answer:数据返回失败！");
                // Lowered the same way as pageNumOne, never below the starting page 1.
                if (pageNumTwo > 1) {
                    pageNumTwo--;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[3]);
                        no_content.setVisibility(View.VISIBLE);
                        android.widget.Toast.makeText(mActivity, errormsg, android.widget.Toast.LENGTH_SHORT).show();
                    }
                });

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer_fragment_list_two.loadComplete();
                    }
                }, 2000);
            }
        };
    }


    /**
     * 获取别人回答我的数据
     */
    private void getDataOne() {
        // The null check lets the tab listener call this before init has built back_one.
        if (back_one != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The overlay is shown through the handler so it is ordered before the
                    // callback's later posts that hide it.
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            // Asks for the current pageNumOne without raising it. Only onLoad moves to a later
            // page.
            HttpUtils.getAnswerToMe(pageNumOne, back_one);
        }
    }

    /**
     * 获取此用户回答的答案数据
     */
    private void getDataTwo() {
        // Called only from the tab listener, after init has assigned back_two.
        if (back_two != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            // Uses the current pageNumTwo, as getDataOne does for its list.
            HttpUtils.getAnswerToOther(pageNumTwo, back_two);
        }
    }

}
