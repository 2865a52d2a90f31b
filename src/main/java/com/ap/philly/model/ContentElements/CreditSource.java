package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One credited person or organisation of an image or video.
 */
@Parcel
public class CreditSource {

    @Expose
    @SerializedName("name")
    String name;

    public String getName() {
        return name;
    }
}
