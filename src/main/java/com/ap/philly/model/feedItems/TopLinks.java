package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A search suggestion. query has no JSON key: it is the search text that produced the
 * suggestion.
 */
@Parcel
public class TopLinks {

    @Expose
    @SerializedName("headline")
    String headline;

    @Expose
    @SerializedName("description")
    String description;

    @Expose
    @SerializedName("buttonText")
    String buttonText;

    @Expose
    @SerializedName("link")
    String link;

    String query;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getLink() {
        return link;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
