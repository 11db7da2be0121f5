/*
 * Turns an ImageOptions into one Picasso request and starts it into an ImageView or a library
 * Target. loadImage reads each supported option, chains it onto the request, then dispatches by
 * target type. loadImageWithPlaceholder builds options holding only a URL and a placeholder and
 * delegates to loadImage. Any exception during setup or dispatch is printed and swallowed, so a
 * failure reaches the caller only through the callback given with an ImageView target.
 */
package com.welderia.android.app.helper.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class ImageLoader {

    /**
     * Loads options' URL into target, which may be a library target or an ImageView; any other
     * type builds the request but never starts it.
     */
    public static void loadImage(Context context, Object target, ImageOptions options) {
        // Null options or a null or empty URL return at once, and no callback is invoked.
        if (options == null || TextUtils.isEmpty(options.getUrl())) return;
        Picasso pic = null;
        try {
            pic = Picasso.with(context);
            RequestCreator request = pic.load(options.getUrl());
            // The placeholder applies only when set, meaning neither 0 nor -1 (see
            // ImageOptions.isSet).
            if (ImageOptions.isSet(options.getPlaceholder())) {
                request.placeholder(options.getPlaceholder());
            }
            // Resize and center crop happen only when both sizes are positive; for example, 200x0
            // loads at natural size.
            if (options.getWidth() > 0 && options.getHeight() > 0) {
                request.resize(options.getWidth(), options.getHeight()).centerCrop();
            }
            // noCache bypasses both the memory cache and the HTTP cache, for reads and for writes.
            if (options.isNoCache()) {
                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
            }
            // cornerRadius defaults to -1, so rounding stays off until a positive radius is set.
            if (options.getCornerRadius() > 0) {
                CornerRadiusTransform transform = new CornerRadiusTransform(options.getCornerRadius());
                request.transform(transform);
            }
            if (target instanceof Target) {
                request.into((Target) target);
            } else if (target instanceof ImageView) {
                // Only this path passes the options callback; a Target gets its results through
                // its own methods.
                request.into((ImageView) target, options.getCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView,
                                         int placeholder) {
        loadImage(context, imageView, new ImageOptionsBuilder()
                .setUrl(url)
                .setPlaceholder(placeholder)
                .build());
    }


}
