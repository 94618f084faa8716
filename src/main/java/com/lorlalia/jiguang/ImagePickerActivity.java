/*
 * Hosts the photo picker library's ImagePickerFragment and customises it for this app. onCreate
 * installs CustomImagePicker unless a config is already set, then asks for storage permissions,
 * plus the camera when the picker shows or auto-starts it. The fragment is added only after the
 * permissions are granted; a refusal closes the activity. CustomImagePicker styles the top bar,
 * loads thumbnails through IMHelper's loader, and captures a camera photo into a cache file whose
 * path becomes the picker's result. onDestroy resets the picker's static state so the next launch
 * starts fresh.
 */
package com.lorlalia.jiguang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorlalia.jiguang.utils.PermissionHelper;
import com.lorlalia.jiguang.utils.SystemBarTintManager;
import com.lorlalia.jiguang.utils.ViewHelper;

import java.io.File;
import java.util.ArrayList;

import rain.coder.photopicker.ImagePicker;
import rain.coder.photopicker.ImagePickerFragment;
import rain.coder.photopicker.bean.Photo;

public class ImagePickerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iniStatusBar();
        // A config set by the caller before starting this activity is kept; the custom one is only
        // a default.
        if (ImagePicker.getImagePickerConfig() == null) {
            ImagePicker.setImagePickerConfig(new CustomImagePicker());
        }
        if (ImagePicker.show_camera || ImagePicker.auto_start_camera) {
            PermissionHelper.permission(this, permissionCallBack, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            PermissionHelper.permission(this, permissionCallBack, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void iniStatusBar() {
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
        systemBarTintManager.setStatusBarTintColor(Color.TRANSPARENT);
    }

    private PermissionHelper.PermissionCallBack permissionCallBack = new PermissionHelper.PermissionCallBack() {

        @Override
        public void onSucceed() {
            Fragment fragment = new ImagePickerFragment();
            // commitAllowingStateLoss lets a permission result that arrives after the activity
            // saved its state still add the fragment, instead of throwing.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
        }

        @Override
        public void onFailed() {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These are static settings, so they are cleared here or they would carry into the next
        // picker launch.
        ImagePicker.auto_start_camera = false;
        ImagePicker.setImagePickerConfig(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation on every close, including a refused permission.
        overridePendingTransition(R.anim.im_no_move_animation, R.anim.im_right_out_animation);
    }

    public static class CustomImagePicker extends ImagePicker.ImagePickerConfig {

        private String mFilePath;
        private final int START_CAMERA_CODE = 11;

        public CustomImagePicker() {
            super();
        }

        @Override
        public void onCreate(ImagePickerFragment imagePickerFragment) {
            super.onCreate(imagePickerFragment);
        }

        @Override
        public View getTopbarView(LayoutInflater layoutInflater) {
            // The base top bar is built first, then recoloured white on the app's title bar
            // background, with the back button kept below the status bar.
            View topbarView = super.getTopbarView(layoutInflater);
            topbarView.setBackgroundResource(R.drawable.im_titlebar);
            iv_back.setImageResource(R.mipmap.im_top_back_white);
            iv_back.setBackgroundResource(R.drawable.im_img_btn_selector);
            ViewHelper.setStatusBarMargin(getActivity(), iv_back);

            titleTv.setTextColor(Color.WHITE);
            choiseTv.setTextColor(Color.WHITE);
            return topbarView;
        }

        @Override
        public void loadImage(Context context, ImageView imageView, Photo data) {
            IMHelper.getImLoader().loadImage(imageView, data.getPath(), false);
        }

        @Override
        public void startCamera() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is kept in mFilePath because the camera app writes to it and
            // onActivityResult later reports that same path; the timestamp gives each capture its
            // own file name.
            mFilePath = getCacheDir(getActivity()) + File.separator + System.currentTimeMillis() + ".jpg";
            Uri uri;
            // From Android N, passing a file URI to another app throws, so a FileProvider content
            // URI is used instead; its authority must match the provider declared under
            // packageName plus ".fileProvider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the camera app access the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", new File(mFilePath));
            } else {
                uri = Uri.fromFile(new File(mFilePath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            try {
                imagePickerFragment.startActivityForResult(intent, START_CAMERA_CODE);
            } catch (Exception e) {
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 开启相机的返回
            if (START_CAMERA_CODE == requestCode && Activity.RESULT_OK == resultCode) {
                ArrayList<String> files = new ArrayList<>();
                files.add(mFilePath);
                ImagePicker.setResult(getActivity(), files);
            }
        }
    }
}
