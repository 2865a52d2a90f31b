package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A team's season record.
 */
@Parcel
public class Record {

    @Expose
    @SerializedName("wins")
    int win;

    @Expose
    @SerializedName("losses")
    int losses;

    public int getWin() {
        return win;
    }

    public int getLosses() {
        return losses;
    }
}
