/*
 * Binds blocked users, held as IMUserInfo, to rows that show a name and an avatar. A tap on the
 * delete view goes to an OnDeleteClickLister together with the row's current adapter position. The
 * adapter never changes the list; removing the entry and notifying are left to the listener's
 * owner.
 */
package com.evnezo.hookup.bdsm.adapter.setting;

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
import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.info.IMUserInfo;

import java.util.List;

/**
 * Blocked users; each row has a Remove menu revealed by SlideRecyclerView.
 */
public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {

    private Context context;
    private List<IMUserInfo> list;
    private OnDeleteClickLister onDeleteClickListener;

    /**
     * The list is kept by reference, so the owner's removals show after a notify call.
     */
    public BlackListAdapter(Context context, List<IMUserInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps the layout params
        // from its XML.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        IMUserInfo info = list.get(position);
        // Falls back to the user name when the nickname is null or empty.
        holder.name.setText(TextUtils.isEmpty(info.getNickname()) ? info.getUserName() : info.getNickname());
        if (!TextUtils.isEmpty(info.getVatar())) {
            // Uses the IMHelper loader with round set, which MyApplication turns into a circle
            // crop.
            IMHelper.getImLoader().loadImage(holder.avatar, info.getVatar(), true);
        } else {
            // Setting the default head here also replaces an avatar left over from a recycled row.
            holder.avatar.setImageResource(R.mipmap.head);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    // The position is read at click time, so it stays right after earlier rows are
                    // removed. It is NO_POSITION (-1) while the row itself is being removed.
                    onDeleteClickListener.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        /**
         * The Remove view; only its click is used.
         */
        View delete;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
