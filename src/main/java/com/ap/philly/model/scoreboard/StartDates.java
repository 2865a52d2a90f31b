/*
 * Wraps the list of StartDate entries that Gson maps from the JSON key startDate. The list is null
 * when that key is missing.
 */
package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class StartDates {
    @SerializedName("startDate")
    @Expose
    ArrayList<StartDate> startDates;

    public ArrayList<StartDate> getStartDates() {
        return startDates;
    }

    public void setStartDates(ArrayList<StartDate> startDates) {
        this.startDates = startDates;
    }
}
