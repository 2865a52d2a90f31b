/*
 * Holds a video's source system, mapped from JSON "system". getSystem turns null into "" and
 * stores it, so later parcel writes send "" as well.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VideoSource {

    @Expose
    @SerializedName("system")
    String system;

    public String getSystem() {
        if (system == null) {
            system = "";
            return system;
        } else {
            return system;
        }

    }

    public void setSystem(String system) {
        this.system = system;
    }

}
