/*
 * Callbacks an adapter uses to report a short tap or a long press on the item at a given position.
 */
package com.evnezo.hookup.bdsm.fillinfo;

import android.view.View;

public interface OnItemClickListener {

    /**
     * 短暂的点击
     */
    void OnItemClick(View v, int position);

    /**
     * 长按事件
     */
    void OnItemLongClick(View v, int position);
}
