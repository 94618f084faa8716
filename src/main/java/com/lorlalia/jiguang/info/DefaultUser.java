/*
 * Holds a chat user's id, display name and avatar for the message list's IUser interface. The
 * avatar field is an Object so it can hold either a String path or a Bitmap. getAvatarFilePath
 * returns whichever the constructor or a setter stored last, so readers must check its type.
 */
package com.lorlalia.jiguang.info;

import android.graphics.Bitmap;

import cn.jiguang.imui.commons.models.IUser;

/**
 * A chat participant for the message list. The avatar is a path/URL String or a Bitmap.
 */
public class DefaultUser implements IUser {

    private String id;
    private String displayName;
    private Object avatar;

    public DefaultUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Object getAvatarFilePath() {
        return avatar;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }
}
