package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A team's line score totals; the scoreboard shows runs in place of the plain score.
 */
@Parcel
public class LinescoreTotals {

    @Expose
    @SerializedName("runs")
    int runs;

    public int getRuns() {
        return runs;
    }
}
