/*
 * Resizes an activity's root content view when the soft keyboard opens or closes, and optionally
 * reports the change. assistActivity builds an instance whose constructor caches the bar heights
 * and child 0 of android.R.id.content, then registers a global layout listener that keeps the
 * instance alive. The content view must already be set before the call. On each layout pass, a
 * change in visible height recomputes the child's height and requests layout.
 */
package com.lorlalia.jiguang.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftHideKeyBoardUtil {

    public static void assistActivity (Activity activity) {
        new SoftHideKeyBoardUtil(activity, null);
    }
    public static void assistActivity (Activity activity, SoftKeyBoardListener softListener) {
        new SoftHideKeyBoardUtil(activity, softListener);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always runs the resize.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    private Activity mActivity;

    private int navigationBarHeight;
    private int statusBarHeight;
    private SoftKeyBoardListener softListener;

    private SoftHideKeyBoardUtil(Activity activity, SoftKeyBoardListener softListener) {
        mActivity = activity;
        this.softListener = softListener;
        // Both bar heights are read once here and reused for every later resize.
        navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(activity);
        statusBarHeight = SystemBarTintManager.getStatusBarHeight(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            // The root view height minus the visible frame height. Example: root 2340, visible
            // 1300, difference 1040, which exceeds 2340/4 = 585, so the keyboard counts as shown
            // and the height becomes 1300 plus the status bar height on KitKat and later.
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;//获取键盘高度
            if (heightDifference > (usableHeightSansKeyboard / 4)) { // 大于屏幕1/4则认为键盘弹出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // keyboard probably just became visible
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
                } else {
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
                if (softListener != null) {
                    softListener.softKeyBoard(true);
                }
            } else {
                // With the keyboard hidden, the child fills the root height minus the navigation
                // bar when that bar is visible.
                if (softListener != null) {
                    softListener.softKeyBoard(false);
                }
                if (NavigationBarUtils.isNavigationBarVisible(mActivity)) {
                    frameLayoutParams.height = usableHeightSansKeyboard - navigationBarHeight;
                }else {
                    frameLayoutParams.height = usableHeightSansKeyboard;
                }
            }
            mChildOfContent.requestLayout();
            // Stored only after a resize, so later layout passes with the same frame do nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible display frame excludes areas covered by the system bars and the keyboard, so
        // this height shrinks when the keyboard opens.
        return (r.bottom - r.top);
    }



    public interface SoftKeyBoardListener{
        void softKeyBoard(boolean isShow);
    }
}
