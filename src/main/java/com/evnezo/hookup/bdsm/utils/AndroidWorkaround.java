/*
 * Registers a layout listener so that after each global layout the view's height becomes the
 * bottom edge of the window's visible frame; the view tree observer holds the listener, and with
 * it the instance, so assistActivity need not keep a reference.
 */
package com.evnezo.hookup.bdsm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the content above a soft navigation bar: its height follows the visible part of the
 * window.
 */
public class AndroidWorkaround {

    private View content;
    /**
     * Starts at 0, so the first layout always sets a height; later layouts change it only when the
     * visible bottom moves.
     */
    private int usableHeightPrevious;

    private AndroidWorkaround(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
    }

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private void resizeContent() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            content.getLayoutParams().height = usableHeightNow;
            content.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier gives 0 when the system has no such resource, which counts as no
        // navigation bar.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }
}
