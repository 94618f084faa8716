/*
 * Provides the common setup and teardown for screens. onCreate registers the activity with
 * CommonAction, inflates the layout id the subclass returns, and binds views with ButterKnife. It
 * then calls initView and after that initData. onDestroy unregisters the activity. Touch dispatch
 * hides the soft keyboard when a press lands outside the focused EditText. Two helpers measure the
 * real screen size and the height the window does not cover.
 */
package com.evnezo.hookup.bdsm.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    private static Toast toast;
    /**
     * Assigned to this activity in onCreate after binding, so it is null until then.
     */
    Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAction.getInstance().addActivity(this);
        setContentView(intiLayout());
        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout. initView and initData run after it so the bound fields are already set.
        ButterKnife.bind(this);
        context = this;

        initView();
        initData();
    }

    /**
     * Returns the layout resource id that onCreate passes to setContentView.
     */
    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonAction.getInstance().removeActivity(this);
    }

    /**
     * 获取底部导航的高度
     */
    public int getBottomKeyboardHeight() {
        // Real screen height minus usable window height, e.g. 2340 real and 2214 usable gives 126.
        // If the real size lookup fails, screenSize[1] is 0 and the result is negative.
        int[] screenSize = getRealScreenSize();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return screenSize[1] - outMetrics.heightPixels;
    }

    /**
     * 获取屏幕的真实宽高，失败时为 0
     */
    public int[] getRealScreenSize() {
        // Index 0 holds the width and index 1 the height, both in pixels.
        int[] screenWH = new int[2];
        int widthPixels = 0;
        int heightPixels = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // getRealMetrics is reached by reflection, so a failed lookup or invoke falls into the
            // catch and both sizes stay at their initial 0.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(display, displayMetrics);
            widthPixels = displayMetrics.widthPixels;
            heightPixels = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        screenWH[0] = widthPixels;
        screenWH[1] = heightPixels;

        return screenWH;
    }

    /**
     * 点击其他area 隐藏软键盘
     *
     * @param event
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press that starts a gesture checks the keyboard, and that event still goes to
        // super for normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when v is an EditText and the press lies strictly outside its bounds in
     * window coordinates. A null or non-EditText focus returns false. Example: an EditText at left
     * 100 and top 400 that is 500 by 120 spans x 100 to 600 and y 400 to 520. A press at (50, 450)
     * returns true and one at (300, 450) returns false. A press exactly on an edge counts as
     * outside because the comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
