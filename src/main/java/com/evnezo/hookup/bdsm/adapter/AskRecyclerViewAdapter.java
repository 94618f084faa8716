/*
 * Shows a list of questions, each with the asker's avatar, name, details and time, in a mode fixed
 * by the constructor's type. Callers fill the public data list, and onBindViewHolder reads one
 * AskBean per row. In modes 1 and 2 it prints the stored result; in any other mode it builds a
 * nested ListView of radio choices from the answer string. In mode 0 the first tap on a choice
 * reports the row position and choice text to the AnswerListener and locks the choice in the
 * nested list's plain tag.
 */
package com.evnezo.hookup.bdsm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.bean.AskBean;
import com.evnezo.hookup.bdsm.utils.GlideUtil;
import com.evnezo.hookup.bdsm.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskRecyclerViewAdapter extends RecyclerView.Adapter<AskRecyclerViewAdapter.ViewHolder> {
    /**
     * These values are compared against type in onBindViewHolder: 1 and 2 show the result text,
     * any other value shows the radio list, and only 0 accepts taps.
     */
    public static int TYPE_MY_ASK = 1;
    public static int TYPE_ASK_FOR_ME = 0;
    public static int TYPE_ANSWER_FOR_ME = 2;
    public static int TYPE_MY_ANSWER = 3;
    public int type = -1;

    /**
     * Starts empty and is only read here, so whoever adds items must also notify the adapter.
     */
    public ArrayList<AskBean> data;
    private Context context;
    private AnswerListener listener;

    public AskRecyclerViewAdapter(int type, Context context) {
        this.type = type;
        data = new ArrayList<>();
        this.context = context;
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every mode shares one row layout; the mode only changes which of its views are shown
        // while binding.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_for_me, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        AskBean askBean = data.get(i);
        viewHolder.mDesText.setText(askBean.getContent());

        // Any non-zero isNew value shows the dot.
        viewHolder.mRedDot.setVisibility(askBean.getIsNew() == 0 ? View.GONE : View.VISIBLE);

        viewHolder.mTimeText.setText(TimeUtil.getDayTime(askBean.getCreateTime()));

        // Example: a sugar user with gender 1, city "Oslo" and age 30 gives "sugar boy , Oslo ,
        // 30"; with any other gender it gives "Cougar , Oslo , 30"; a non-sugar user gives "Oslo ,
        // 30".
        String detail = "";
        if (askBean.getUserInfo().getIsSugar() == 1) {
            detail = askBean.getUserInfo().getGender() == 1 ? "sugar boy , " : "Cougar , ";
        }
        viewHolder.mDetailText.setText(detail + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());

        viewHolder.mNameText.setText(askBean.getUserInfo().getNickName());
        GlideUtil.loadImg(context, viewHolder.headImg, askBean.getUserInfo().getImgUrl());

        // The listener captures this row's AskBean, so a tap opens that asker's profile by user id
        // until the next bind replaces the listener.
        viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personIntent = new Intent(context, PersonalDataActivity.class);
                personIntent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                context.startActivity(personIntent);
            }
        });

        // Choices are one string split on ";", so "Yes;No;Maybe" gives three choices; String.split
        // drops trailing empty strings, so a final ";" adds no empty choice.
        List<String> answers = Arrays.asList(askBean.getAnswer().split(";"));
        if (type == TYPE_MY_ASK || type == TYPE_ANSWER_FOR_ME) {
            viewHolder.mAnswerList.setVisibility(View.GONE);
            viewHolder.mChoosedAnswer.setVisibility(View.VISIBLE);
            String answerMe = askBean.getResult();
            if (TextUtils.isEmpty(answerMe)) {
                viewHolder.mChoosedAnswer.setText("Waiting for answer");
            } else {
                viewHolder.mChoosedAnswer.setText("Answer: " + answerMe);
                viewHolder.mChoosedAnswer.setTextColor(context.getResources().getColor(R.color.age_sel));
            }
        } else {
            // A recycled row keeps its list's tag, so a choice picked for another question is
            // dropped here; the list is keyed by the question it shows.
            if (viewHolder.mAnswerList.getTag(R.id.answer_list) != askBean) viewHolder.mAnswerList.setTag(null);
            // This tag is stored under the list's id key, apart from the plain tag that holds the
            // chosen index, so the two do not overwrite each other.
            viewHolder.mAnswerList.setTag(R.id.answer_list, askBean);
            // A fresh inner adapter per bind captures this row's answers, AskBean and position i,
            // so getView reads the question currently shown.
            viewHolder.mAnswerList.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return answers.size();
                }

                @Override
                public Object getItem(int position) {
                    return answers.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View view, final ViewGroup viewGroup) {
                    if (view == null) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_answer_choice, viewGroup, false);
                    }
                    RadioButton button = view.findViewById(R.id.radio_button);
                    // If the choice layout has no radio_button view, or the choice is null, the
                    // row's text is left unchanged.
                    if (button != null && answers.get(position) != null) {
                        button.setText(answers.get(position));
                    }

                    if (type == TYPE_ASK_FOR_ME) {
                        // the chosen answer index is kept as the list's tag
                        if (viewGroup.getTag() != null) {
                            // The tag is the Integer set in the click handler below, and the cast
                            // relies on nothing else setting the list's plain tag.
                            if (((int) viewGroup.getTag()) == position) {
                                button.setChecked(true);
                            } else {
                                button.setChecked(false);
                            }
                        }

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    // A choice is accepted only while the tag is unset. After the
                                    // first pick, further taps on this question do nothing and the
                                    // choice cannot be changed.
                                    if (viewGroup.getTag() == null) {
                                        // The listener gets the outer row position i, not the
                                        // choice index, plus the choice text.
                                        listener.onChooseAnswer(i, answers.get(position));
                                        viewGroup.setTag(position);
                                        // This call resolves to the inner BaseAdapter, so only
                                        // this question's choice list redraws, and each choice is
                                        // checked against the newly stored index.
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    } else if (type == TYPE_MY_ANSWER && button != null) {
                        // Only the choice whose text equals the stored result is checked; with no
                        // stored result, none is.
                        button.setChecked(answers.get(position).equals(askBean.getResult()));
                    }

                    return view;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.name_text)
        TextView mNameText;
        @BindView(R.id.des_test)
        TextView mDesText;
        @BindView(R.id.red_dot)
        ImageView mRedDot;
        @BindView(R.id.detail_text)
        TextView mDetailText;
        @BindView(R.id.choosed_answer)
        TextView mChoosedAnswer;
        @BindView(R.id.answer_list)
        ListView mAnswerList;
        @BindView(R.id.time_text)
        TextView mTimeText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos is the question's position in this adapter and result is the text of the chosen choice.
     */
    public interface AnswerListener {
        void onChooseAnswer(int pos, String result);
    }
}
