/*
 * Holds two lists of credit sources taken from the JSON keys "by" and "affiliation". Both start as
 * empty lists, so the getters return null only when something, such as parcel reading of a null
 * list, stores null.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class ImageCredits {

    @Expose
    @SerializedName("by")
    ArrayList<CreditSource> creditBy = new ArrayList<CreditSource>();
    @Expose
    @SerializedName("affiliation")
    ArrayList<CreditSource> affiliation = new ArrayList<CreditSource>();
    /**
     * @return
     * The affiliation
     */
    public ArrayList<CreditSource> getAffiliation() {
        return affiliation;
    }


    /**
     *
     * @return
     * The creditBy
     */
    public ArrayList<CreditSource> getCreditBy(){
        return creditBy;
    }
}
