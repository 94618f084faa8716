/*
 * Detects whether the navigation bar is showing and how tall it is, for layout code that must
 * subtract it. A static initializer reads a system property once through reflection into
 * sNavBarOverride. getNavigationBarHeight then lets that value override the platform's config
 * flag. isNavigationBarVisible instead compares the display's real size with the current window
 * frame or content view. Below KitKat both report no bar.
 */
package com.lorlalia.jiguang.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class NavigationBarUtils {

    /**
     * Null when the property can't be read. "1" forces no bar and "0" forces a bar; any other
     * value leaves the platform config in charge.
     */
    private static String sNavBarOverride;


    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure, including a missing class or method, leaves the override null.
            try {
                // Get the current value of the navigation bar override hook
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                sNavBarOverride = null;
            }
        }
    }

    /**
     * 是否展示导航栏
     */
    public static boolean isNavigationBarVisible(Activity activity) {
        // Below KitKat, or when the window has the translucent navigation flag and content draws
        // behind the bar, the bar is reported as not visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }else if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                == WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) {
            return false;
        }
        Point realSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getRealSize(realSize);
        View decorView = activity.getWindow().getDecorView();
        int orientation = activity.getResources().getConfiguration().orientation;
        // In landscape the bar sits at a side, so width is compared. In portrait the visible
        // frame's bottom is compared with the real height. For example, with a real height of 2340
        // and a frame bottom of 2214, the bar counts as visible.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            if(realSize.x == contentView.getWidth()){
                return false;
            }
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if(rect.bottom == realSize.y){
                return false;
            }
        }
        return true;
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean hasNav;
            // The identifier is 0 when the platform has no such boolean config; the permanent menu
            // key check is used instead.
            int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (resourceId != 0) {
                hasNav = resources.getBoolean(resourceId);
                // Check if the user has set the NavigationBar override hooks to force a specific
                // behavior for NavigationBar
                if ("1".equals(sNavBarOverride)) {
                    hasNav = false;
                } else if ("0".equals(sNavBarOverride)) {
                    hasNav = true;
                }
            } else {
                hasNav = !ViewConfiguration.get(activity).hasPermanentMenuKey();
            }
            if (hasNav) {
                // The orientation picks the portrait or landscape dimen name.
                String key = isPortrait(activity) ? "navigation_bar_height" : "navigation_bar_height_landscape";
                // Returns 0 if the platform defines no dimen with that name.
                return getInternalDimensionSize(resources, key);
            }
        }
        return result;
    }

    private static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Looks up a platform dimen by name and returns its pixel size, or 0 when the identifier isn't
     * found.
     */
    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }

        return result;
    }
}
