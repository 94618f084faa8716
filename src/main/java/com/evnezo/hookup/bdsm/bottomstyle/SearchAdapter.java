/*
 * Shows a list of user entries as image cells in a RecyclerView. Each holder sizes its image to a
 * square of SearchFragment.sWidth pixels when it is created, and each bind loads
 * HttpUtils1.imgbaseurl followed by the entry's image path, using the search image options. Taps
 * go to the listener given through setOnItemClickListener, together with the clicked view and the
 * bound position.
 */
package com.evnezo.hookup.bdsm.bottomstyle;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.GlideUtils;
import com.evnezo.hookup.bdsm.bean.MainUserListBean;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Activity activity;
    /**
     * Held by reference, not copied, so later changes to the caller's list show up once the
     * adapter is notified; getItemCount reads its size on each call.
     */
    private List<MainUserListBean.DataBean> data;

    SearchAdapter(Activity activity, List<MainUserListBean.DataBean> data) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // taps; with none set, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

        // The address is plain string concatenation, so imgbaseurl and the entry path must
        // together form a full address with no separator added between them.
        Glide.with(activity).load(HttpUtils1.imgbaseurl + data.get(position).getImgUrl())
                .apply(GlideUtils.searchOptions())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // sWidth is read once per holder, so it must be set before the first holder is
            // created; changing it later affects only holders created afterwards.
            layoutParams.width = SearchFragment.sWidth;
            layoutParams.height = SearchFragment.sWidth;
            imageView.setLayoutParams(layoutParams);
        }

    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
