/*
 * Adds the status bar height to a view's top margin from KitKat on, and does nothing below that.
 */
package com.lorlalia.jiguang.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {

    /**
     * The screens draw under a transparent status bar (see SystemBarTintManager), so the view is
     * pushed down by the status bar's height.
     */
    public static void setStatusBarMargin(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height is added rather than set, so a second call on the same view shifts it
            // twice; the view must have MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin += SystemBarTintManager.getStatusBarHeight(activity);
            view.setLayoutParams(layoutParams);
        }
    }
}
