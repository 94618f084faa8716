/*
 * Shows an image message full-screen in a zoomable view on a black background, closing on any tap.
 * show loads the picture before displaying the dialog: a message whose image link is empty is
 * downloaded first and shown when the download succeeds, otherwise the link is handed to the view
 * directly.
 */
package com.lorlalia.jiguang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Message;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorlalia.jiguang.R;
import com.lorlalia.jiguang.info.IMMessage;

import java.io.File;

public class ImageViewerDialog extends Dialog implements View.OnClickListener {

    private SubsamplingScaleImageView photoView;

    public ImageViewerDialog(@NonNull Context context) {
        super(context,R.style.im_dialog_nottitle_notbg_Theme);
        photoView = new SubsamplingScaleImageView(context);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setOnClickListener(this);
        setContentView(photoView);
    }

    public void show(IMMessage imMessage, View view) {
        // The image is requested before super.show, so any download callback delivered before the
        // show completes is dropped by the isShowing check.
        displayImage(imMessage.getMessage());
        super.show();
    }

    @Override
    public final void setContentView(int layoutResId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        setContentView(view);
    }

    @Override
    public final void setContentView(@NonNull View view) {
        // Sizes the content to the full display width and height in pixels, whichever
        // setContentView overload is used.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels);
        super.setContentView(view, params);
    }

    private void displayImage(Message message){
        final ImageContent imageContent = ((ImageContent)message.getContent());
        if(TextUtils.isEmpty(imageContent.getImg_link())){
            imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int responseCode, String responseMessage,File file) {
                    // A download that finishes after the dialog was closed is ignored.
                    if(!ImageViewerDialog.this.isShowing()){
                        return;
                    }
                    // A nonzero response code leaves the view empty.
                    if(responseCode == 0){
                        photoView.setImage(ImageSource.uri(file.getPath()));
                    }
                }
            });
        }else {
            photoView.setImage(ImageSource.uri(imageContent.getImg_link()));
        }
    }

    @Override
    public void onClick(View v) {
        // A tap acts like the back key, which closes the dialog.
        onBackPressed();
    }
}
