/*
 * Shows the picked image paths as thumbnails with a delete badge, plus one add tile in the last
 * slot. Taps go to FeedbackInter: click on the add tile, and delete with the position on a badge.
 * The owner keeps the paths list and must notify after changing it.
 */
package com.evnezo.hookup.bdsm.adapter.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnezo.hookup.bdsm.R;

import java.io.File;
import java.util.List;

/**
 * The picked feedback images (local paths), followed by an add tile.
 */
public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.ViewHolder> {

    private Context context;
    private List<String> paths;
    private FeedbackInter feedbackInter;

    public FeedBackImgAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setFeedbackInter(FeedbackInter feedbackInter) {
        this.feedbackInter = feedbackInter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The slot right after the last path is the add tile, so with no paths, position 0 is the
        // add tile. For example, two paths give image rows at 0 and 1 and the add tile at 2.
        if (position == paths.size()) {
            holder.img.setImageResource(R.mipmap.add_picture);
            holder.delete.setVisibility(View.GONE);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // feedbackInter has to be set before the list is shown.
                    feedbackInter.click();
                }
            });
        } else {
            // Loads a local file, not a URL.
            Glide.with(context).load(new File(paths.get(position))).into(holder.img);
            holder.delete.setVisibility(View.VISIBLE);
            // Clears the add tile's listener, since a recycled holder may have shown that tile
            // before.
            holder.img.setOnClickListener(null);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, this position indexes paths directly, because every image
                    // row comes before the add tile.
                    feedbackInter.delete(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return paths.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        View delete;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_img);
            delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface FeedbackInter {
        void click();

        void delete(int position);
    }
}
