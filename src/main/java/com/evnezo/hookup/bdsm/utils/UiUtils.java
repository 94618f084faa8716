/*
 * UI helpers for a short toast, a centred message popup that dims the activity window and closes
 * itself after 1.5 seconds, and a premium upgrade dialog. The popup sets the window alpha to 0.5
 * through backgroundAlpha when shown. Its PopupDismissListener restores alpha 1.0 on every
 * dismissal, whether by outside touch or by the timer. A confirm in the upgrade dialog opens
 * PaymentActivity.
 */
package com.evnezo.hookup.bdsm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.PaymentActivity;

/**
* Toast
 */

public class UiUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns without showing anything for a null, finishing or destroyed activity, or for a null
     * anchor, because the popup needs a live window and a view to anchor to.
     */
    public static void PopWindowsPop(final Activity activity, View v, String toastStr) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (v == null) {
            return;
        }
        try {
            // Inflated with no parent; the layout must contain a TextView with id tv, or the
            // lookup fails and the catch below drops the popup.
            View popview = LayoutInflater.from(activity).inflate(R.layout.popu_login, null);
            TextView textView = popview.findViewById(R.id.tv);
            textView.setText(toastStr);

            // The last argument makes the popup focusable, and its width spans the parent.
            final PopupWindow pop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop.setBackgroundDrawable(new ColorDrawable());
            //设置可以获取焦点
            pop.setFocusable(true);
            //设置点击其他位置可以使其消失
            pop.setOutsideTouchable(true);
            // The listener restores full opacity however the popup is closed, so the dimming below
            // never outlives it.
            pop.setOnDismissListener(new PopupDismissListener(activity));
            pop.showAtLocation(v, Gravity.CENTER, 0, 0);
            backgroundAlpha(activity, 0.5f);

            // A background thread waits 1.5 seconds, then posts the dismissal to the UI thread,
            // since the popup may only be touched there.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    {
                        try {
                            Thread.sleep(1500);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A destroyed activity has taken the popup's window away.
                                    if (!activity.isDestroyed()) {
                                        pop.dismiss();
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
        }

    }

    /***
     * 背景透明度改变
     *
     * @param activity
     * @param alpha
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        // The window attributes are read, changed and set back; the alpha applies to the whole
        // activity window, from 0 for transparent to 1 for opaque.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Holds the activity until the popup is dismissed, so that onDismiss can reset that activity's
     * window alpha.
     */
    public static class PopupDismissListener implements PopupWindow.OnDismissListener {
        private Activity activity;

        PopupDismissListener(Activity activity) {
            this.activity = activity;

        }

        @Override
        public void onDismiss() {
            backgroundAlpha(activity, 1.0f);
        }
    }

    /**
     * 显示升级弹框
     *
     * @param activity
     */
    public static void showUpgradeDialog(Activity activity) {
        // Confirm opens PaymentActivity from the given activity; cancel does nothing.
        DialogUtils.showMessageDialog2(activity, true, true, "Upgrade to Premium!", "Subscribe to Premium Membership to",
                "avail the best and interesting features", "available in the application.", "Upgrade Now", new DialogUtils.OnButtonClickListener() {
                    @Override
                    public void onConfirm(View button) {
                        activity.startActivity(new Intent(activity, PaymentActivity.class));
                    }

                    @Override
                    public void onCancel(View button) {

                    }
                });
    }
}
