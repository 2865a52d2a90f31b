/*
 * Holds one scoreboard feed entry, mapped from JSON by Gson: the game's status, teams, update
 * lists, start and suspended-resume dates, and scoring summaries. It also carries a label, a flag
 * and an index that are set through setters. ScoreBoard$$Parcelable parcels every one of these
 * fields, including the private index through reflection.
 */
package com.ap.philly.model.scoreboard;

import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class ScoreBoard extends FeedItem {


    @Expose
    @SerializedName("eventStatus")
    EventStatus eventStatus;

    @Expose
    @SerializedName("isDoubleheader")
    boolean isDoubleheader;

    @Expose
    @SerializedName("teams")
    ArrayList<Teams> teams;

    @Expose
    @SerializedName("inqUpdates")
    ArrayList<InqUpdates> inqUpdates;

    /**
     * The JSON key startDate fills this list, which is named startDates in code.
     */
    @Expose
    @SerializedName("startDate")
    ArrayList<StartDate> startDates;

    @Expose
    @SerializedName("suspendedResumeDate")
    ArrayList<StartDate> suspendedResumeDate;


    @Expose
    @SerializedName("scoringSummaries")
    ArrayList<ScoringSummaries> scoringSummaries;


    /**
     * Starts at -1 until set, so an unset id is told apart from an id of 0.
     */
    @Expose
    @SerializedName("statsEventId")
    int statsEventId = -1;


    /**
     * scoreBoardLabel, isAddGAmeCenter and index carry no SerializedName keys; they are set
     * through their setters, yet still go through the parcel with the other fields.
     */
    String scoreBoardLabel;

    boolean isAddGAmeCenter = false;

    private int index = 0;

    @Override
    public FeedItemType whatAmI() {
        return FeedItemType.SCORE_BOARDS;
    }

    public int getStatsEventId() {
        return statsEventId;
    }

    public void setStatsEventId(int statsEventId) {
        this.statsEventId = statsEventId;
    }

    /**
     * Lazily creates and keeps an empty EventStatus, so callers never get null. Its ints start at
     * 0, so getInning on it returns 0.
     */
    public EventStatus getEventStatus() {
        if (eventStatus == null) {
            eventStatus = new EventStatus();
        }
        return eventStatus;
    }

    public void setEventStatus(EventStatus eventStatus) {
        this.eventStatus = eventStatus;
    }

    public boolean isDoubleheader() {
        return isDoubleheader;
    }

    public void setDoubleheader(boolean doubleheader) {
        isDoubleheader = doubleheader;
    }

    /**
     * Unlike getEventStatus, the list getters return null when the JSON lacked the array, so
     * callers must check before iterating.
     */
    public ArrayList<Teams> getTeams() {
        return teams;
    }

    public void setTeams(ArrayList<Teams> teams) {
        this.teams = teams;
    }

    public ArrayList<InqUpdates> getInqUpdates() {
        return inqUpdates;
    }

    public void setInqUpdates(ArrayList<InqUpdates> inqUpdates) {
        this.inqUpdates = inqUpdates;
    }

    public ArrayList<StartDate> getStartDates() {
        return startDates;
    }

    public void setStartDates(ArrayList<StartDate> startDates) {
        this.startDates = startDates;
    }

    public ArrayList<StartDate> getSuspendedResumeDate() {
        return suspendedResumeDate;
    }

    public void setSuspendedResumeDate(ArrayList<StartDate> suspendedResumeDate) {
        this.suspendedResumeDate = suspendedResumeDate;
    }

    public String getScoreBoardLabel() {
        return scoreBoardLabel;
    }

    public void setScoreBoardLabel(String scoreBoardLabel) {
        this.scoreBoardLabel = scoreBoardLabel;
    }

    public boolean isAddGAmeCenter() {
        return isAddGAmeCenter;
    }

    public void setAddGAmeCenter(boolean addGAmeCenter) {
        isAddGAmeCenter = addGAmeCenter;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<ScoringSummaries> getScoringSummaries() {
        return scoringSummaries;
    }

    public void setScoringSummaries(ArrayList<ScoringSummaries> scoringSummaries) {
        this.scoringSummaries = scoringSummaries;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public void initialize() {

    }


}
