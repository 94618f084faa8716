/*
 * Asks for a user name and opens a single chat with that user. The right button looks the name up
 * through the IM SDK behind a blocking progress dialog and, on success, enters the conversation
 * and closes itself; the left button just closes. Width is a third of the screen on large screens
 * and nine tenths otherwise.
 */
package com.lorlalia.jiguang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.R;

public class InputUserDialog extends Dialog implements View.OnClickListener {

    private EditText editText;
    private ProgressDialog progressDialog;

    public InputUserDialog(@NonNull Activity activity) {
        super(activity,R.style.im_dialog_nottitle_notbg_Theme);
        setContentView(R.layout.dialog_input_user);
        editText = findViewById(R.id.et_msg);
        findViewById(R.id.tv_tip_left).setOnClickListener(this);
        findViewById(R.id.tv_tip_right).setOnClickListener(this);
    }

    private boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout; both LARGE and XLARGE count as a tablet.
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void setGravity(int gravity) {
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = gravity;
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        setContentView(view);
    }

    @Override
    public final void setContentView(@NonNull View view) {
        int width;
        // Example: a 1080 px wide phone gives 972 px; a 1200 px large screen gives 400 px. Height
        // wraps the content.
        if (isTablet(getContext())) {
            width = getContext().getResources().getDisplayMetrics().widthPixels / 3;
        } else {
            width = getContext().getResources().getDisplayMetrics().widthPixels * 9 / 10;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setContentView(view, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tip_left) {
            dismiss();
        } else if (v.getId() == R.id.tv_tip_right) {
            String username = editText.getText().toString();
            // An empty field does nothing, leaving the dialog open.
            if (!TextUtils.isEmpty(username)) {
                searchUser(username);
            }
        }
    }

    private void searchUser(final String username) {
        UserInfo myInfo = JMessageClient.getMyInfo();
        // Chatting with oneself is refused with a toast before any network call.
        if (myInfo != null && TextUtils.equals(myInfo.getUserName(), username)) {
            Toast.makeText(getContext(), "不能跟自己聊天", Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Login...");
        // Neither back nor an outside touch can close the progress dialog, so it stays until the
        // user lookup answers.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, UserInfo userInfo) {
                // Dismissed first so both outcomes leave no spinner; on failure the input dialog
                // stays open and the SDK's description is shown as a toast.
                progressDialog.dismiss();
                if (status == 0) {
                    // The SDK's user name, app key and nickname, not the typed text, open the
                    // chat.
                    IMHelper.enterSingleConversation(getContext(), userInfo.getUserName(), userInfo.getAppKey(), userInfo.getNickname());
                    dismiss();
                } else {
                    Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
