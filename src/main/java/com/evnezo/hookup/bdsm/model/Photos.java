/*
 * Getter-only pair of an image URL and an int imgCode, kept as received.
 */
package com.evnezo.hookup.bdsm.model;

/**
 * One album photo of a user.
 */
public class Photos {

    private String imgUrl;
    private int imgCode;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgCode() {
        return imgCode;
    }
}
