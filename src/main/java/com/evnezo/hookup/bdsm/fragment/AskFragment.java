/*
 * Shows two pageable lists of multiple-choice questions, switched by a two-button radio group:
 * questions others asked the user, and questions the user asked. initView binds the views and
 * creates both backing lists. initData builds an adapter for each list, then init wires the tab
 * listener, the scroll-to-load listeners and the two RequestBack callbacks before the first fetch.
 * Each fetch goes through HttpUtils with a page counter, and its callback appends the parsed page
 * and uses the shared handler to update the overlay, the empty-state text and the adapter. In the
 * first list, tapping a choice posts the answer to the server and, on success, drops that question
 * from the list.
 */
package com.evnezo.hookup.bdsm.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.base.BaseFragment;
import com.evnezo.hookup.bdsm.bean.AskBean;
import com.evnezo.hookup.bdsm.custom.LoadListView;
import com.evnezo.hookup.bdsm.model.Info;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.GlideUtil;
import com.evnezo.hookup.bdsm.utils.GsonUtil;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Holds two independent list states, each with a backing list, adapter, callback and page number.
 * Both share the loading overlay, the empty-state view and the handler.
 */
public class AskFragment extends BaseFragment {
    private RadioGroup ask_fragment_radio_group;
    private RadioButton ask_fragment_radio_button1;
    private RadioButton ask_fragment_radio_button2;

    private LoadListView ask_fragment_list_one;
    private LoadListView ask_fragment_list_two;

    /**
     * Loading overlay shared by both tabs; getDataOne or getDataTwo shows it and either callback
     * hides it.
     */
    private RelativeLayout Fragment_loading_RL;

    //    问我的
    BaseAdapter baseAdapter_one;
    /**
     * Created in init and null until then, which getDataOne checks before fetching.
     */
    RequestBack back_one;
    List<AskBean> list_ask_for_me;
    /**
     * Page last requested for the first list; it starts at 1, is raised before each scroll load
     * and is lowered again after a failed one.
     */
    private int pageNum = 1;

    //    我的提问
    BaseAdapter baseAdapter_two;
    RequestBack back_two;
    List<AskBean>list_my_ask;
    private int pageNum2 = 1;

    /**
     * Bound to the looper of the thread that constructs the fragment, so callbacks post through it
     * to change views and show toasts there rather than on the network thread. The callback
     * returns false and handles no messages; only posted runnables are used.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private TextView des_text;
    private LinearLayout no_content;
    /**
     * Empty-state texts; index 0 is shown for the first list and index 1 for the second.
     */
    public static String[]contents={
            "Looks like no one has asked for you yet.",
            "Looks like you have not ask anyone.",
            "Looks like no one has answer for you yet.",
            "Looks like you didn't answer any questions.",
            ""
    };
    @Override
    public View initView() {
        // Inflated without a parent; the returned view becomes the fragment's root.
        View view = inflater.inflate(R.layout.ask_fragment_layout, null);
        ask_fragment_radio_group = view.findViewById(R.id.ask_fragment_radio_group);
        ask_fragment_radio_button1 = view.findViewById(R.id.ask_fragment_radio_button1);
        ask_fragment_radio_button2 = view.findViewById(R.id.ask_fragment_radio_button2);
        ask_fragment_list_one = view.findViewById(R.id.ask_fragment_list_one);
        ask_fragment_list_two = view.findViewById(R.id.ask_fragment_list_two);
        Fragment_loading_RL = view.findViewById(R.id.Fragment_loading_RL);
        des_text = view.findViewById(R.id.des_text);
        no_content = view.findViewById(R.id.no_content);
        // Created here so the adapters and the tab listener set up later find non-null lists.
        list_ask_for_me = new ArrayList<>();
        list_my_ask=new ArrayList<>();
        return view;
    }

