/*
 * A two-level list adapter. The outer RecyclerView shows one row per group, holding a title and an
 * inner RecyclerView. Each inner list is wired once, with a FlowLayoutManager, spacing and a
 * FlowAdapter over the group's names. Subclasses supply the title, the names and a loaded flag
 * kept on the group bean. A click on a name goes from FlowAdapter to the single ProductionInter
 * set on the outer adapter.
 */
package com.evnezo.hookup.bdsm.adapter.Login;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.view.flow.FlowLayoutManager;
import com.evnezo.hookup.bdsm.view.flow.SpaceItemDecoration;

import java.util.List;

/**
 * Lists groups (of countries, of states, of cities), each holding its own flow-wrapped inner list of
 * names. ProductAdapter, StateAdapter and CityAdapter say how their beans read.
 */
public abstract class GroupFlowAdapter<G> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<G> classifies;
    public GroupFlowAdapter(Context context, List<G> classifies) {
        this.context = context;
        // The list is held by reference, so outside changes show only after a notify call.
        this.classifies = classifies;
    }

    protected abstract String title(G classify);

    protected abstract boolean isLoaded(G classify);

    protected abstract void setLoaded(G classify);

    /** The names of the group's entries, as the beans give them. */
    protected abstract List<String> names(G classify);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.product_item, null);
        return new ProductHolder(view);
    }

    /**
     * Using the position as the view type gives every category its own type. A holder is therefore
     * only ever rebound to the category it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;

        G classify = classifies.get(position);
        productHolder.title.setText(title(classify));

        // The inner list is set up only once per group
        if (!isLoaded(classify)) {
            // The flag is stored on the shared bean, not the holder. It keeps a rebind from adding
            // a second SpaceItemDecoration or replacing the inner adapter.
            setLoaded(classify);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            // The 10dp spacing becomes 20px on a 2.0-density screen.
            productHolder.des.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
            productHolder.des.setLayoutManager(flowLayoutManager);
            // The FlowAdapter keeps this position as its group index for click reports.
            FlowAdapter flowAdapter=new FlowAdapter(position);
            productHolder.des.setAdapter(flowAdapter);
        }
    }

    /**
     * Holds the group title and that group's inner list.
     */
    class ProductHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView des;

        public ProductHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            des = itemView.findViewById(R.id.des);
        }
    }

     /**
      * Shows the entries of one group. Clicks report both the group index and the entry index.
      */
     class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int mposition;
         private List<String> list;

        @Override
        public int getItemViewType(int position) {
            // Each entry gets its own view type as well, so inner holders are never reused across
            // entries.
            return position;
        }

        /**
         * The names are taken from the group once, at construction. Assigning a new des list to
         * the bean later is not seen here.
         */
        public FlowAdapter(int position) {
            this.mposition = position;
            // names() builds the list from the bean's entries as they are at this moment.
            this.list = names(classifies.get(position));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(View.inflate(context, R.layout.flow_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView textView = ((MyHolder) holder).text;
            // The background and text colour are the same for every entry and are set again on
            // each bind.
            textView.setBackgroundResource(R.drawable.country_button_back);
            textView.setTextColor(context.getResources().getColor(R.color.countty_color));
            textView.setText(list.get(position));
            // Each bind sets a new listener, which captures the position of that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (productionInter != null) {
                        // mposition is the outer group index and position is the entry index
                        // within it.
                        productionInter.ClickPo(mposition, position);
                    }
                }
            });
        }



        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView text;


            public MyHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.flow_text);

            }
        }

    }
    /**
     * One listener serves all groups; clicks made before it is set are ignored.
     */
    private ProductionInter productionInter;

    public void setProductionInter(ProductionInter productionInter) {
        this.productionInter = productionInter;
    }

    public interface ProductionInter {
        /**
         * Receives indexes, not names; the caller maps them back through its own list of groups.
         */
        void ClickPo(int classifyid, int position);
    }
    @Override
    public int getItemCount() {
        // One row per group.
        return classifies.size();
    }
    /**
     * Converts dp to whole pixels by truncation. For example, 10dp at density 1.5 gives 15px.
     */
    private int dp2px(float value) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }
}
