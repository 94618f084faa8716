/*
 * Prepares the file and intent for taking a photo with the system camera, and the intent for the
 * app's details page in the system settings, where the user can grant a refused permission.
 */
package com.evnezo.hookup.bdsm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class PhotoUtils {

    public static File createOriImageFile(Context context) throws IOException {
        // createTempFile adds random characters between prefix and suffix; with no external cache
        // directory the default temporary directory is used.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", context.getExternalCacheDir());
    }

    /**
     * Camera intent that writes the photo into file. From Android 7 the file goes through the
     * app's FileProvider "<package>.fileProvider".
     */
    public static Intent openSysCamera(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file URI cannot be passed to another app, so the camera gets a
            // content URI with write permission; the authority must match the FileProvider the app
            // declares.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
