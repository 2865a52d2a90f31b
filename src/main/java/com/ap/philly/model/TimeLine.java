/*
 * Holds one timeline entry as three Strings, an id, a URL and content, set through the public
 * constructor or the setters. TimeLine$$Parcelable calls the private no-argument constructor
 * reflectively and fills the fields by name, so renaming a field breaks parcelling.
 */
package com.ap.philly.model;

import org.parceler.Parcel;

@Parcel
public class TimeLine {
    private String timelineId;
    private String timelineUrl;
    private String timelineContent;

    private TimeLine(){}

    /**
     * The arguments come as id, content, url, which is not the order in which the fields are
     * parcelled.
     */
    public TimeLine(String timelineId, String timelineContent, String timelineUrl)
    {
        this.timelineId = timelineId;
        this.timelineContent = timelineContent;
        this.timelineUrl = timelineUrl;
    }

    public String getTimelineId() {
        return timelineId;
    }

    public void setTimelineId(String timelineId) {
        this.timelineId = timelineId;
    }

    public String getTimelineUrl() {
        return timelineUrl;
    }

    public void setTimelineUrl(String timelineUrl) {
        this.timelineUrl = timelineUrl;
    }

    public String getTimelineContent() {
        return timelineContent;
    }

    public void setTimelineContent(String timelineContent) {
        this.timelineContent = timelineContent;
    }
}
