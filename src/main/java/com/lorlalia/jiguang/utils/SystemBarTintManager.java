/*
 * Makes the status bar see-through or tinted and switches its icons between dark and light across
 * platform versions. On Lollipop and later the constructor lets the window draw system bar
 * backgrounds, and setStatusBarTintColor sets the window's status bar color. On KitKat it sets the
 * translucent status flag and adds a tint view that setStatusBarTintColor colors instead.
 * setStatusBarDarkMode tries two vendor reflection paths chosen by manufacturer prefix, then the
 * standard light status bar flag, stopping at the first that reports success.
 */
package com.lorlalia.jiguang.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Class to manage the status bar tint when using KitKat
 * translucent system UI modes.
 */
public class SystemBarTintManager {
    /**
     * Null on Lollipop and later, below KitKat, or when the status bar height is 0; pre-Lollipop
     * tinting then does nothing.
     */
    private View mStatusBarTintView;
    private Activity mActivity;

    /**
     * Constructor. Makes the status bar translucent and, below Lollipop,
     * adds a tint view of the status bar's height to the decor view.
     *
     * @param activity The host activity.
     */
    public SystemBarTintManager(Activity activity) {
        this.mActivity = activity;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
                // because setStatusBarColor takes effect only under those conditions. The layout
                // flags let content extend under the status bar.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                return;
            }
            int statusBarHeight = getStatusBarHeight();
            // With no status bar height, no translucency is set and no tint view is added.
            if (statusBarHeight == 0) {
                return;
            }
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);

            mStatusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            // Top gravity inside the decor view's frame places the view over the status bar area.
            params.gravity = Gravity.TOP;
            mStatusBarTintView.setLayoutParams(params);
            ((ViewGroup) window.getDecorView()).addView(mStatusBarTintView);
        }
    }

    /**
     * Apply the specified color tint to the system status bar.
     *
     * @param color The color of the background tint.
     */
    public void setStatusBarTintColor(@ColorInt int color) {
        // Only the status bar color changes; the navigation bar is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().setStatusBarColor(color);
        }else if (mStatusBarTintView != null){
            mStatusBarTintView.setBackgroundColor(color);
        }
    }

    public int getStatusBarHeight() {
        return getStatusBarHeight(mActivity);
    }

    /**
     * Static so code without an instance can read the height; returns 0 if the platform dimen
     * isn't found.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置状态栏图标为深色或浅色
     * @return 是否设置成功
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean isDark) {
        // Lowercasing makes the prefix checks case-insensitive; a null manufacturer becomes empty
        // and matches no prefix.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) manufacturer = "";
        else manufacturer = manufacturer.toLowerCase();
        boolean result = false;
        // For this prefix it returns true without changing any flag.
        if (manufacturer.startsWith("veah")) {
            result = true;
        }else {
            // Below KitKat no path is tried and the result stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                result = setMIUIStatusBarDarkIcon(manufacturer,  activity, isDark);
                if (!result) result = setMeizuStatusBarDarkIcon(manufacturer, activity, isDark);
                if (!result) result = setCommonStatusBarDarkMode(activity, isDark);
            }
        }
        return result;
    }

    /**
     * Reads the vendor's dark-mode flag by reflection and calls setExtraFlags with that flag as
     * the mask. It passes the flag to set it or 0 to clear it. Any exception returns false so the
     * next path is tried.
     */
    private static boolean setMIUIStatusBarDarkIcon(String manufacturer, Activity activity, boolean darkmode) {
        if (manufacturer.startsWith("xiaomi")){
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static boolean setMeizuStatusBarDarkIcon(String manufacturer, Activity activity, boolean darkmode) {
        if (manufacturer.startsWith("meizu")){
            try {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, hence getInt(null). Example: flags 0b0100 with bit
                // 0b0001 become 0b0101 for dark mode and stay 0b0100 otherwise.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(params);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(params, value);
                // The modified parameters take effect only once they are set back on the window.
                activity.getWindow().setAttributes(params);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static boolean setCommonStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        // Needs Marshmallow or later; on earlier versions this returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int oldVis = decorView.getSystemUiVisibility();
            // The light status bar flag gives dark icons, so darkmode sets the flag and light mode
            // clears it. The result is true even when the visibility was already as requested.
            int newVis = darkmode ? (oldVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (oldVis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (newVis != oldVis) {
                decorView.setSystemUiVisibility(newVis);
            }
            result = true;
        }
        return result;
    }

}
