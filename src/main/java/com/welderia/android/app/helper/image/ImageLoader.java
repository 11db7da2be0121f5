package com.welderia.android.app.helper.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.d.a.af;
import com.d.a.ag;
import com.d.a.ak;
import com.d.a.ba;
import com.d.a.bi;

public class ImageLoader {

    /**
     * Loads options' URL into viewHolder, which may be a library target or an ImageView; any other
     * type builds the request but never starts it.
     */
    public static void loadImage(Context context, Object viewHolder, ImageOptions options) {
        // Null options or an empty URL do nothing, so no placeholder is applied in that case
        // either.
        if (options == null || TextUtils.isEmpty(options.getUrl())) return;
        ak pic = null;
        try {
            // Any exception while building or starting the request is caught and only printed, so
            // a failed load never reaches the caller.
            pic = ak.a(context);
            ba bu = pic.a(options.getUrl());
            if (ImageOptions.isSet(options.getPlaceholder())) {
                bu.a(options.getPlaceholder());
            }
            // Resize applies only when both sides are positive; the default 0 for either leaves
            // the image at its source size.
            if (options.getWidth() > 0 && options.getHeight() > 0) {
                bu.a(options.getWidth(), options.getHeight()).b();
            }
            // No-cache sets both cache policy groups, so the image is neither read from nor
            // written to a cache.
            if (options.isNoCache()) {
                bu.a(af.NO_CACHE, af.NO_STORE);
                bu.a(ag.NO_CACHE, ag.NO_STORE);
            }
            // The default radius of -1 skips the transform; only positive radii round corners.
            if (options.getCornerRadius() > 0) {
                CornerRadiusTransform transform = new CornerRadiusTransform(options.getCornerRadius());
                bu.a(transform);
            }
            if (viewHolder instanceof bi) {
                bu.a((bi) viewHolder);
            } else if (viewHolder instanceof ImageView) {
                // Only the ImageView path forwards the callback; a library target gets no
                // callback.
                bu.a((ImageView) viewHolder, options.getCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortcut for the common case: URL plus placeholder, all other options at defaults.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView,
                                         int placeholder) {
        loadImage(context, imageView, new ImageOptionsBuilder()
                .setUrl(url)
                .setPlaceholder(placeholder)
                .build());
    }


}
