/*
 * Loads images into views with Glide, from either a server path joined to HttpUtils1.imgbaseurl or
 * a local file.
 */
package com.evnezo.hookup.bdsm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;

import java.io.File;

public class GlideUtil {

    /**
     * url is a path relative to the image host, like the imgUrl fields of the beans.
     */
    public static void loadImg(Context context, ImageView imageView, String url) {
        // Plain concatenation: while imgbaseurl is still empty the path is loaded as given.
        Glide.with(context).load(HttpUtils1.imgbaseurl + url).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).into(imageView);
    }
}
