/*
 * Lists the choices of one selector question in a RecyclerView, reading everything from a
 * SelectorDataBean whose type picks the mode: type 1 shows plain option strings from getOptions,
 * type 2 shows info entries with a name and a checked flag. Each row is a selector_branch_item
 * layout held by Holder. Taps go to the listener given to setOnItemClick, which must be set before
 * any row is tapped. In multiple mode the adapter only reports the position and shows whatever
 * checked state the bean holds, so the caller updates the bean and rebinds.
 */
package com.evnezo.hookup.bdsm.dialog.checkdialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.bean.user.SelectorDataBean;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private static final String TAG = "DialogSelectorAdapter";
    List<Integer> mSelectList = new ArrayList<>();
    private OnItemClickListener onItemClick;
    private int mPosition;
    /**
     * Source of both the row count and the row contents. It is read on every bind, so changes to
     * it show once the adapter is notified.
     */
    SelectorDataBean mBean;

    public DialogSelectorAdapter(Context context, SelectorDataBean bean) {
        this.mContext = context;
        this.mBean = bean;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.selector_branch_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type decides which list the position indexes: getOptions for type 1, getInfo for
        // type 2. It must agree with the branch in getItemCount, or positions can run past the
        // list.
        if (mBean.getType() == 1) {
            // single choice
            Holder itemHolder = (Holder) holder;
            itemHolder.name.setText(mBean.getOptions().get(position));
            if (holder instanceof Holder) {
                // A recycled row starts unmarked, as the rows of the multiple choice do.
                itemHolder.cb_contact.setVisibility(View.GONE);
                itemHolder.name.setTextColor(mContext.getResources().getColor(R.color.black));
                itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the tapped row on its own views without touching the bean. It then
                        // reports the position that was captured when the row was bound.
                        itemHolder.cb_contact.setVisibility(View.VISIBLE);
                        onItemClick.onItemClickCallBack(position);
                        itemHolder.name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                });
            }
        } else if (mBean.getType() == 2) {
            // multiple choice
            Holder itemHolder = (Holder) holder;
            itemHolder.name.setText(mBean.getInfo().get(position).getName());
            if (holder instanceof Holder) {
                // The row mirrors the entry's checked flag. Both branches set visibility and
                // colour, so a recycled row never keeps the look of the row it showed before.
                if (mBean.getInfo().get(position).isChecked()){
                    itemHolder.cb_contact.setVisibility(View.VISIBLE);
                    itemHolder.name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }else {
                    itemHolder.cb_contact.setVisibility(View.GONE);
                    itemHolder.name.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only reports the position; flipping the flag and refreshing the row are
                        // left to the listener.
                        onItemClick.onMultipleItemCallBack(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Any type other than 1 sizes the list from the info entries.
        if (mBean.getType() == 1) {
            return mBean.getOptions().size();
        } else {
            return mBean.getInfo().size();
        }
    }

    /**
     * Looks up the row's views once per inflated row. cb_contact is the mark shown on a chosen
     * row, and name carries the label.
     */
    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        ImageView cb_contact;
        RadioButton rb_contact;
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rl_branch_item_root);
            name = itemView.findViewById(R.id.txt_tree_name);
            cb_contact = itemView.findViewById(R.id.cb_contact);
            rb_contact = itemView.findViewById(R.id.rb_contact);
        }
    }

    public interface OnItemClickListener {

        public void onItemClickCallBack(int position);

        public void onMultipleItemCallBack(int position);

    }

    /**
     * Must be called before the first tap, since both click paths call the listener without a null
     * check.
     */
    public void setOnItemClick(OnItemClickListener onItemClick) {

        this.onItemClick = onItemClick;
    }

    public void setIndex(int position) {
        this.mPosition = position;
    }
}
