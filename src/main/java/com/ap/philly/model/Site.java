package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A site of the taxonomy; its additional properties hold the original site record.
 */
@Parcel
public class Site {

    @Expose
    @SerializedName("additional_properties")
    SiteAdditionalProperties additionalProperties;

    public SiteAdditionalProperties getAdditionalProperties() {
        return additionalProperties;
    }
}
