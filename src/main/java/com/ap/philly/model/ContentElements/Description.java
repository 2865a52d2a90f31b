/*
 * Holds one text value, basic, filled from the JSON key "basic" by Gson. getBasic turns null into
 * an empty string.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Description {
    @Expose
    @SerializedName("basic")
    String basic;

    public String getBasic() {
        return basic == null ? "" : basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }
}
