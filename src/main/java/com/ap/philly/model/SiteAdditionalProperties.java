package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Additional properties of a taxonomy site.
 */
@Parcel
public class SiteAdditionalProperties {

    @Expose
    @SerializedName("original")
    Original original;

    public Original getOriginal() {
        return original;
    }
}
