/*
 * Holds the picker's settings in static fields, plus one static ImagePickerConfig that the picker
 * fragment and adapter call back into for the toolbar, the grid, image loading, the camera and
 * result delivery. The fragment calls getImagePickerConfig in onCreate without a null check, so
 * setImagePickerConfig has to run before the picker opens. Results travel back to the caller as an
 * ArrayList of path strings under RESULT_KEY_ARRAY: setResult writes them and getResult reads
 * them. loadImage, startCamera, onActivityResult and onDestroy have empty bodies here, so a
 * subclass supplies that behavior.
 */
package rain.coder.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rain.coder.library.R;
import rain.coder.photopicker.adapter.ImagePickerAdapter;
import rain.coder.photopicker.bean.Photo;
import rain.coder.photopicker.bean.PhotoDirectory;

/**
 * 将ImagePicker做一个框架
 */

public class ImagePicker {

    //默认每行显示个数为3列
    public static int image_column = 3;
    //默认最多选择多少张
    public static int max_count = 9;
    //is show Camera
    public static boolean show_camera = true;
    //是否直接打开相机
    public static boolean auto_start_camera = false;

    /**
     * Extra key shared by setResult and getResult; the path list only comes back if both sides use
     * it.
     */
    public static final String RESULT_KEY_ARRAY = "result_key_array";


    /**
     * Returns null when the Intent holds no string list under the key.
     */
    public static List<String> getResult(Intent data) {
        return data.getStringArrayListExtra(RESULT_KEY_ARRAY);
    }

    /**
     * Packs the paths into a RESULT_OK Intent and finishes the activity; with a null activity
     * nothing is delivered and nothing closes.
     */
    public static void setResult(Activity activity, ArrayList<String> paths) {
        Intent data = new Intent();
        data.putExtra(RESULT_KEY_ARRAY, paths);
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }


    /**
     * Static so that the fragment, the adapter and the toolbar listeners all reach the same
     * instance, along with the views it caches.
     */
    private static ImagePickerConfig imagePickerConfig;

    public static void setImagePickerConfig(
        ImagePickerConfig imagePickerConfig) {
        ImagePicker.imagePickerConfig = imagePickerConfig;
    }

    public static ImagePickerConfig getImagePickerConfig() {
        return imagePickerConfig;
    }


    public static class ImagePickerConfig {

        protected ImagePickerAdapter adapter;
        protected ImagePickerFragment imagePickerFragment;
        protected ImageView iv_back;
        protected TextView titleTv;
        protected TextView choiseTv;

        /**
         * The adapter reads image_column, show_camera and max_count at this moment, so later
         * changes to them take effect only on the next onCreate. getTopbarView and
         * initRecyclerView use this adapter, so this call has to come first.
         */
        public void onCreate(ImagePickerFragment imagePickerFragment) {
            this.imagePickerFragment = imagePickerFragment;
            adapter = new ImagePickerAdapter(imagePickerFragment, image_column, show_camera, max_count);
        }

        public void onDestroy() {

        }


        public Activity getActivity() {
            if (imagePickerFragment != null) {
                return imagePickerFragment.getActivity();
            } else {
                return null;
            }
        }

        public View getTopbarView(LayoutInflater inflater) {
            View topbar = inflater.inflate(R.layout.image_picker_toolbar, null, false);
            iv_back = topbar.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            titleTv = topbar.findViewById(R.id.tv_title);
            choiseTv = topbar.findViewById(R.id.tv_ok);
            // When max_count is 1 or less, the adapter returns a photo as soon as it is tapped, so
            // the confirm button is hidden.
            if(max_count > 1){
                choiseTv.setVisibility(View.VISIBLE);
            }else{
                choiseTv.setVisibility(View.GONE);
            }
            choiseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the path of each selected photo, in the order it was tapped.
                    ArrayList<String> resultList = new ArrayList<>();
                    List<Photo> selectPhotos = adapter.getSelectPhotos();
                    for (Photo photo : selectPhotos) {
                        resultList.add(photo.getPath());
                    }
                    setResult(getActivity(), resultList);
                }
            });
            // Sets the button's starting count text and enabled state; it needs the adapter from
            // onCreate and choiseTv from the lines above.
            selectChange();
            return topbar;
        }


        public void initRecyclerView(RecyclerView recyclerView) {
            // The span count matches the colNum the adapter used to size its square cells, so each
            // row fills the screen width.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), image_column));
            recyclerView.setAdapter(adapter);
        }

        /**
         * 当 图片都加载成功后，可以去设置toolbar的title 或 显示图片的数量，
         * 主要去改造 loadImageEnd 和 selectChange 两个方法
         */
        public void loadImageEnd(List<PhotoDirectory> directories) {
            // Only the first directory is shown; an empty list throws IndexOutOfBoundsException
            // here.
            PhotoDirectory photoDirectory = directories.get(0);
            titleTv.setText(photoDirectory.getName());
            adapter.refresh(photoDirectory.getPhotos());
        }


        public void selectChange(){
            // For example, 2 selected with max_count 9 gives "(2/9)" plus the button text, and the
            // button is enabled; at 0 it is disabled.
            int selectCount = adapter.getSelectPhotos().size();
            if(selectCount > 0){
                choiseTv.setEnabled(true);
            }else{
                choiseTv.setEnabled(false);
            }
            // getString needs the fragment to be attached to its activity.
            String btnText = imagePickerFragment.getString(R.string.image_picker_choise_btn);
            choiseTv.setText("("+selectCount+"/"+max_count+")"+btnText);
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }


        /**
         * 加载图片，需要重写该方法,来加载不同的图片库，如fresco,glide等.
         */
        public void loadImage(Context context, ImageView imageView, Photo photo) {
        }

        public void startCamera() {

        }

        /**
         * Uses the external cache only when storage is mounted and not removable. It falls back to
         * the internal cache when that check fails or getExternalCacheDir returns null.
         */
        public String getCacheDir(Context context) {
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {
                file = context.getExternalCacheDir();
            }
            if (file == null) {
                return context.getCacheDir().getPath();
            } else {
                return file.getPath();
            }
        }
    }


}
