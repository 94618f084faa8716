/*
 * Immutable holder of a user's name, nickname and avatar string, set once in the constructor and
 * only read afterwards.
 */
package com.lorlalia.jiguang.info;

public class IMUserInfo {

    private String userName;
    private String nickname;
    private String vatar;

    public IMUserInfo(String userName, String nickname, String vatar) {
        this.userName = userName;
        this.nickname = nickname;
        this.vatar = vatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVatar() {
        return vatar;
    }
}
