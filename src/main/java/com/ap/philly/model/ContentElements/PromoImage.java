package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The still image shown for a video before it plays.
 */
@Parcel
public class PromoImage {

    @Expose
    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
