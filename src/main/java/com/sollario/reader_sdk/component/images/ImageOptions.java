/*
 * Mutable holder of per-request image settings. It records whether the source is encrypted,
 * whether to use the memory cache or check for a downloaded copy, the resource ids and drawables
 * for placeholder, error and fallback states, and a ScaleType for each state.
 */
package com.sollario.reader_sdk.component.images;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sollario.reader_sdk.R;

public class ImageOptions {

    public String requestedPath;

    public boolean isEncrypted = false;
    public boolean useMemCache = true;
    public boolean checkForDownloaded = false;

    /**
     * Fallback and error default to the same drawable resource, while the placeholder defaults to
     * a transparent colour.
     */
    public int fallbackResource = R.drawable.ic_error_fallback;
    public int placeholderResource = android.R.color.transparent;
    public int errorResource = R.drawable.ic_error_fallback;

    public Drawable placeholder;
    public Drawable fallback;
    public Drawable error;

    public ImageView.ScaleType loadedScaleType;
    public ImageView.ScaleType placeholderScaleType;
    public ImageView.ScaleType errorScaleType;
    public ImageView.ScaleType mFallbackScaleType;

    public ImageOptions() {

    }

    /**
     * Copies all fourteen fields one by one. Drawable and ScaleType references are shared with the
     * source rather than cloned. A null argument throws NullPointerException. Any new field must
     * also be added here, or copies will get its default.
     */
    public ImageOptions(ImageOptions options) {
        this.isEncrypted = options.isEncrypted;
        this.useMemCache = options.useMemCache;
        this.checkForDownloaded = options.checkForDownloaded;
        this.fallbackResource = options.fallbackResource;
        this.placeholderResource = options.placeholderResource;
        this.errorResource = options.errorResource;
        this.requestedPath = options.requestedPath;
        this.placeholder = options.placeholder;
        this.fallback = options.fallback;
        this.error = options.error;
        this.loadedScaleType = options.loadedScaleType;
        this.placeholderScaleType = options.placeholderScaleType;
        this.errorScaleType = options.errorScaleType;
        this.mFallbackScaleType = options.mFallbackScaleType;
    }

}
