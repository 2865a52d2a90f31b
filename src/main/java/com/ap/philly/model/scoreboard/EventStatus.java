/*
 * Holds a game's status, mapped from JSON by Gson and parcelled by EventStatus$$Parcelable. Two
 * getters adjust stored values on the way out, while their setters store values exactly as given.
 */
package com.ap.philly.model.scoreboard;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class EventStatus {

    @SerializedName("eventStatusId")
    @Expose
    int eventStatusId;

    @SerializedName("reason")
    @Expose
    String reason;

    @SerializedName("isActive")
    @Expose
    boolean isActive;

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("inning")
    @Expose
    int inning;

    @SerializedName("inningDivision")
    @Expose
    String inningDivision;

    @SerializedName("period")
    @Expose
    int period;

    public int getEventStatusId() {
        return eventStatusId;
    }

    public void setEventStatusId(int eventStatusId) {
        this.eventStatusId = eventStatusId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An inning of 0 falls back to the period, so inning 0 with period 2 returns 2; a nonzero
     * inning such as 7 is returned as is.
     */
    public int getInning() {
        if(this.inning == 0){
            return getPeriod();
        }
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }

    /**
     * Cuts the division to its first three characters, so "Bottom" becomes "Bot". Null, empty or
     * strings of three or fewer characters come back unchanged, and the stored value itself is
     * never shortened.
     */
    public String getInningDivision() {

        if (TextUtils.isEmpty(inningDivision) || inningDivision.length() <= 3)
            return inningDivision;

        return inningDivision.substring(0, 3);
    }

    public void setInningDivision(String inningDivision) {
        this.inningDivision = inningDivision;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
