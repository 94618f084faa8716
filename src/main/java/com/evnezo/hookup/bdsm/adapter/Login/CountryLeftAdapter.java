/*
 * Builds a sectioned country picker in which each outer row is a section key from Leftarray, shown
 * with a title and an inner RecyclerView. The inner list lays out that section's countries from
 * countrymap as wrapping buttons. The row count comes from the map, but row content comes from
 * Leftarray by position, so both must describe the same sections. A new flexbox manager and
 * ItemAdapter are created on every bind, so nothing from a recycled row's inner list carries over.
 */
package com.evnezo.hookup.bdsm.adapter.Login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.bean.login.location.CountryBean;

import java.util.List;
import java.util.Map;

public class CountryLeftAdapter extends RecyclerView.Adapter<CountryLeftAdapter.ViewHolder> {
    Context context;
    Map<String, List<CountryBean.LocationEntity>> countrymap;
    List<String> Leftarray;

    public CountryLeftAdapter(Context context, List<String> Leftarray, Map<String, List<CountryBean.LocationEntity>> countrymap) {
        this.context = context;
        this.countrymap = countrymap;
        this.Leftarray = Leftarray;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country_left, null);
        return new ViewHolder(view);
    }
    /**
     * Converts dp to pixels with the device's display metrics. For example, 8dp on a density-2.0
     * screen gives 16 px, truncated to int.
     */
    private int dp2px(float value) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String key = Leftarray.get(position);
        String title = key;
        // The key "hot" is a special section whose visible title is replaced; any other key is
        // shown as is.
        if (key.equals("hot")) {
            title = "Hot country";
        }
        holder.item_title.setText(title);
        // Row direction with wrapping lays buttons out left to right and starts a new line when
        // one is full. Vertical scrolling is turned off so that drags go to the outer list rather
        // than the inner one.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        };
        // The key must have an entry in countrymap, because ItemAdapter calls size() on the list
        // it receives.
        ItemAdapter itemAdapter = new ItemAdapter(countrymap.get(Leftarray.get(position)));
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.COLUMN);
        layoutManager.setJustifyContent(JustifyContent.FLEX_END);
        holder.item_netview.setLayoutManager(flexboxLayoutManager);
        holder.item_netview.setAdapter(itemAdapter);

    }

    @Override
    public int getItemCount() {
        // Leftarray is indexed by position in onBindViewHolder, so it needs at least as many
        // entries as the map has keys.
        return countrymap.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView item_netview;
        TextView item_title;

        public ViewHolder(View itemView) {
            super(itemView);

            item_netview = itemView.findViewById(R.id.item_netview);
            item_title = itemView.findViewById(R.id.item_title);
        }
    }


    /**
     * A non-static inner class, so it can use the outer adapter's context for inflation; it only
     * sets each button's text to the entry's country.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

        List<CountryBean.LocationEntity> itemlist;

        ItemAdapter(List<CountryBean.LocationEntity> itemlist) {
            this.itemlist = itemlist;
        }

        @NonNull
        @Override
        public ItemAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_country_left_item, null);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemAdapter.ItemHolder holder, final int position) {
            holder.item_button.setText(itemlist.get(position).getCountry());
        }

        @Override
        public int getItemCount() {
            return itemlist.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            Button item_button;

            public ItemHolder(View itemView) {
                super(itemView);
                item_button = itemView.findViewById(R.id.item_button);
            }

        }
    }


}
