/*
 * Binds one user card per DataBean entry: photo, nickname, an age and city line with an optional
 * sugar label, and a gold badge. The label depends on the entry's isSugar flag and two global
 * values in Constant. The badge's final visibility comes from the member level.
 */
package com.evnezo.hookup.bdsm.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.base.GlideUtils;
import com.evnezo.hookup.bdsm.bean.MainUserListBean;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;

import java.util.List;

/**
 * fragment_two的recyclerviewAdapter
 */
public class FmTwoRecyclerViewAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Activity activity;
    private List<MainUserListBean.DataBean> data;

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    public FmTwoRecyclerViewAdapter(Activity activity, List<MainUserListBean.DataBean> data) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_rv_fragment_two, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            RequestBuilder<Drawable> options = Glide.with(activity)
                    .load(HttpUtils1.imgbaseurl + data.get(position).getImgUrl())
                    .apply(GlideUtils.options());
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            options.into(holder.imageView);
            holder.tv_name.setText(data.get(position).getNickName());
            // Example: age 25 and city "Rome" give "25・Rome". When isSugar is 1 and
            // Constant.APPCLIENT_SPARE19TH is "1", this becomes "25・Rome・sugar mamu" if
            // Constant.GENDER is "1", and "25・Rome・sugar baby" otherwise.
            String loc = data.get(position).getAge() + "・" + data.get(position).getCity();
            if (1 == data.get(position).getIsSugar()
                    && "1".equals(Constant.APPCLIENT_SPARE19TH)) {
                if ("1".equals(Constant.GENDER)) {
                    loc += "・sugar mamu";
                } else {
                    loc += "・sugar baby";
                }
            }
            holder.tv_location.setText(loc);
            // The member-level check right after sets the badge again, so that result is the one
            // shown: level 0 hides it and any other level shows it.
            holder.view_gold.setVisibility("1".equals(data.get(position).getSpareStr19th()) ? View.VISIBLE : View.GONE);

            if (data.get(position).getMemberLevel() == 0) {
                holder.view_gold.setVisibility(View.GONE);
            } else {
                holder.view_gold.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // There are no header or extra rows, so each position is a direct list index.
        return data.size();
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView iv_icon;
        public final TextView tv_name, tv_location;
        public final View view_gold;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_location = view.findViewById(R.id.tv_location);
            view_gold = view.findViewById(R.id.view_gold);
        }
    }

}
