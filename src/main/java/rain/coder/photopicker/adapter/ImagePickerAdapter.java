/*
 * RecyclerView adapter for the photo grid. When the camera tile is shown it takes position 0,
 * which shifts each photo's index by one. With maxCount above 1, taps toggle photos in
 * selectPhotos up to maxCount and call the config's selectChange to update the toolbar. Otherwise
 * a tap returns that single path at once through ImagePicker.setResult. Drawing each photo is left
 * to the config's loadImage, and ViewHolder caches child views by id.
 */
package rain.coder.photopicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import rain.coder.library.R;
import rain.coder.photopicker.ImagePicker;
import rain.coder.photopicker.ImagePickerFragment;
import rain.coder.photopicker.bean.Photo;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private ImagePickerFragment imagePickerFragment;
    private List<Photo> photos = new ArrayList<>();
    /**
     * Tap-ordered selection that the toolbar reads through getSelectPhotos; contains and remove
     * match photos by Photo.equals. refresh does not clear it.
     */
    private List<Photo> selectPhotos = new ArrayList<>();
    private boolean showCamera;
    private int maxCount;
    private int imgWidth;
    private int imgHeight;

    public ImagePickerAdapter(ImagePickerFragment imagePickerFragment, int colNum, boolean showCamera, int maxCount) {
        this.imagePickerFragment = imagePickerFragment;
        this.showCamera = showCamera;
        this.maxCount = maxCount;
        // Square cells sized as screen width divided by the column count, for example 1080 / 3 =
        // 360 px. The integer division truncates, colNum 0 throws ArithmeticException, and the
        // fragment must already be attached.
        imgWidth = imagePickerFragment.getActivity().getResources().getDisplayMetrics().widthPixels / colNum;
        imgHeight = imgWidth;
    }


    public void refresh(List<Photo> photos) {
        // The photos are copied into the adapter's own list, so later changes to the caller's list
        // don't reach the grid; null gives an empty grid (or only the camera tile).
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pick, null, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Size is set once per created view; recycled holders keep it.
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        imageView.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView imageView = holder.findViewById(R.id.imageView);
        final ImageView iv_check = holder.findViewById(R.id.iv_check);
        if (showCamera && position == 0) {
            //显示拍照按钮
            iv_check.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.image_picker_camera);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePicker.getImagePickerConfig().startCamera();
                }
            });
        } else {
            final Photo photo;
            // With the camera tile, position 1 maps to photos[0].
            if (showCamera) {
                photo = photos.get(position - 1);
            } else {
                photo = photos.get(position);
            }

            ImagePicker.getImagePickerConfig().loadImage(imagePickerFragment.getActivity(), imageView, photo);
            if (maxCount > 1) {
                iv_check.setVisibility(View.VISIBLE);
                // The check icon is reset on every bind, because a recycled holder still shows the
                // icon from its previous photo.
                if(selectPhotos.contains(photo)){
                    iv_check.setImageResource(R.drawable.image_picker_checked);
                }else{
                    iv_check.setImageResource(R.drawable.image_picker_unchecked);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectPhotos.contains(photo)){
                            selectPhotos.remove(photo);
                            iv_check.setImageResource(R.drawable.image_picker_unchecked);
                        }else{
                            // At the limit the tap is ignored: the icon stays unchecked and
                            // selectChange is not called.
                            if (selectPhotos.size() >= maxCount) {
                                return;
                            }
                            selectPhotos.add(photo);
                            iv_check.setImageResource(R.drawable.image_picker_checked);
                        }
                        ImagePicker.getImagePickerConfig().selectChange();
                    }
                });
            } else {
                iv_check.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> resultList = new ArrayList<>();
                        resultList.add(photo.getPath());
                        ImagePicker.setResult(imagePickerFragment.getActivity(), resultList);
                    }
                });
            }

        }

    }

    @Override
    public int getItemCount() {

        if (showCamera) {
            // The camera tile always counts, so an empty photo list still yields one item.
            return photos == null ?1:1+photos.size(); //增加一个相机的图标
        } else {
            return photos == null?0:photos.size();
        }
    }

    public List<Photo> getSelectPhotos() {
        return selectPhotos;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache of child views by id. An id that is not found stores null, so that
         * lookup runs again on each call.
         */
        private SparseArray<View> views = new SparseArray<>();

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
        }

        <T extends View> T findViewById(int viewId) {
            return getView(viewId);
        }

        <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked cast: the caller's expected type must match the real view type, or a
            // ClassCastException follows at the call site.
            return (T) view;
        }
    }
}
