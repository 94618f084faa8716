// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served for the support library): only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file. This picker never crops, so there is no cut path. */
public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;

    /** compressPath is null when compression was not asked for. */
    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }
}
