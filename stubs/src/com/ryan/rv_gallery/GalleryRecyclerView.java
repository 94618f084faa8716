// Stand-in for rv-gallery (com.ryan.rv_gallery, not served): only the members this app calls.
package com.ryan.rv_gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain RecyclerView in this stub, with none of rv-gallery's paging or scaling of the centered
 * item.
 */
public class GalleryRecyclerView extends RecyclerView {

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
