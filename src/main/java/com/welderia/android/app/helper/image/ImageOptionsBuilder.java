/*
 * Collects image request settings and copies them into a new ImageOptions on build(). Only the URL
 * and the placeholder have setters, so every other field keeps its default: size 0, caching on,
 * corner radius -1 and no callback.
 */
package com.welderia.android.app.helper.image;

public class ImageOptionsBuilder {

    private int width = 0;
    private int height = 0;
    private String url;
    private int borderWidth;
    private boolean centerCrop = false;
    private boolean noCache = false;
    private int placeholder = -1;
    private int errorResource = -1;
    private ImageLoadCallback callback;
    private int cornerRadius = -1;


    /**
     * Each call creates a new ImageOptions, so one builder can produce several separate option
     * objects from the same settings.
     */
    public ImageOptions build() {
        ImageOptions options = new ImageOptions();
        options.url = this.url;
        options.width = this.width;
        options.height = this.height;
        options.borderWidth = this.borderWidth;
        options.placeholder = this.placeholder;
        options.noCache = this.noCache;
        options.centerCrop = this.centerCrop;
        options.callback = this.callback;
        options.errorResource = errorResource;
        options.cornerRadius = cornerRadius;
        return options;
    }

    /**
     * Setters return this so calls can be chained before build().
     */
    public ImageOptionsBuilder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }


    public ImageOptionsBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

}
