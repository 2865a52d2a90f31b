package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The featured image of a gallery, used as the gallery's card photo.
 */
@Parcel
public class FeatureGalleryImage {

    @Expose
    @SerializedName("url")
    String url;

    @Expose
    @SerializedName("caption")
    String caption;

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }
}
