/*
 * Holds one photo-of-the-day feed entry, mapped from JSON by Gson's SerializedName keys and
 * parcelled through PhotoOfTheDay$$Parcelable, which reads and writes these package-private fields
 * directly rather than through the accessors.
 */
package com.ap.philly.model.photoOfTheDay;

import com.ap.philly.model.ContentElements.GalleriesContentElement;
import com.ap.philly.model.ContentElements.Headlines;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class PhotoOfTheDay extends FeedItem {

    /**
     * id and type start as empty strings, so a model whose values were never set returns ""
     * instead of null.
     */
    @SerializedName("id")
    @Expose
    String id = "";

    @SerializedName("type")
    @Expose
    String type = "";

    @SerializedName("featured_image")
    @Expose
    GalleriesContentElement featurePhotoOfTheDayImage;

    /**
     * Filled from the JSON content_elements array; it may stay null until getPhotoElements is
     * called.
     */
    @SerializedName("content_elements")
    @Expose
    ArrayList<GalleriesContentElement> photoElements;

    @SerializedName("headlines")
    @Expose
    Headlines headlines;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Lazily creates and keeps an empty list, so the result is never null and callers can add to
     * it. A later parcel write then records a count of 0 instead of -1.
     */
    public ArrayList<GalleriesContentElement> getPhotoElements() {
        if (photoElements == null) {
            photoElements = new ArrayList<>();
        }

        return photoElements;
    }

    public void setPhotoElements(ArrayList<GalleriesContentElement> photoElements) {
        this.photoElements = photoElements;
    }

    public Headlines getHeadlines() {
        return headlines;
    }

    public void setHeadlines(Headlines headlines) {
        this.headlines = headlines;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GalleriesContentElement getFeaturePhotoOfTheDayImage() {
        return featurePhotoOfTheDayImage;
    }

    public void setFeaturePhotoOfTheDayImage(GalleriesContentElement featurePhotoOfTheDayImage) {
        this.featurePhotoOfTheDayImage = featurePhotoOfTheDayImage;
    }

    @Override
    public FeedItemType whatAmI() {
        return FeedItemType.PHOTO_TODAY;
    }


    @Override
    public void initialize() {

    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
