/*
 * Holds one headline string from the JSON key "basic", parcelled by Headlines$$Parcelable; it
 * starts as an empty string, but setBasic can store null.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Headlines {

    @Expose
    @SerializedName("basic")
    String basic = "";

    /**
     * @return basic headlines
     */
    public String getBasic() {
        return basic;
    }

    /**
     * @param basic headlines to set
     */
    public void setBasic(String basic) {
        this.basic = basic;
    }
}
