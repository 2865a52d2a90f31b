/*
 * Holds a video's id and category, read by Gson from JSON and passed across Parcels by
 * VideoAdditionalProperties$$Parcelable, which uses the package-private fields directly.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VideoAdditionalProperties {
    @Expose
    @SerializedName("videoId")
    String videoId;

    @Expose
    @SerializedName("videoCategory")
    String videoCategory;


    /**
     * Returns "" in place of null, so callers get a string even when the JSON lacked the key or
     * null was set; the field itself may still hold null.
     */
    public String getVideoId() {
        return videoId == null ? "" : videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCategory() {
        return videoCategory == null ? "" : videoCategory;
    }

    public void setVideoCategory(String videoCategory) {
        this.videoCategory = videoCategory;
    }
}
