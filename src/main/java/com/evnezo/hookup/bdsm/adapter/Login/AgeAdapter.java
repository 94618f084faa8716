/*
 * Shows a list of strings as single-choice rows, with at most one row highlighted by colour and a
 * tick image. Taps are reported to ItemInterFace.Click, but a tap does not move the highlight by
 * itself. The caller must pass the index to setCheckposition, which stores it and rebinds every
 * row so the old highlight is cleared and the new one drawn.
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

public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.ViewHolder> {
    Context context;
    /**
     * -1 matches no position, so no row is highlighted until setCheckposition is called.
     */
    int checkposition=-1;
    List<String> mlist;

    public void setCheckposition(int checkposition) {
        this.checkposition = checkposition;
        // A full rebind is used because both the previously checked row and the new one must
        // redraw.
        notifyDataSetChanged();
    }

    public AgeAdapter(Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes are not applied and the
        // layout manager gives the row default params.
        View view= LayoutInflater.from(context).inflate(R.layout.popu_age_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.item_tv.setText(mlist.get(position));
        // Each branch sets both text colour and tick visibility, so a recycled holder never keeps
        // the previous row's state.
        if(checkposition==position){
            holder.item_tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.item_img.setVisibility(View.VISIBLE);
        }else {
            holder.item_tv.setTextColor(context.getResources().getColor(R.color.age_nal));
            holder.item_img.setVisibility(View.GONE);
        }


        // The position is captured at bind time; the full rebind in setCheckposition refreshes it
        // for every row.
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

    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout item_layout;
        TextView item_tv;
        ImageView item_img;
        public ViewHolder(View itemView) {
            super(itemView);
            item_layout=itemView.findViewById(R.id.item_layout);
            item_tv=itemView.findViewById(R.id.item_tv);
            item_img=itemView.findViewById(R.id.item_img);
        }
    }
}
