package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Where a video comes from; its category and mode go with the video analytics events.
 */
@Parcel
public class VideoDistributor {

    @Expose
    @SerializedName("category")
    String category;

    @Expose
    @SerializedName("mode")
    String mode;

    public String getCategory() {
        return category;
    }

    public String getMode() {
        return mode;
    }
}
