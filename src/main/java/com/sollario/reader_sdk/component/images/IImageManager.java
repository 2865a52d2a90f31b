/*
 * Declares the contract for loading images into an ImageView, tinting them, downloading raw bytes
 * and resolving drawables. Results that carry bytes come back through
 * IContentManager.IContentListener<ByteContent>. Placeholder, error and fallback images each pair
 * a URL setter and getter with a load method that takes a listener and a nullable getter for the
 * resulting Drawable.
 */
package com.sollario.reader_sdk.component.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ByteContent;

public interface IImageManager {
    void loadImage(ImageView iv, String imageUrl);
    void loadImage(ImageView iv, String originalUrl, IContentManager.IContentListener<ByteContent> listener);
    /**
     * ImageOptions carries the placeholder, error and fallback drawables or resource ids for one
     * request, plus scale types and caching flags.
     */
    void loadImage(ImageView iv, String imageUrl, ImageOptions options);
    void loadImage(ImageView iv, String imageUrl, ImageOptions options, IContentManager.IContentListener<ByteContent> listener);

    void tint(ImageView iv, @ColorInt int tintColor);

    void downloadImage(Context c, String originalUrl, IContentManager.IContentListener<ByteContent> listener);

    /**
     * Takes Glide RequestOptions and a Glide RequestListener, so the outcome arrives on that
     * listener rather than on an IContentListener.
     */
    void loadBytesAsDrawable(byte[] bytes, RequestOptions requestOptions, RequestListener<Drawable> requestListener);

    /**
     * Both overloads are marked nullable, so callers must check the result before using it.
     */
    @Nullable Drawable getDrawable(Context c, String resourceIdString);
    @Nullable Drawable getDrawable(Context c, String resourceIdString, IContentManager.IContentListener<ByteContent> listener);

    void setPlaceHolderUrl(String placeHolderUrl);
    String getPlaceHolderUrl();

    void loadPlaceHolder(IContentManager.IContentListener<ByteContent> listener);
    @Nullable Drawable getPlaceHolderDrawable();

    void setErrorUrl(String errorUrl);
    String getErrorUrl();

    void loadErrorDrawable(IContentManager.IContentListener<ByteContent> listener);
    @Nullable Drawable getErrorDrawable();

    void setFallbackUrl(String fallbackUrl);
    String getFallbackUrl();

    void loadFallbackDrawable(IContentManager.IContentListener<ByteContent> listener);
    @Nullable Drawable getFallbackDrawable();
}
