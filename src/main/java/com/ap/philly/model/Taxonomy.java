/*
 * Holds three lists, sites, auxiliaries and topics, which Gson fills from the JSON keys of the
 * same names and which Taxonomy$$Parcelable reads and assigns directly through the package-visible
 * fields.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Taxonomy {
    /**
     * The order of the fields here does not set the parcel order, because the wrapper writes
     * auxiliaries, then topics, then sites.
     */
    @Expose
    @SerializedName("sites")
    ArrayList<Site> sites;

    @Expose
    @SerializedName("auxiliaries")
    ArrayList<Auxiliary> auxiliaries;

    @Expose
    @SerializedName("topics")
    ArrayList<TaxonomyTopic> topics;

    public ArrayList<Site> getSites() {
        return sites;
    }

    public void setSites(ArrayList<Site> sites) {
        this.sites = sites;
    }

    public ArrayList<Auxiliary> getAuxiliaries() {
        return auxiliaries;
    }

    public void setAuxiliaries(ArrayList<Auxiliary> auxiliaries) {
        this.auxiliaries = auxiliaries;
    }

    public ArrayList<TaxonomyTopic> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<TaxonomyTopic> topics) {
        this.topics = topics;
    }
}
