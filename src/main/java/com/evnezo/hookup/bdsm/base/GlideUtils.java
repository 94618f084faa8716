/*
 * Shared Glide settings: option builders for avatar and search images that fall back to the
 * default head drawable, and a transformation that rounds bitmap corners. Each call builds a new
 * RequestOptions, so callers may change it freely.
 */
package com.evnezo.hookup.bdsm.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.evnezo.hookup.bdsm.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideUtils {

    /**
     * Avatars: the default head while loading and when the image fails.
     */
    public static RequestOptions options() {
        return new RequestOptions()
                .placeholder(R.mipmap.head)
                .error(R.mipmap.head);
    }

    /**
     * Search list photos: cropped to fill the cell.
     */
    public static RequestOptions searchOptions() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head)
                .error(R.mipmap.head);
    }

    /**
     * Rounds the corners by the given radius in dp.
     */
    public static class GlideRoundTransform extends BitmapTransformation {
        private final int radius;

        public GlideRoundTransform(int dp) {
            // Converts dp with the system display density and truncates the result. For example,
            // 8dp at density 2.75 gives 22px.
            radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return TransformationUtils.roundedCorners(pool, toTransform, radius);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key includes the radius, so results for different radii are cached apart, and
            // two transforms with the same radius share entries.
            messageDigest.update(("GlideRoundTransform" + radius).getBytes(Charset.forName("UTF-8")));
        }
    }
}
