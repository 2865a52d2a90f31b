/*
 * Holds the featured youtube, video and gallery elements of one content item, filled by Gson from
 * JSON keys of the same names and passed between Android components through its Parceler wrapper.
 */
package com.ap.philly.model;

import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.ContentElements.YoutubeElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FeaturedItems {
    /**
     * The Parcelable wrapper also reads and writes these fields by their names, so renaming one
     * requires matching the strings there.
     */
    @SerializedName("youtube")
    @Expose
    private YoutubeElement youtube;
    @SerializedName("video")
    @Expose
    private VideoElement video;
    @SerializedName("gallery")
    @Expose
    private GalleriesElement gallery;

    public VideoElement getVideo() {
        return video;
    }

    public void setVideo(VideoElement video) {
        this.video = video;
    }

    public GalleriesElement getGallery() {
        return gallery;
    }

    public void setGallery(GalleriesElement gallery) {
        this.gallery = gallery;
    }

    public YoutubeElement getYoutube() {
        return youtube;
    }

    public void setYoutube(YoutubeElement youtube) {
        this.youtube = youtube;
    }
}
