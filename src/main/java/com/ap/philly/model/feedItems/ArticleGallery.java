/*
 * Holds one article gallery, meaning its detail list, title and optional image id, as Gson reads
 * it from JSON and as the Parceler wrapper writes it to a Parcel.
 */
package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ArticleGallery {

    /**
     * Starts as an empty list, but it can become null through the setter or when a parcel holds -1
     * for its size.
     */
    @SerializedName("gallery_details")
    @Expose
    List<ArticleGalleryDetail> galleryDetails = new ArrayList<>();

    @SerializedName("gallery_image_title")
    @Expose
    String galleryImageTitle;

    public String getGalleryImageTitle() {
        return galleryImageTitle;
    }

    public void setGalleryImageTitle(String galleryImageTitle) {
        this.galleryImageTitle = galleryImageTitle;
    }

    public Integer getGalleryImageId() {
        return galleryImageId;
    }

    public void setGalleryImageId(Integer galleryImageId) {
        this.galleryImageId = galleryImageId;
    }

    /**
     * Kept as a boxed Integer, so a missing id stays null; the parcel wrapper keeps that null with
     * a -1 marker.
     */
    @SerializedName("gallery_image_id")
    @Expose
    Integer galleryImageId;


    /**
     * Package-private, unlike the other accessors, so only code in this package can read the list
     * through it.
     */
    List<ArticleGalleryDetail> getGalleryDetails() {
        return galleryDetails;
    }

    public void setGalleryDetails(List<ArticleGalleryDetail> galleryDetails) {
        this.galleryDetails = galleryDetails;
    }
}
