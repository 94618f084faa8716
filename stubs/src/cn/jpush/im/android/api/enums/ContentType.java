// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    /**
     * This stub has only text and image, unlike JMessage, whose ContentType also has voice,
     * location, file, custom and other kinds.
     */
    text, image
}
