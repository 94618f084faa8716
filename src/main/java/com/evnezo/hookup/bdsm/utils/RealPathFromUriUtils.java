/*
 * Turns a content Uri into a readable file path by copying its bytes into a new file in the
 * internal cache directory.
 */
package com.evnezo.hookup.bdsm.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealPathFromUriUtils {

    /**
     * Copies the picked document into the cache directory and returns the copy's path, since a
     * document Uri has no file path of its own.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // The name is the current time plus .jpg whatever the content type, so two calls in the
        // same millisecond use one file.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            // After an IOException the path is still returned, so that file may be empty or only
            // partly written.
            e.printStackTrace();
        }
        return file.getPath();
    }
}
