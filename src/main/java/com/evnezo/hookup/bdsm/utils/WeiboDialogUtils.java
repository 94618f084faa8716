/*
 * Creates and shows a titleless loading dialog with a transparent window and returns it; the
 * caller keeps it and later hands it to closeDialog, which ignores null or an already closed
 * dialog.
 */
package com.evnezo.hookup.bdsm.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;

/**
 * A small loading dialog that cannot be cancelled; msg replaces the default "Loading..." when not empty.
 */
public class WeiboDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_weibo);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) dialog.findViewById(R.id.tv_loading)).setText(msg);
        }
        // Back cannot close it, so only closeDialog or dismiss removes it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
