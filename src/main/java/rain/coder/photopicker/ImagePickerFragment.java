/*
 * Hosts the picker screen and hands most of its work to the static ImagePicker config. onCreate
 * passes the fragment to the config, which builds the adapter. onCreateView then asks the config
 * for the toolbar and sets up the grid. onViewCreated either starts the camera or queries the
 * media store; the directory list it returns is posted through a Handler to the config's
 * loadImageEnd. Camera results go to the config, except that a non-OK result in auto-start mode
 * closes the activity.
 */
package rain.coder.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import rain.coder.library.R;
import rain.coder.photopicker.bean.PhotoDirectory;
import rain.coder.photopicker.loader.MediaStoreHelper;

public class ImagePickerFragment extends Fragment {

    /**
     * Bound to the thread that creates the fragment, so posted directory results run on that
     * thread.
     */
    private Handler handler = new Handler();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config's adapter is built here, and onCreateView needs it.
        ImagePicker.getImagePickerConfig().onCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImagePicker.getImagePickerConfig().onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        View topbarView = ImagePicker.getImagePickerConfig().getTopbarView(inflater);
        FrameLayout flTopbar = view.findViewById(R.id.fl_topbar);
        flTopbar.addView(topbarView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImagePicker.getImagePickerConfig().initRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // In auto-start mode the media store is never queried, so the grid stays empty.
        if (ImagePicker.auto_start_camera) {
            ImagePicker.getImagePickerConfig().startCamera();
        } else {
            MediaStoreHelper.getPhotoDirs(getActivity().getApplication(),
                new MediaStoreHelper.PhotosResultCallback() {
                    @Override
                    public void onResultCallback(final List<PhotoDirectory> directories) {
                        // The query can finish after the activity has closed; returning here
                        // avoids updating views that are gone.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        loadImageEnd(directories);
                    }
                });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In auto-start mode there is no grid to return to, so a cancelled or failed capture
        // closes the picker instead of reaching the config.
        if (ImagePicker.auto_start_camera) {
            if (resultCode != Activity.RESULT_OK) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
        }
        ImagePicker.getImagePickerConfig().onActivityResult(requestCode, resultCode, data);
    }

    protected void loadImageEnd(final List<PhotoDirectory> directories) {
        // Posting moves the config call onto the handler's thread, whatever thread the media store
        // callback used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ImagePicker.getImagePickerConfig().loadImageEnd(directories);
            }
        });
    }


}
