// Stand-in for the Aurora IMUI library (not served): only the members this app calls.
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    /**
     * A path or URL String, or a Bitmap; handed as is to ImageLoader.loadAvatarImage.
     */
    Object getAvatarFilePath();
}
