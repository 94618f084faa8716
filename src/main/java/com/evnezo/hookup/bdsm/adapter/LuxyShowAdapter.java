/*
 * Shows a feed of posts below a header row that holds a post button. Position 0 is the header, and
 * position n shows dynamicBeans entry n - 1, so getItemCount adds one. The header button forwards
 * taps to an optional TopClickListener. Each post row shows its text and, if it has images, the
 * first one.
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

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.bean.DynamicBean;
import com.evnezo.hookup.bdsm.utils.GlideUtil;

import java.util.ArrayList;

public class LuxyShowAdapter extends RecyclerView.Adapter<LuxyShowAdapter.ViewHolder> {

    public ArrayList<DynamicBean.ResListBean> dynamicBeans;
    private Context context;

    private TopClickListener listener;

    public void setListener(TopClickListener listener) {
        this.listener = listener;
    }

    public LuxyShowAdapter(Context context, ArrayList<DynamicBean.ResListBean> resBeans) {
        this.context = context;
        dynamicBeans = resBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_luxy_header, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_luxy_normal, viewGroup, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (i == 0) {
            // The listener field is read on each tap, so setListener also takes effect for a
            // header already bound.
            viewHolder.itemView.findViewById(R.id.post_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPostClick();
                    }
                }
            });
        } else {
            // images is a ";"-separated string, so "a.jpg;b.jpg" shows only "a.jpg"; an empty or
            // null value hides the image box.
            if (TextUtils.isEmpty(dynamicBeans.get(i - 1).getImages())) {
                viewHolder.itemView.findViewById(R.id.image_container).setVisibility(View.GONE);
            } else {
                viewHolder.itemView.findViewById(R.id.image_container).setVisibility(View.VISIBLE);
                GlideUtil.loadImg(context, ((ImageView) viewHolder.itemView.findViewById(R.id.image)), dynamicBeans.get(i - 1).getImages().split(";")[0]);
            }
            ((TextView) viewHolder.itemView.findViewById(R.id.text)).setText(dynamicBeans.get(i - 1).getText());
        }
    }

    @Override
    public int getItemCount() {
        return dynamicBeans.size() + 1;
    }

    /**
     * Returning the position gives every row its own view type. onCreateViewHolder therefore gets
     * 0 only for the header, and a holder is reused only at the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds no fields; each bind finds its views by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface TopClickListener {
        void onPostClick();
    }

}
