package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One subtitle file; url is where the player loads it from.
 */
@Parcel
public class Urls {

    @Expose
    @SerializedName("url")
    String url;

    public String getUrl() {
        return url;
    }
}
