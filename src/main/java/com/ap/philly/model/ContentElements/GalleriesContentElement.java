package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One photo of a gallery. isAds has no JSON key: it marks the ad slots the feed inserts between
 * photos.
 */
@Parcel
public class GalleriesContentElement {

    @Expose
    @SerializedName("url")
    String url;

    @Expose
    @SerializedName("caption")
    String caption;

    boolean isAds;

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }
}
