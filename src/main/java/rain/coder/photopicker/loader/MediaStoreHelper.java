/*
 * Reads every external image from the MediaStore and groups the images for a photo picker.
 * getPhotoDirs runs queryPhotoDirs on a new thread and passes the list to the callback on that
 * thread, so a callback that touches views must move to the main thread first.
 */
package rain.coder.photopicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rain.coder.library.R;
import rain.coder.photopicker.bean.Photo;
import rain.coder.photopicker.bean.PhotoDirectory;

public class MediaStoreHelper {

    /**
     * Queries the images on a background thread, newest first, and hands the result to the
     * callback on that thread. The first directory holds all photos, then one per folder follows,
     * so the list is never empty.
     */
    public static void getPhotoDirs(final Context context, final PhotosResultCallback resultCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                resultCallback.onResultCallback(queryPhotoDirs(context));
            }
        }).start();
    }

    private static List<PhotoDirectory> queryPhotoDirs(Context context) {
        PhotoDirectory allPhotos = new PhotoDirectory(context.getString(R.string.image_picker_all_photos));
        // Keyed by bucket id; insertion order puts the folders in order of their newest photo.
        Map<String, PhotoDirectory> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Newest first by DATE_ADDED; the column indexes 0 to 2 below follow the projection order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor still yields the all-photos directory, left empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The same Photo object goes into both the all-photos list and its folder.
                Photo photo = new Photo(cursor.getString(0));
                allPhotos.getPhotos().add(photo);
                String bucketId = cursor.getString(1);
                PhotoDirectory folder = folders.get(bucketId);
                if (folder == null) {
                    // The folder takes its display name from the first row of its bucket.
                    folder = new PhotoDirectory(cursor.getString(2));
                    folders.put(bucketId, folder);
                }
                folder.getPhotos().add(photo);
            }
            cursor.close();
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(allPhotos);
        directories.addAll(folders.values());
        return directories;
    }

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }
}
