/*
 * A dialog that inflates a given layout with a given theme, then sets its window's size, gravity
 * and animation in the constructor. The three- and six-argument constructors lead to the
 * seven-argument one, which sets full width and wrap-content height and applies the given gravity
 * and animation; its width and height arguments are not read. The five-argument constructor
 * instead fills the whole screen and uses a colour resource as the window background.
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
 * 统一设置位置、尺寸、样式的对话框
 */

public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context, int layoutID, int styleID) {
        // Centres the dialog and, through the six-argument constructor, gets the default pop
        // animation.
        this(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, layoutID, styleID, Gravity.CENTER);
    }

    public CustomDialog(@NonNull Context context, int width, int height, int layoutID, int styleID, int location,int animstyle) {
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

    /**
     * Full-screen variant: the window covers the display in both directions, with the chosen
     * gravity and animation.
     */
    public CustomDialog(@NonNull Context context,int layoutID, int styleID, int location, int animStyle) {
        super(context, styleID);

        setContentView(layoutID);
        //获取Dialog所在的窗口
        Window window = this.getWindow();
        //获取Dialog窗口的布局属性
        WindowManager.LayoutParams p = window.getAttributes();
        //设置窗口背景颜色和透明度
        window.setBackgroundDrawableResource(R.color.black_b3);
        //设置窗口的尺寸
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口的对齐方式
        p.gravity = location;
        //更新窗口属性
        window.setAttributes(p);
        //设置窗口弹出 和 推出 动画
        window.setWindowAnimations(animStyle);

    }

    public CustomDialog(@NonNull Context context, int width, int height, int layoutID, int styleID, int location) {
        // Supplies the app's default pop animation style.
        this(context, width, height, layoutID, styleID, location, R.style.pop_anim_style);
    }
}
