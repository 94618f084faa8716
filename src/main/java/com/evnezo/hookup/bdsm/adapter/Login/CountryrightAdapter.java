/*
 * Shows a list of strings as single-choice tabs. The selected row gets a rounded background and
 * white text, and the others get a white background and tvcolor3 text. Taps go to
 * CountryInter.click, and the highlight moves only when the caller passes the index to
 * setCheckposition, which rebinds all rows.
 */
package com.evnezo.hookup.bdsm.adapter.Login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;

import java.util.List;

public class CountryrightAdapter extends RecyclerView.Adapter<CountryrightAdapter.ViewHolder> {
    Context context;
    /**
     * Starts at 0, so the first row is highlighted before any tap; with an empty list nothing
     * matches.
     */
    int checkposition=0;
    List<String> mlist;

    public void setCheckposition(int checkposition) {
        this.checkposition = checkposition;
        notifyDataSetChanged();
    }

    public CountryrightAdapter(Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_country_right,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.item_tv.setText(mlist.get(position));
            if(position==checkposition){
                // The background is set in both branches, as a drawable or as a plain colour, so a
                // recycled view never keeps the rounded shape.
                holder.item_tv.setBackgroundResource(R.drawable.item_country_roundback);
                holder.item_tv.setTextColor(context.getResources().getColor(R.color.white));

            }else {
                holder.item_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.item_tv.setTextColor(context.getResources().getColor(R.color.tvcolor3));
            }
            holder.item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(countryInter!=null){
                        // Reports the position captured when this row was bound; nothing happens
                        // if no listener has been set.
                        countryInter.click(position);
                    }
                }
            });
    }
    CountryInter countryInter;
    public void setCountryInter(CountryInter countryInter){
        this.countryInter=countryInter;
    }
    public interface CountryInter{
        void click(int position);
    }
    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            item_tv=itemView.findViewById(R.id.item_tv);

        }
    }
}
