package com.ap.philly.model.scoreboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * An editorial update shown under a scoreboard; content is HTML.
 */
@Parcel
public class InqUpdates {

    @Expose
    @SerializedName("heading")
    String heading;

    @Expose
    @SerializedName("content")
    String content;

    public String getHeading() {
        return heading;
    }

    public String getContent() {
        return content;
    }
}
