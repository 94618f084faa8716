// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served for the support library): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Asks the system for images (ACTION_GET_CONTENT), copies each picked one into the cache
 * directory so it has a file path, compresses it if asked, and returns them as LocalMedia.
 * Shows nothing itself; give it a translucent theme in the manifest.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_MINIMUM_COMPRESS_SIZE = "minimumCompressSize";
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1) > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            int max = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
            // Picks past the maximum are dropped without notice here, while PictureSelector's own
            // gallery stops the user at the maximum.
            for (int i = 0; i < clipData.getItemCount() && i < max; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = new ArrayList<>();
                try {
                    for (int i = 0; i < uris.size(); i++) {
                        result.add(toLocalMedia(copyToFile(uris.get(i), i)));
                    }
                } catch (IOException e) {
                    result.clear();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_SELECTION, result));
                        }
                        finish();
                    }
                });
            }
        }.start();
    }

    private File copyToFile(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String type = getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // Picked content is copied into the cache here, so getPath() gives that copy, not the
        // image's own file as PictureSelector gives.
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private LocalMedia toLocalMedia(File file) throws IOException {
        if (!getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            return new LocalMedia(file.getPath(), null);
        }
        File compressed = file.length() > getIntent().getIntExtra(EXTRA_MINIMUM_COMPRESS_SIZE, 100) * 1024L
                ? Luban.with(this).load(file).get().get(0) : file;
        return new LocalMedia(file.getPath(), compressed.getPath());
    }
}
