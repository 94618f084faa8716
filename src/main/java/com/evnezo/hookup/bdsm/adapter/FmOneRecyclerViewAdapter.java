/*
 * Shows user cards from a list of DataBean entries, followed by two empty placeholder cells.
 * getItemCount adds two to the data size, getItemViewType marks the last two positions as
 * placeholders, and onCreateViewHolder picks the layout from that type. Only real cards are bound:
 * photo, nickname, member badge, and a click that reports the position to an optional
 * OnItemClickListener.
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
import com.evnezo.hookup.bdsm.base.GlideUtils;
import com.evnezo.hookup.bdsm.bean.MainUserListBean;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;

import java.util.List;

/**
 * fragment_one的recyclerviewAdapter
 */
public class FmOneRecyclerViewAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;

    /**
     * Held by reference rather than copied, so the caller's later changes show once the adapter is
     * notified.
     */
    private List<MainUserListBean.DataBean> data;

    /**
     * View types returned by getItemViewType: FIRST_AREA for a real card, SECOND_AREA for a
     * placeholder.
     */
    private int FIRST_AREA = 0;
    private int SECOND_AREA = 1;

    private Activity activity;

    public FmOneRecyclerViewAdapter(Activity context, List<MainUserListBean.DataBean> data) {
        activity = context;
        mLayoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FIRST_AREA) {
            View view = mLayoutInflater.inflate(R.layout.item_rv_fragment_one, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_rv_fragment_one_empty, parent, false);
            return new EmptyItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // The handler uses the position captured at bind time, so a click reports the position
            // this card had when it was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // The request URL is the shared image base joined with the entry's relative imgUrl,
            // using the common options from GlideUtils.
            RequestBuilder<Drawable> options = Glide.with(activity)
                    .load(HttpUtils1.imgbaseurl + data.get(position).getImgUrl())
                    .apply(GlideUtils.options());
            ItemViewHolder viewholder = (ItemViewHolder) holder;
            options.into(viewholder.imageView);
            viewholder.tv_name.setText(data.get(position).getNickName());
            // Member level 0 hides the badge with INVISIBLE, which keeps its space, so the card
            // layout does not shift.
            if (data.get(position).getMemberLevel() == 0) {
                viewholder.iv_icon.setVisibility(View.INVISIBLE);
            } else {
                viewholder.iv_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: with 3 entries the count is 5, so positions 0 to 2 are cards and 3 and 4 are
     * placeholders; with an empty list, positions 0 and 1 are both placeholders.
     */
    @Override
    public int getItemViewType(int position) {
        // the last two positions are empty placeholder items
        if (position == (getItemCount() - 1) || position == (getItemCount() - 2)) {
            return SECOND_AREA;
        } else {
            return FIRST_AREA;
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + 2;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView tv_name;
        public final ImageView iv_icon;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            tv_name = view.findViewById(R.id.tv_name);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }

    /**
     * A placeholder cell with nothing bound; onBindViewHolder skips it, so it only shows its
     * layout.
     */
    public class EmptyItemViewHolder extends RecyclerView.ViewHolder {

        public EmptyItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional; while it is unset, card taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
