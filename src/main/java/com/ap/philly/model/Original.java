/*
 * Holds one site value, filled by Gson from the JSON "site" key and copied through Parceler's
 * wrapper.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Original {

    @SerializedName("site")
    @Expose
    OriginalSite site;

    public OriginalSite getSite() {
        return site;
    }

    public void setSite(OriginalSite site) {
        this.site = site;
    }
}
