package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Who distributes a story; its name goes with the article view event.
 */
@Parcel
public class Distributor {

    @Expose
    @SerializedName("name")
    String name;

    public Distributor() {
    }

    public Distributor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