    @Override
    public void initData() {
        // Adapter for questions asked of the user. Each row inflates a fresh item view, since
        // convertView is not reused, and nests its own adapter that lists the answer choices.
        baseAdapter_one = new BaseAdapter() {
            @Override
            public int getCount() {
                return list_ask_for_me == null ? 0 : list_ask_for_me.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) { return 0; }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                CircleImageView head_img = itemView.findViewById(R.id.head_img);
                TextView name_text = itemView.findViewById(R.id.name_text);
                TextView des_test = itemView.findViewById(R.id.des_test);
                ImageView red_dot = itemView.findViewById(R.id.red_dot);
                TextView detail_text = itemView.findViewById(R.id.detail_text);
                TextView choosed_answer = itemView.findViewById(R.id.choosed_answer);
                final ListView answer_list = itemView.findViewById(R.id.answer_list);
                TextView time_text = itemView.findViewById(R.id.time_text);
                final AskBean askBean = list_ask_for_me.get(position);
                //设置问题描述
                des_test.setText(askBean.getContent());
                // The red dot stays visible unless isNew is 0.
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                String time = TimeUtil.getDayTime(askBean.getCreateTime());
                time_text.setText(time);
                // Builds the detail line. For isSugar 1, gender 1, city "Rome" and age 30 it reads
                // "sugar boy , Rome , 30", and any other gender gives "Cougar , Rome , 30". When
                // isSugar is not 1 it is just "Rome , 30".
                String detail = "";
                //如果是Sugar
                if (askBean.getUserInfo().getIsSugar() == 1) {
                    if (askBean.getUserInfo().getGender() == 1) {
                        detail = "sugar boy , ";
                    } else {
                        detail = "Cougar , ";
                    }
                }
                detail += askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge();
                detail_text.setText(detail);
                name_text.setText(askBean.getUserInfo().getNickName());
                String imgUrl = askBean.getUserInfo().getImgUrl();
                GlideUtil.loadImg(getContext(), head_img, imgUrl);

                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        // Passes the asker's user id so PersonalDataActivity opens that profile.
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });
                // Choices are stored as one string split on semicolons: "Yes;No;Maybe" gives three
                // choices, and an empty string still gives one choice with empty text.
                final List<String> answers = Arrays.asList(askBean.getAnswer().split(";"));
                // Collects every radio button this nested adapter creates, so a tap can uncheck
                // the others; the buttons sit in separate rows and no RadioGroup links them.
                final List<RadioButton> list = new ArrayList<>();
                answer_list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return answers.size();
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
                    public View getView(final int choicePosition, View convertView, final ViewGroup choiceParent) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_choice, choiceParent, false);
                        final RadioButton rb = view.findViewById(R.id.ask_radio_button);
                        list.add(rb);
                        if (rb != null && answers.get(choicePosition) != null) {
                            rb.setText(answers.get(choicePosition));
                            rb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
//                                    向服务器上报答案和其他数据
                                    rb.setChecked(true);
                                    // Every collected button other than the tapped view is
                                    // unchecked, including any that an earlier getView call made
                                    // for the same choice.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (v != list.get(i)) {
                                            list.get(i).setChecked(false);
                                        }
                                    }
                                    Log.e("LJ", "答案上报开始 content_key:" + answers.get(choicePosition) + " position_key:" + position);
                                    // Reads the bean again using the outer row position captured
                                    // when this row was drawn.
                                    final AskBean bean = list_ask_for_me.get(position);
                                    Log.e("LJ", "answerContent:" + answers.get(choicePosition));
                                    Log.e("LJ", "questionRecordId:" + bean.getId());
                                    Log.e("LJ", "targetId:" + bean.getUserInfo().getUserId());
                                    // Request body fields; the ids are sent as strings, so id 42
                                    // becomes "42".
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("answerContent", answers.get(choicePosition));
                                    map.put("questionRecordId", bean.getId()+"");
                                    map.put("targetId", bean.getUserInfo().getUserId()+"");

                                    JSONObject jsonObject = new JSONObject(map);

                                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                                    RequestBody body = RequestBody.create(mediaType, jsonObject.toString());

                                    // Posts JSON to the answer endpoint, with "token_null" passed
                                    // as the default value when reading the stored token for the
                                    // header.
                                    Request request = new Request.Builder().url(HttpUtils.BaseUrl+"fate/api/question/answer")
                                            .addHeader("token", (String) SharedPreferencesUtil.getData("token","token_null"))
                                            .post(body)
                                            .build();
                                    // A new client is built for each answer; the call runs
                                    // asynchronously and its callbacks arrive off the UI thread.
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    Call call = okHttpClient.newCall(request);
                                    call.enqueue(new Callback() {
                                        // A network failure shows nothing, and the question stays
                                        // in the list.
                                        @Override
                                        public void onFailure(Call call, IOException e) {

                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            // Only 2xx responses are read; any other status leaves
                                            // the list as it is. The body is parsed as Info, and
                                            // its message is shown as a toast.
                                            if (response.code() >= 200 && response.code() < 300) {
                                                String s = response.body().string();
                                                Log.e("answer", s);
                                                Gson gson = new Gson();
                                                final Info info = gson.fromJson(s, Info.class);
                                                // Posted through the handler so the list and adapter
                                                // are changed on the handler's thread, not the
                                                // network thread.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(mActivity, info.getMsg(), Toast.LENGTH_SHORT).show();
                                                        // On success the answered question leaves the "asked
                                                        // me" list, wherever it is by now, and the list is
                                                        // redrawn.
                                                        list_ask_for_me.remove(bean);
                                                        baseAdapter_one.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        return view;
                    }
                });
                return itemView;
            }
        };
        ask_fragment_list_one.setAdapter(baseAdapter_one);
        // Adapter for questions the user asked. Rows use the same layout as the first list, but
        // the choices are read-only and the picked answer is shown below them.
        baseAdapter_two = new BaseAdapter() {
            @Override
            public int getCount() {
                return list_my_ask == null ? 0 : list_my_ask.size();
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
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_me, null);
                CircleImageView head_img = itemView.findViewById(R.id.head_img);
                TextView name_text = itemView.findViewById(R.id.name_text);
                TextView des_test = itemView.findViewById(R.id.des_test);
                ImageView red_dot = itemView.findViewById(R.id.red_dot);
                TextView detail_text = itemView.findViewById(R.id.detail_text);
                TextView my_answer = itemView.findViewById(R.id.choosed_answer);
                final ListView answer_list = itemView.findViewById(R.id.answer_list);
                TextView time_text = itemView.findViewById(R.id.time_text);
                final AskBean askBean = list_my_ask.get(position);
                //设置问题描述
                des_test.setText(askBean.getContent());
                if (askBean.getIsNew() == 0) {
                    red_dot.setVisibility(View.GONE);
                }
                String time = TimeUtil.getDayTime(askBean.getCreateTime());
                time_text.setText(time);
                String detail = "";
                //如果是Sugar
                if (askBean.getUserInfo().getIsSugar() == 1) {
                    if (askBean.getUserInfo().getGender() == 1) {
                        detail = "sugar boy , ";
                    } else {
                        detail = "Cougar , ";
                    }
                }
                detail += askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge();
                detail_text.setText(detail);
                name_text.setText(askBean.getUserInfo().getNickName());
                String imgUrl = askBean.getUserInfo().getImgUrl();
                GlideUtil.loadImg(getContext(), head_img, imgUrl);

                head_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                        intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                        getContext().startActivity(intent);
                    }
                });
                final List<String> answers = Arrays.asList(askBean.getAnswer().split(";"));
                answer_list.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return answers.size();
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
                    public View getView(final int position, View convertView, final ViewGroup parent) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_choice, parent, false);
                        RadioButton rb = view.findViewById(R.id.ask_radio_button);
                        // Choices here get no click listener, so they only display the options.
                        if (rb != null && answers.get(position) != null) {
                            rb.setText(answers.get(position));
                        }
                        return view;
                    }
                });
                // choosed_answer is shown only in this list: an empty or null result gives
                // "Waiting for answer", otherwise it shows something like "Answer: Yes".
                my_answer.setVisibility(View.VISIBLE);
                String result = askBean.getResult();
                if (TextUtils.isEmpty(result)) {
                    my_answer.setText("Waiting for answer");
                } else {
                    my_answer.setText("Answer: " + result);
                }
                my_answer.setTextColor(getContext().getResources().getColor(R.color.age_sel));
                return itemView;
            }
        };
        ask_fragment_list_two.setAdapter(baseAdapter_two);
        // init must run after both adapters exist, because its tab listener calls
        // notifyDataSetChanged on them.
        init();
    }

    public void init() {
        // Switching tabs shows one list, hides the other, and fetches only when the shown list is
        // still empty. A list that came back empty is therefore fetched again at its current page
        // each time its tab is chosen.
        ask_fragment_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ask_fragment_radio_button1) {
                    Log.e("LJ", "Ask for me");
                    ask_fragment_list_one.setVisibility(View.VISIBLE);
                    baseAdapter_one.notifyDataSetChanged();
                    ask_fragment_list_two.setVisibility(View.GONE);
                    if (list_ask_for_me.size() == 0) {
                        getDataOne();
                    }
                } else {
                    Log.e("LJ", "My ask");
                    ask_fragment_list_two.setVisibility(View.VISIBLE);
                    baseAdapter_two.notifyDataSetChanged();
                    ask_fragment_list_one.setVisibility(View.GONE);
                    if (list_my_ask.size() == 0) {
                        getDataTwo();
                    }
                }
            }
        });
        // Selects the first tab. If this fires the listener now, back_one is still null and
        // getDataOne does nothing, so the first fetch comes from the later call once back_one is
        // set.
        ask_fragment_radio_group.check(R.id.ask_fragment_radio_button1);
        ask_fragment_list_one.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Advances to the next page before asking for it: after page 1, the first scroll
                // load requests page 2.
                pageNum++;
                HttpUtils.getQuestionsToMe(pageNum,back_one);
            }
        });
        ask_fragment_list_two.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                pageNum2++;
                HttpUtils.getMyQuestion(pageNum2,back_two);
            }
        });

        //问我的
        back_one=new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                Log.e("LJ", "abs_answer_for_me:数据成功返回！");
                // Each page is appended in the order responses arrive. A null parse result leaves
                // the list, the overlay and the load footer untouched.
                final List<AskBean>list=GsonUtil.parseList(baseJson.getData(),AskBean.class);
                if(list!=null){
                    list_ask_for_me.addAll(list);
                    Log.e("LJ","abs_answer_for_me:"+list_ask_for_me.size());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_one.notifyDataSetChanged();
                            // The empty state depends on the whole list, not on the page just
                            // fetched.
                            if(list_ask_for_me.size()==0){
                                des_text.setText(contents[0]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Ends the footer load two seconds later; an empty page means the server has
                    // nothing more, which is shown as a toast.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ask_fragment_list_one.loadComplete();
                            if(list.size()==0){
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },2000);
                }
            }

            @Override
            public void error(final String errormsg) {
                Log.e("LJ","abs_answer_for_me:数据返回失败！");
                // A failed scroll load asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                }
                // On failure, the first list's empty-state text is shown even if earlier pages are
                // already listed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[0]);
                        no_content.setVisibility(View.VISIBLE);
                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ask_fragment_list_one.loadComplete();
                    }
                },2000);
            }
        };
        // First fetch of the first list, now that back_one is set; the second list is fetched when
        // its tab is first chosen.
        getDataOne();

        //我的提问
        back_two=new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                Log.e("LJ", "list_my_ask:数据成功返回！");
                final List<AskBean>list=GsonUtil.parseList(baseJson.getData(),AskBean.class);
                if(list!=null){
                    list_my_ask.addAll(list);
                    Log.e("LJ","list_my_ask:"+list_my_ask.size());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment_loading_RL.setVisibility(View.GONE);
                            no_content.setVisibility(View.GONE);
                            baseAdapter_two.notifyDataSetChanged();
                            if(list_my_ask.size()==0){
                                des_text.setText(contents[1]);
                                no_content.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ask_fragment_list_two.loadComplete();
                            if(list.size()==0){
                                Toast.makeText(mActivity, "No more data", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },2000);
                }
            }

            @Override
            public void error(final String errormsg) {
                Log.e("LJ","list_my_ask:数据返回失败！");
                // If page 3 fails, pageNum2 drops to 2 and the next scroll raises it back to 3;
                // page 1 is never lowered.
                if (pageNum2 > 1) {
                    pageNum2--;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment_loading_RL.setVisibility(View.GONE);
                        des_text.setText(contents[1]);
                        no_content.setVisibility(View.VISIBLE);
                        Toast.makeText(mActivity, errormsg, Toast.LENGTH_SHORT).show();
                    }
                });

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ask_fragment_list_two.loadComplete();
                    }
                },2000);
            }
        };

    }

    //拉取问我的
    public void getDataOne(){
        // Does nothing until init has created back_one. Otherwise it shows the shared overlay
        // through the handler and requests the current page, which stays 1 until scroll loads
        // change it.
        if(back_one!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getQuestionsToMe(pageNum,back_one);
        }
    }
    //拉取我的提问
    public void getDataTwo(){
        // Same as getDataOne, but for the second list, using pageNum2 and back_two.
        if(back_two!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Fragment_loading_RL.setVisibility(View.VISIBLE);
                }
            });
            HttpUtils.getMyQuestion(pageNum2,back_two);
        }
    }
}
