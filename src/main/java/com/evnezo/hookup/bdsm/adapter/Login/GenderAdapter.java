/*
 * Shows strings as rows that can each be marked on their own, for multi-choice lists. A row counts
 * as checked when the caller's checklist map has a non-null value under its position. The adapter
 * keeps the caller's map reference and never changes it. Taps go to ItemInterFace.Click, and after
 * the caller edits the map it must notify the adapter before the rows redraw.
 */
package com.evnezo.hookup.bdsm.adapter.Login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;

import java.util.List;
import java.util.Map;

public class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.ViewHolder> {
    Context context;
    Map<Integer,String> checklist;

    List<String> mlist;

    public GenderAdapter(Context context, List<String> mlist, Map<Integer,String> checklist) {
        this.context = context;
        this.mlist = mlist;
        this.checklist=checklist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the age popup's row layout, so it relies on the same item_layout, item_tv and
        // item_img ids.
        View view = LayoutInflater.from(context).inflate(R.layout.popu_age_item, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.item_tv.setText(mlist.get(position));
        // Keys are row positions, so an entry under key 2 marks the third row. A key present with
        // a null value counts as unchecked, the same as a missing key.
        if(checklist.get(position)!=null){
            holder.item_tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.item_img.setVisibility(View.VISIBLE);
        }else {
            holder.item_tv.setTextColor(context.getResources().getColor(R.color.age_nal));
            holder.item_img.setVisibility(View.GONE);
        }

        // A whole-row listener that only passes the position; any toggling of the map is left to
        // the caller.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemInterFace!=null){
                    itemInterFace.Click(position);
                }
            }
        });
    }
    ItemInterFace itemInterFace;
    public void setItemInterFace(ItemInterFace itemInterFace){
        this.itemInterFace=itemInterFace;

    }
    public interface ItemInterFace{
        void Click(int position);
    }
    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_layout;
        TextView item_tv;
        ImageView item_img;

        public ViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            item_tv = itemView.findViewById(R.id.item_tv);
            item_img = itemView.findViewById(R.id.item_img);
        }
    }
}
