/*
 * Holds a titled list of link items plus a boolean flag, with Gson mappings for title and items.
 * Marked for Parceler; LinkListElement$$Parcelable carries it through parcels.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class LinkListElement extends StoryContentElement {

    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("items")
    ArrayList<InterstitialLinkElement> items = new ArrayList<>();
    /**
     * Private, so the parcel wrapper reaches it by reflection, using this exact field name.
     */
    private boolean isLostToCoronavirusTag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<InterstitialLinkElement> getItems() {
        return items;
    }

    public void setItems(ArrayList<InterstitialLinkElement> items) {
        this.items = items;
    }

    public boolean isLostToCoronavirusTag() {
        return isLostToCoronavirusTag;
    }

    public void setLostToCoronavirusTag(boolean lostToCoronavirusTag) {
        isLostToCoronavirusTag = lostToCoronavirusTag;
    }
}
