/*
 * Lists VisitorBean entries as rows showing an avatar, a name, a type/city/age line, a visit
 * count, a new-visit dot, a VIP icon and a time. The same adapter serves two screens. When built
 * with isFromLikePage true, the count and time are hidden; otherwise the time is formatted from
 * sortTime. Row taps pass the bound VisitorBean to ClickListener.
 */
package com.evnezo.hookup.bdsm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.bean.VisitorBean;
import com.evnezo.hookup.bdsm.utils.GlideUtil;
import com.evnezo.hookup.bdsm.utils.TimeUtil;

import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {

    /**
     * Public so callers can replace or edit the list. getItemCount reads its size on each call, so
     * a notify call is needed after any change.
     */
    public List<VisitorBean> visitors;
    private Context context;
    private boolean isLikePage;

    public VisitorAdapter(Context context, List<VisitorBean> visitors, boolean isFromLikePage) {
        this.context = context;
        this.visitors = visitors;
        isLikePage = isFromLikePage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its XML layout params
        // and RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_visitor_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final VisitorBean visitor = visitors.get(position);

        GlideUtil.loadImg(context, holder.headImage, visitor.getImgUrl());

        holder.nameText.setText(visitor.getNickName());

        // The label comes from isSugar and gender. isSugar 1 with gender 2 gives "Cougar , ", and
        // isSugar 1 with any other gender gives "sugar boy , ". Otherwise gender 2 gives "Woman ,
        // " and any other gender gives "Man , ".
        String intro = "";
        if (visitor.getIsSugar() == 1) {
            if (visitor.getGender() == 2) {
                intro = "Cougar , ";
            } else {
                intro = "sugar boy , ";
            }
        } else {
            if (visitor.getGender() == 2) {
                intro = "Woman , ";
            } else {
                intro = "Man , ";
            }
        }
        String city = visitor.getCity();

        // An empty or null city falls back to "USA". For example, label "Woman , ", no city and
        // age 30 give "Woman , USA , 30".
        if (TextUtils.isEmpty(city)) {
            city = "USA";
        }

        holder.locationText.setText(intro + city + " , " + visitor.getAge());

        holder.timesText.setText("Look at me " + visitor.getTotalNum() + " times");

        if (visitor.getIsNew() == 1) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(visitor);
                }
            }
        });

        // Any non-zero level shows the icon, so 1 and 0.5 both count; only exactly 0 hides it.
        float member = Float.valueOf(visitor.getMemberLevel());
        if (member != 0) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        if (isLikePage) {
            // INVISIBLE keeps the space these views take in the layout, unlike GONE.
            holder.timesText.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);

            holder.timeText.setText(visitor.getLoginTime());
        } else {
            String time = "";
            // A sortTime that TimeUtil.isToday accepts is shown in the form from getHourTime; any
            // other is shown in the form from getDayTime.
            if (TimeUtil.isToday(visitor.getSortTime())) {
                time = TimeUtil.getHourTime(visitor.getSortTime());
            } else {
                time = TimeUtil.getDayTime(visitor.getSortTime());
            }
            holder.timeText.setText(time);
        }
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(VisitorBean visitor);
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.red_dot)
        ImageView redDot;
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.times_text)
        TextView timesText;
        @BindView(R.id.location_text)
        TextView locationText;
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.head_img)
        ImageView headImage;
        @BindView(R.id.vip_icon)
        ImageView vipIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through VisitorAdapter$ViewHolder_ViewBinding. The
            // returned Unbinder is not kept, so the bindings last as long as the holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
