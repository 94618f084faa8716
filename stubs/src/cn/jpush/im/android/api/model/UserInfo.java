// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.api.ImClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import java.io.File;
import java.io.IOException;

public class UserInfo {
    public enum Field {
        nickname
    }

    private final String userName;
    private final String appKey;
    private volatile String nickname;
    private volatile String avatar;

    public UserInfo(String userName, String nickname, String avatar, String appKey) {
        this.userName = userName;
        this.nickname = nickname;
        this.avatar = avatar;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDisplayName() {
        // Falls back from nickname to userName only; JMessage puts the user's note name ahead of
        // the nickname.
        return TextUtils.isEmpty(nickname) ? userName : nickname;
    }

    /** The avatar's URL on the IM service or the app's image host. */
    public String getAvatar() {
        return avatar;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        final String url = avatar;
        if (TextUtils.isEmpty(url)) {
            ImClient.onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(ImClient.NO_AVATAR, "user has no avatar", null);
                }
            });
            return;
        }
        ImClient.inBackground(new Runnable() {
            @Override
            public void run() {
                File file = new File(ImClient.getContext().getCacheDir(), "jmessage_avatar_" + userName);
                Bitmap bitmap = null;
                String desc = "";
                try {
                    ImClient.download(url, file);
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                } catch (IOException e) {
                    desc = e.toString();
                }
                final Bitmap result = bitmap;
                final String message = desc;
                ImClient.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.gotResult(result == null ? ImClient.UNREACHABLE : 0, message, result);
                    }
                });
            }
        });
    }
}
