/*
 * Wraps one Taxonomy value, which Gson reads from the "taxonomy" JSON key and Parceler carries
 * through Metadata$$Parcelable.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Metadata {

    @SerializedName("taxonomy")
    @Expose
    Taxonomy taxonomy;

    public Taxonomy getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(Taxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }
}
