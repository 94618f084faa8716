/*
 * Shows dialogs built from app layouts: one loading spinner tracked in a static field, and a
 * message dialog whose confirm and optional cancel buttons report to a listener. showLoading
 * always dismisses the previous loading dialog first, so at most one is tracked and
 * dismissLoadingDialog closes whichever was shown last. Every method touches views, so all run on
 * the main thread.
 */
package com.evnezo.hookup.bdsm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;

public class DialogUtils {

    /**
     * The one loading dialog on screen, or null.
     */
    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        showLoading(context, true);
    }

    /**
     * Same as showLoadingDialog, without dimming the screen behind.
     */
    public static void showNoBgLoadingDialog(Activity activity) {
        showLoading(activity, false);
    }

    private static void showLoading(Context context, boolean dim) {
        // Without this, a second show would leave the first dialog on screen with no reference
        // left to dismiss it.
        dismissLoadingDialog();
        loadingDialog = new Dialog(context, R.style.transparent_dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        // Touching outside does not close it, but Back still can, since cancelable stays at its
        // default; dismissLoadingDialog then finds the field set but not showing, and only clears
        // it.
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!dim) {
            loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no loading dialog is shown.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so a later call never acts on a stale
        // dialog.
        loadingDialog = null;
    }

    /**
     * A title, two or three lines of text, and a confirm button; cancelable lets Back close it,
     * showCancel adds a cancel button. Either button closes the dialog before calling the
     * listener.
     */
    public static void showMessageDialog2(Activity activity, boolean cancelable, boolean showCancel, String title,
                                          String message1, String message2, String message3, String confirmText,
                                          final OnButtonClickListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.transparent_dialog);
        dialog.setContentView(R.layout.dialog_message2);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_msg1)).setText(message1);
        ((TextView) dialog.findViewById(R.id.tv_dialog_msg2)).setText(message2);
        TextView message3View = dialog.findViewById(R.id.tv_dialog_msg3);
        // Only null hides the third line; an empty string leaves a visible, empty line.
        if (message3 == null) {
            message3View.setVisibility(View.GONE);
        } else {
            message3View.setText(message3);
        }
        TextView confirm = dialog.findViewById(R.id.tv_dialog_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // listener is called without a null check, so callers must pass one.
                listener.onConfirm(v);
            }
        });
        View cancel = dialog.findViewById(R.id.tv_dialog_cancel);
        // The cancel listener is set even when the button is hidden; a GONE view gets no clicks.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel(v);
            }
        });
        dialog.show();
    }

    public interface OnButtonClickListener {
        void onConfirm(View button);

        void onCancel(View button);
    }
}
