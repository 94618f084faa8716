/*
 * A dialog built from a given layout and theme whose window spans the full width, sizes its height
 * to the content, sits at the given gravity and plays a window animation. The six-argument
 * constructor adds the default pop animation, and the three-argument one also centres the dialog.
 * The width and height arguments are not read.
 */
package com.evnezo.hookup.bdsm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.evnezo.hookup.bdsm.R;

/**
 * 用于弹出一个window
 */
public class ToastDialog extends Dialog {
    public ToastDialog(@NonNull Context context, int layoutID, int styleID) {
        // Centres the dialog and goes on to the six-argument constructor, which adds the default
        // animation.
        this(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, layoutID, styleID, Gravity.CENTER);
    }

    public ToastDialog(@NonNull Context context, int width, int height, int layoutID, int styleID, int location,int animstyle) {
        super(context, styleID);
        setContentView(layoutID);
        //获取Dialog所在的窗口
        Window window = getWindow();
        //获取Dialog所在窗口的布局属性
        WindowManager.LayoutParams p = window.getAttributes();
        //设置窗口的尺寸和对齐方式
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = location;
        //更新窗口属性
        window.setAttributes(p);
        //设置窗口弹出入动画
        window.setWindowAnimations(animstyle);
    }

    public ToastDialog(@NonNull Context context, int width, int height, int layoutID, int styleID, int location) {
        // Supplies the app's default pop animation style.
        this(context, width, height, layoutID, styleID, location, R.style.pop_anim_style);
    }
}
