/*
 * Shows a blocking notice whose text depends on type and whose button sends the user to the login
 * screen. Type 1 shows the password-change message and any other type the logout message. The
 * button starts the class from IMHelper.getLoginClass with fromChat set to true and then dismisses
 * the dialog.
 */
package com.lorlalia.jiguang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlalia.jiguang.IMHelper;
import com.lorlalia.jiguang.R;

public class UserStateChangeDialog extends Dialog implements View.OnClickListener {

    public UserStateChangeDialog(@NonNull Activity activity, int type) {
        super(activity,R.style.im_dialog_nottitle_notbg_Theme);
        setContentView(R.layout.dialog_user_state_change);
        findViewById(R.id.tv_btn).setOnClickListener(this);
        TextView tv = findViewById(R.id.tv_tip_msg);

        if(type == 1){
            tv.setText(R.string.im_dialog_password_change);
        }else {
            tv.setText(R.string.im_dialog_logout);
        }
        // Back presses no longer close it, so the button is the only exit.
        setCancelable(false);
    }

    private boolean isTablet(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    @Override
    public final void setContentView(int layoutResId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        setContentView(view);
    }

    @Override
    public final void setContentView(@NonNull View view) {
        int width;
        // Same sizing as the input dialog: a third of the width on large or extra-large screens,
        // nine tenths elsewhere, with wrapping height.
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
        if(v.getId() == R.id.tv_btn){
            Intent intent = new Intent(getContext(),IMHelper.getLoginClass());
            // Marks the launch with a fromChat flag for the started screen.
            intent.putExtra("fromChat",true);
            getContext().startActivity(intent);
            dismiss();
        }
    }
}
