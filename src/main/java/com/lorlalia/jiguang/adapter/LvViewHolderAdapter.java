/*
 * Supplies a generic BaseAdapter for list views that inflates each row once and keeps a ViewHolder
 * in the row's tag, so recycled rows skip both inflation and repeated child lookups. Subclasses
 * pick the row layout per view type and fill a row in convert, while the final getView runs that
 * path for every position. The ViewHolder caches child views by id and offers small helpers that
 * rows use to set text and click listeners.
 */
package com.lorlalia.jiguang.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * of listView adapter, mainly ViewHolder
 */
public abstract class LvViewHolderAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied; a null list is allowed and reads as zero rows.
     */
    private final List<T> datas;
    private final LayoutInflater layoutInflater;

    public List<T> getDatas() {
        return datas;
    }

    /**
     * constructor
     */
    public LvViewHolderAdapter(Context context, List<T> datas) {
        super();
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * get LayoutId
     */
    protected abstract int getItemLayoutId(int viewType);
    /**
     * conversion View
     *
     * @param viewHolder viewHolder
     * @param item       bind data
     */
    protected abstract void convert(ViewHolder viewHolder, T item, int position);

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null instead of throwing, and that null is what
        // convert then receives for such a position.
        if (datas != null && datas.size() > position) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    /**
     * Hook called once per newly inflated row, after its ViewHolder exists and before the first
     * convert, for setup that does not depend on the item.
     */
    protected void itemViewFirstCreate(ViewHolder viewHolder) {

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            int viewType = getItemViewType(position);
            // Passing parent with attachToRoot false resolves the layout's own params against the
            // list while leaving the ListView to add the row itself.
            convertView = layoutInflater.inflate(getItemLayoutId(viewType), parent, false);
            // The ViewHolder constructor stores itself as the row's tag, which is what the else
            // branch reads back when the row is recycled.
            holder = new ViewHolder(convertView, viewType);
            itemViewFirstCreate(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder {

        //store child views, through views.get to obtain
        private SparseArray<View> views;
        private View convertView;
        private int viewType;

        public ViewHolder(View convertView, int viewType) {
            views = new SparseArray<>();
            this.convertView = convertView;
            this.viewType = viewType;
            //set convertView of ViewHolder
            convertView.setTag(this);
        }

        public int getViewType() {
            return viewType;
        }
        
        public <T extends View> T findViewById(int viewId) {
            return getView(viewId);
        }

        /**
         * get child views
         *
         * @param viewId view id
         * @return Return the final view is used to convert, you can convert directly
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            // A hit returns the cached view; a miss searches the row and stores the result, so a
            // found id is searched in the row's tree only once.
            View child = views.get(viewId);
            if (child == null) {
                child = convertView.findViewById(viewId);
                views.put(viewId, child);
            }
            return (T) child;
        }

        public View getConvertView() {
            return convertView;
        }

        /**
         * The id must name a TextView inside the row, since the result is cast without a check.
         */
        public void setText(@IdRes int viewId, String text){
            ((TextView)getView(viewId)).setText(text);
        }

        /**
         * Click on the View
         */
        public ViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener onClickListener) {
            View view = getView(viewId);
            return setOnClickListener(view, onClickListener);
        }

        /**
         * Click on the View
         */
        public ViewHolder setOnClickListener(View view, View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
            return this;
        }
        
        /**
         * Listens on the whole row rather than one child.
         */
        public ViewHolder setOnClickListener(View.OnClickListener onClickListener){
            convertView.setOnClickListener(onClickListener);
            return this;
        }
    }
}
