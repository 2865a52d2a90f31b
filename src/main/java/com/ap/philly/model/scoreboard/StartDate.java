/*
 * Holds a date as a full string and a dateType string, both filled by Gson from JSON keys of the
 * same names.
 */
package com.ap.philly.model.scoreboard;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StartDate {
    @SerializedName("full")
    @Expose
    String full;
    @SerializedName("dateType")
    @Expose
    String dateType;

    /**
     * Null and empty values both come back as "", so callers never get null here, while
     * getDateType returns the raw value.
     */
    public String getFull() {
        if(TextUtils.isEmpty(full))
            return "";
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}
