package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One team of a scoreboard game. logos holds image urls; the card shows the first.
 */
@Parcel
public class Teams {

    @Expose
    @SerializedName("abbreviation")
    String abbreviation;

    @Expose
    @SerializedName("score")
    int score;

    @Expose
    @SerializedName("isWinner")
    boolean isWinner;

    @Expose
    @SerializedName("logos")
    String[] logos;

    @Expose
    @SerializedName("record")
    Record record;

    @Expose
    @SerializedName("linescoreTotals")
    LinescoreTotals linescoreTotals;

    @Expose
    @SerializedName("teamLocationType")
    TeamLocationType teamLocationType;

    public String getAbbreviation() {
        return abbreviation;
    }

    public int getScore() {
        return score;
    }

    public String[] getLogos() {
        return logos;
    }

    public Record getRecord() {
        return record;
    }

    public LinescoreTotals getLinescoreTotals() {
        return linescoreTotals;
    }

    public TeamLocationType getTeamLocationType() {
        return teamLocationType;
    }

    public boolean isWinner() {
        return isWinner;
    }
}
