package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Title and description of the site a story first appeared on, shown on its feed card.
 */
@Parcel
public class OriginalSite {

    @Expose
    @SerializedName("site_title")
    String siteTitle;

    @Expose
    @SerializedName("site_description")
    String siteDescription;

    public String getSiteTitle() {
        return siteTitle;
    }

    public String getSiteDescription() {
        return siteDescription;
    }
}
