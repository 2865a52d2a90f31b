/*
 * Holds a TimeLine list and an expanded flag. The list starts empty, and getTimeLineList swaps a
 * null list, whether set directly or restored from a parcel, for a fresh empty list before
 * returning it.
 */
package com.ap.philly.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TimeLines {

    private List<TimeLine> timeLineList;
    private boolean isExpanded;

    public TimeLines() {
        timeLineList = new ArrayList<>();
    }

    public List<TimeLine> getTimeLineList() {

        if (timeLineList == null)
            timeLineList = new ArrayList<>();

        return timeLineList;
    }

    public void setTimeLineList(List<TimeLine> timeLineList) {
        this.timeLineList = timeLineList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
