/*
 * Gson writes the private fields as the JSON body; a field never set stays null, and the default
 * Gson of the converter leaves null fields out of the body.
 */
package com.evnezo.hookup.bdsm.retrifit;

/**
 * Body of an album photo upload, sent as JSON.
 */
public class RequestParams {

    private String imgCode;
    private String imgUrl;
    private String isCover;

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCover(String isCover) {
        this.isCover = isCover;
    }
}
