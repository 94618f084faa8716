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

/**
 * Backs a choice list in one of two modes picked by the bean's type: 1 lists plain option strings,
 * 2 lists info entries that carry a checked flag.
 */
public class DialogSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private static final String TAG = "DialogSelectorAdapter";
    List<Integer> mSelectList = new ArrayList<>();
    private OnItemClickListener onItemClick;
    private int mPosition;
    SelectorDataBean mBean;

    public DialogSelectorAdapter(Context mContext, SelectorDataBean bean) {
        this.mContext = mContext;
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
        // The type is read again on every bind. A change of type after the adapter is created also
        // changes which list and which click callback are used.
        if (mBean.getType() == 1) {
            // single choice
            Holder holder1 = (Holder) holder;
            holder1.name.setText(mBean.getOptions().get(position));
            if (holder instanceof Holder) {
                Holder holder2 = (Holder) holder;
                // A recycled row starts unmarked, as the rows of the multiple choice do.
                holder2.cb_contact.setVisibility(View.GONE);
                holder2.name.setTextColor(mContext.getResources().getColor(R.color.black));
                // Single choice marks the tapped row with the check icon and primary colour before
                // it reports the position. No other row is cleared here.
                holder1.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder2.cb_contact.setVisibility(View.VISIBLE);
                        // Throws NullPointerException unless setOnItemClick ran before the first
                        // tap.
                        onItemClick.onItemClickCallBack(position);
                        holder2.name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                });
            }
        } else if (mBean.getType() == 2) {
            // multiple choice
            Holder holder1 = (Holder) holder;
            holder1.name.setText(mBean.getInfo().get(position).getName());
            if (holder instanceof Holder) {
                // Both branches set visibility and colour, so a recycled row always shows its own
                // entry's flag. A tap only reports the position, and the row changes after the
                // flag changes and the row is bound again.
                if (mBean.getInfo().get(position).isChecked()){
                    holder1.cb_contact.setVisibility(View.VISIBLE);
                    holder1.name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }else {
                    holder1.cb_contact.setVisibility(View.GONE);
                    holder1.name.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                holder1.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.onMultipleItemCallBack(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Every type other than 1 counts the info list. Rows of a type other than 1 or 2 are
        // counted but left unfilled by onBindViewHolder.
        if (mBean.getType() == 1) {
            return mBean.getOptions().size();
        } else {
            return mBean.getInfo().size();
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        ImageView cb_contact;
        RadioButton rb_contact;
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.rl_branch_item_root);
            name = (TextView) itemView.findViewById(R.id.txt_tree_name);
            cb_contact = itemView.findViewById(R.id.cb_contact);
            rb_contact = itemView.findViewById(R.id.rb_contact);
        }
    }

    public interface OnItemClickListener {

        public void onItemClickCallBack(int position);

        public void onMultipleItemCallBack(int position);

    }

    public void setOnItemClick(OnItemClickListener onItemClick) {

        this.onItemClick = onItemClick;
    }

    public void getIndex(int position) {
        this.mPosition = position;
    }
}
