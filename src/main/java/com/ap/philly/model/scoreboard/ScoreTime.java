/*
 * Holds two ints, minutes and seconds, filled by Gson from JSON keys of the same names and read
 * directly by ScoreTime$$Parcelable.
 */
package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ScoreTime {
    @SerializedName("minutes")
    @Expose
    int minutes;
    @SerializedName("seconds")
    @Expose
    int seconds;

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

}
