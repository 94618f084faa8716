/*
 * Shows ItemBean labels in a RecyclerView, choosing one of two row layouts by isMatch and drawing
 * each row checked or not from positionSet. The adapter never changes the selection itself: a tap
 * goes out through OnItemClickListener with the row's position, and the owner decides and passes
 * back the full set through updateSet.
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

/**
 * Multiple-choice list: the positions in positionSet show as checked, a tap is reported to the
 * listener, which toggles the position and calls updateSet.
 */
public class MultipleRecyclerAdapter extends RecyclerView.Adapter<MultipleRecyclerAdapter.ViewHolder> {
    /**
     * The adapter's own list; the constructor and update copy elements in, so update appends
     * rather than replaces.
     */
    private List<ItemBean> mListData = new ArrayList<>();

    private Context mContext;

    private boolean isMatch;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds positions, not items, so it only stays right while mListData keeps its order; starts
     * empty.
     */
    private Set<Integer> positionSet = new HashSet<>();

    public MultipleRecyclerAdapter(Context mContext, List<ItemBean> listData, boolean isMatch) {
        this.mContext = mContext;
        this.isMatch = isMatch;
        mListData.addAll(listData);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void update(List<ItemBean> listData) {
        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    public void updateSet(Set<Integer> mSet) {
        // Keeps the caller's set object itself and rebinds every row.
        positionSet = mSet;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int layout = isMatch ? R.layout.item_recycler : R.layout.item_recycler2;
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // The text color follows the same flag as the background: checked rows get the highlight
        // color, the rest white.
        boolean checked = positionSet.contains(i);
        viewHolder.rootLayout.setChecked(checked);
        viewHolder.typeTv.setTextColor(Color.parseColor(checked ? "#F99148" : "#FFFFFF"));
        viewHolder.typeTv.setText(mListData.get(i).getTagName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads getLayoutPosition at click time instead of the bound i, so the
                    // position reported is current even after rows have moved.
                    mOnItemClickListener.OnItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Both row layouts are expected to have alive_type_tv and root_layout, since onBindViewHolder
     * uses both.
     */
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
