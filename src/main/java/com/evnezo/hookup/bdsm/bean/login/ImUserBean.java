/*
 * Built by setting fields one at a time; there is no validation, so unset strings stay null and
 * gender stays 0.
 */
package com.evnezo.hookup.bdsm.bean.login;

/**
 * A chat user to register, in the field names of the chat service's user format.
 */
public class ImUserBean {

    private String address;
    private String avatar;
    /**
     * A plain string; its format is whatever the caller sets.
     */
    private String birthday;
    /**
     * Appears as {} only once an ExtrasEntity is set; left unset it stays null.
     */
    private ExtrasEntity extras;
    private int gender;
    private String nickname;
    private String password;
    private String region;
    private String signature;
    /**
     * A plain string like the rest; nothing here checks that it is non-empty before use.
     */
    private String username;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public ExtrasEntity getExtras() {
        return extras;
    }

    public void setExtras(ExtrasEntity extras) {
        this.extras = extras;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * No extra fields: serialised as {}.
     */
    public static class ExtrasEntity {
    }
}
