/*
 * Presents report, block or unblock, and cancel actions for one target user as a full-width bottom
 * sheet. The label starts as block and the constructor asks IMHelper for the blacklist; result
 * marks the user blocked if the list holds the same user name. Tapping the label adds or removes
 * the user through IMHelper behind a blocking progress dialog and flips isBlock and the label only
 * on success. isBlock is the single state that both the label and the chosen call depend on.
 */
package com.lorlalia.jiguang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.R;
import com.lorlalia.jiguang.info.IMUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserMoreDialog extends Dialog implements View.OnClickListener, IMHelper.BlackListListener {

    private String userName;
    private TextView tv_block;
    /**
     * Starts false and is set true by the blacklist result or a successful add, false only by a
     * successful removal.
     */
    private boolean isBlock = false;
    private ProgressDialog progressDialog;
    public UserMoreDialog(@NonNull Activity activity,String targetId) {
        super(activity, R.style.im_bottomDialog);
        userName = targetId;
        setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_im_user_more);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        tv_block = findViewById(R.id.tv_block);
        tv_block.setOnClickListener(this);
        updateBlock();
        // Requested after the default label is shown; the label changes only when the answer
        // arrives.
        IMHelper.getBlacklist(this);
    }

    private void updateBlock() {
        if(isBlock){
            tv_block.setText(R.string.im_remove_block);
        }else {
            tv_block.setText(R.string.im_block);
        }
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
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setContentView(view, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_report) {
            // Without a configured report screen the tap only closes the dialog.
            if(IMHelper.getReportClass() != null){
                Intent intent = new Intent(getContext(),IMHelper.getReportClass());
                intent.putExtra("type","1");
                intent.putExtra("targetId",userName);
                getContext().startActivity(intent);
            }
            dismiss();
        } else if(v.getId() == R.id.tv_block){
            block();
        } else if(v.getId() == R.id.tv_cancel){
            dismiss();
        }
    }

    @Override
    public void result(boolean isSuccess, String desc,List<IMUserInfo> list) {
        // An answer delivered while the dialog is not showing, including one before show is
        // called, is ignored, and a null list leaves the label as is.
        if(list == null || !isShowing()){
            return;
        }
        for (IMUserInfo imUserInfo : list) {
            // Stops at the first entry with the same user name; with no match isBlock keeps its
            // earlier value.
            if(TextUtils.equals(userName,imUserInfo.getUserName())){
                isBlock = true;
                break;
            }
        }
        updateBlock();
    }

    private void block(){
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Just a moment, please.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The SDK calls take a list, here of one user.
        List<String> userList = new ArrayList<>();
        userList.add(userName);
        // The current state picks the call: a blocked user is removed, any other is added.
        if(isBlock){
            IMHelper.delUsersFromBlacklist(userList, new IMHelper.IMlistListener() {
                @Override
                public void result(boolean isSuccess, String desc) {
                    progressDialog.dismiss();
                    if(isSuccess){
                        isBlock = false;
                        updateBlock();
                    }else {
                        // On failure the state and label stay as they were and the SDK's
                        // description is shown as a toast.
                        Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            IMHelper.addUsersToBlacklist(userList, new IMHelper.IMlistListener() {
                @Override
                public void result(boolean isSuccess, String desc) {
                    progressDialog.dismiss();
                    if(isSuccess){
                        isBlock = true;
                        updateBlock();
                    }else {
                        Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
