/*
 * Gson model for a gallery's thumbnail image: the image URL plus the same credit, caption, height
 * and width keys that GalleryDetail reads, with plain accessors.
 */
package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryThumbnail {
    /**
     * The one key GalleryDetail lacks; the URL is stored as given, with no check on its form.
     */
    @SerializedName("gallery_image_url")
    @Expose
    String galleryImageUrl;

    @SerializedName("gallery_image_credit")
    @Expose
    String galleryImageCredit;

    @SerializedName("gallery_image_caption")
    @Expose
    String galleryImageCaption;

    /**
     * Height and width are nullable Integer wrappers, null when the JSON omits them.
     */
    @SerializedName("gallery_image_height")
    @Expose
    Integer galleryImageHeight;

    @SerializedName("gallery_image_width")
    @Expose
    Integer galleryImageWidth;

    public String getGalleryImageCredit() {
        return galleryImageCredit;
    }

    public void setGalleryImageCredit(String galleryImageCredit) {
        this.galleryImageCredit = galleryImageCredit;
    }

    public String getGalleryImageUrl() {
        return galleryImageUrl;
    }

    public void setGalleryImageUrl(String galleryImageUrl) {
        this.galleryImageUrl = galleryImageUrl;
    }

    public String getGalleryImageCaption() {
        return galleryImageCaption;
    }

    public void setGalleryImageCaption(String galleryImageCaption) {
        this.galleryImageCaption = galleryImageCaption;
    }

    public Integer getGalleryImageHeight() {
        return galleryImageHeight;
    }

    public void setGalleryImageHeight(Integer galleryImageHeight) {
        this.galleryImageHeight = galleryImageHeight;
    }

    public Integer getGalleryImageWidth() {
        return galleryImageWidth;
    }

    public void setGalleryImageWidth(Integer galleryImageWidth) {
        this.galleryImageWidth = galleryImageWidth;
    }
}
