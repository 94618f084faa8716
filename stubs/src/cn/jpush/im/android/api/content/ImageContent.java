// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.ImClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** An image: a local file, and once uploaded (or when received) its URL on the IM service. */
public class ImageContent extends MessageContent {
    private volatile String localPath;
    private volatile String remoteUrl;

    public ImageContent(File file) throws FileNotFoundException {
        if (!file.exists()) throw new FileNotFoundException(file.getPath());
        localPath = file.getPath();
    }

    /** A received image, not yet downloaded. */
    public ImageContent(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /** The local file (the service keeps no separate thumbnail); null until a received image is downloaded. */
    public String getLocalThumbnailPath() {
        return localPath;
    }

    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        // In this stub this downloads the full image, unlike JMessage, which fetches a smaller
        // thumbnail.
        downloadOriginImage(message, callback);
    }

    /** Hands over the local file, downloading it first when there is none. */
    public void downloadOriginImage(Message message, final DownloadCompletionCallback callback) {
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                File file = localPath == null ? null : new File(localPath);
                String desc = "";
                if (file == null || !file.exists()) {
                    file = new File(ImClient.getContext().getCacheDir(), "jmessage_image_" + remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1));
                    try {
                        ImClient.download(remoteUrl, file);
                        localPath = file.getPath();
                    } catch (IOException e) {
                        file = null;
                        desc = e.toString();
                    }
                }
                final File result = file;
                final String message = desc;
                ImClient.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(result == null ? ImClient.UNREACHABLE : 0, message, result);
                    }
                });
            }
        });
    }

    /** Images on this service carry no link; the viewer downloads the original instead. */
    public String getImg_link() {
        return null;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
