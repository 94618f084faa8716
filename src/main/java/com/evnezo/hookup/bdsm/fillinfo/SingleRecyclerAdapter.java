/*
 * Renders ItemBean tag names as checkable items and highlights those whose positions are in a set
 * supplied by the activity. The activity pushes data through update and the selection through
 * updateSet, and each call rebinds every item. Clicks are passed to the OnItemClickListener with
 * the item's current layout position.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingleRecyclerAdapter extends RecyclerView.Adapter<SingleRecyclerAdapter.ViewHolder> {
    private List<ItemBean> mListData = new ArrayList<>();

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Copies listData into the adapter's own list, so later changes to the caller's list are not
     * seen. isMatch selects the row layout.
     */
    public SingleRecyclerAdapter(Context mContext, List<ItemBean> listData, boolean isMatch) {
        this.mContext = mContext;
        this.isMatch = isMatch;
        mListData.clear();
        mListData.addAll(listData);
    }

    private boolean isMatch;

    /**
     * Appends rather than replaces: calling update twice with the same list shows each item twice.
     * A null or empty list is ignored.
     */
    public void update(List<ItemBean> listData) {
        if (listData != null && listData.size() > 0) {
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    Set<Integer> positionSet = new HashSet<>();

    /**
     * Keeps the caller's set object itself, so changes the caller makes to it appear on the next
     * bind.
     */
    public void updateSet(Set<Integer> mSet) {
        positionSet = mSet;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Falls back to the parent's context when the adapter was built with a null context.
        if(mContext == null){
            mContext = viewGroup.getContext();
        }
        View view = null;
        if(isMatch){
             view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler, viewGroup, false);
        }else{
             view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler2, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Both branches set the checked state and colour because recycled views keep the state of
        // their previous item.
        if (positionSet.contains(i)) {
            viewHolder.rootLayout.setChecked(true);
            viewHolder.typeTv.setTextColor(Color.parseColor("#F99148"));
        } else {
            viewHolder.rootLayout.setChecked(false);
            viewHolder.typeTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.typeTv.setText(mListData.get(i).getTagName());

        if (mOnItemClickListener != null) {
            // Registered again on every bind. getLayoutPosition is read at click time, so the
            // position matches the current layout. The item is checked at once, and the rebind
            // triggered by updateSet then resets it from positionSet, which leaves a deselected
            // item unchecked.
            viewHolder.itemView.setOnClickListener((view) -> {
                mOnItemClickListener.OnItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                viewHolder.rootLayout.setChecked(true);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no list.
        return mListData != null ? mListData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeTv;
        CheckableLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.alive_type_tv);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

}
