package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The basic promo image of a story or gallery.
 */
@Parcel
public class BasicItem {

    @Expose
    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
