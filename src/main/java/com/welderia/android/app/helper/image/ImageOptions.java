/*
 * Holds the values for one image request. ImageOptionsBuilder in the same package fills the fields
 * directly, and ImageLoader reads them through the getters.
 */
package com.welderia.android.app.helper.image;

public class ImageOptions {
    int width = 0;
    int height = 0;
    String url;
    int borderWidth;
    boolean centerCrop = false;
    boolean noCache = false;
    int placeholder = -1;
    int errorResource = -1;
    ImageLoadCallback callback;
    int cornerRadius = -1;

    /**
     * Treats 0 and -1 as no resource. -1 is the default for placeholder and errorResource, so an
     * unset placeholder is skipped.
     */
    public static boolean isSet(int resId) {
        if (resId == 0 || resId == -1) {
            return false;
        }
        return true;
    }


    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public ImageLoadCallback getCallback() {
        return callback;
    }
}
