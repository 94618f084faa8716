/*
 * Offers a bottom sheet for taking a photo, picking from the album or cancelling; both picks start
 * ImagePickerActivity for a result under the caller's request code, so the chosen images come back
 * to that activity. The picker is configured through static ImagePicker fields, which are set
 * before each launch.
 */
package com.lorlalia.jiguang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorlalia.jiguang.ImagePickerActivity;
import com.lorlalia.jiguang.R;

import rain.coder.photopicker.ImagePicker;

public class SendImageDialog  extends Dialog implements View.OnClickListener {

    private Activity activity;
    private int requestCode;
    public SendImageDialog(@NonNull Activity activity,int requestCode) {
        super(activity, R.style.im_bottomDialog);
        this.activity = activity;
        this.requestCode = requestCode;
        // Edits the window's attribute object in place before the content is set, so the sheet is
        // placed at the bottom.
        setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_im_send_image);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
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
        // Full display width, with height wrapping the layout.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setContentView(view, params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_camera) {
            // These fields are static and shared, so each branch sets all three; the camera path
            // opens the camera at once and allows one image.
            ImagePicker.auto_start_camera = true;
            ImagePicker.show_camera = true;
            ImagePicker.max_count = 1;
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
            dismiss();
        } else if (v.getId() == R.id.tv_album) {
            // The album path hides the camera and allows up to five images.
            ImagePicker.auto_start_camera = false;
            ImagePicker.show_camera = false;
            ImagePicker.max_count = 5;
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
            dismiss();
        } else if(v.getId() == R.id.tv_cancel){
            dismiss();
        }
    }
}
