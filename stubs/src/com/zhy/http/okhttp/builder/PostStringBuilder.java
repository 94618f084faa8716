// Stand-in for okhttputils (com.zhy.http.okhttp, not served): only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST whose body is the given string. */
public class PostStringBuilder {

    private final Request.Builder mBuilder = new Request.Builder();
    private String mContent;
    private MediaType mMediaType;

    public PostStringBuilder url(String url) {
        mBuilder.url(url);
        return this;
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public PostStringBuilder addHeader(String key, String value) {
        mBuilder.addHeader(key, value);
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    /**
     * Without mediaType() this stub sends no content type, whereas okhttputils falls back to plain
     * UTF-8 text.
     */
    public RequestCall build() {
        return new RequestCall(mBuilder.post(RequestBody.create(mMediaType, mContent)).build());
    }
}
