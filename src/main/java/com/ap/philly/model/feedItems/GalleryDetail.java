/*
 * Gson model for one image of a gallery, holding its title, credit, caption, height and width read
 * from the gallery_image_* keys, with plain accessors only. The fields have package-private
 * access, so code in this package can read and write them directly without the getters and
 * setters.
 */
package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryDetail {

    /**
     * Text fields are stored exactly as received; markup or empty strings pass through unchanged.
     */
    @SerializedName("gallery_image_title")
    @Expose
    String galleryImageTitle;
    @SerializedName("gallery_image_credit")
    @Expose
    String galleryImageCredit;
    @SerializedName("gallery_image_caption")
    @Expose
    String galleryImageCaption;
    /**
     * Height and width are Integer wrappers that stay null when the key is absent, so unboxing
     * them without a check throws NullPointerException.
     */
    @SerializedName("gallery_image_height")
    @Expose
    Integer galleryImageHeight;
    @SerializedName("gallery_image_width")
    @Expose
    Integer galleryImageWidth;

    /**
     * @return gallery_image_title
     */
    public String getGalleryImageTitle() {
        return galleryImageTitle;
    }

    /**
     * @param galleryImageTitle
     */
    public void setGalleryImageTitle(String galleryImageTitle) {
        this.galleryImageTitle = galleryImageTitle;
    }

    /**
     * @return gallery_image_credit
     */
    public String getGalleryImageCredit() {
        return galleryImageCredit;
    }

    /**
     * @param galleryImageCredit
     */
    public void setGalleryImageCredit(String galleryImageCredit) {
        this.galleryImageCredit = galleryImageCredit;
    }

    /**
     * @return gallery_image_caption
     */
    public String getGalleryImageCaption() {
        return galleryImageCaption;
    }

    /**
     * @param galleryImageCaption
     */
    public void setGalleryImageCaption(String galleryImageCaption) {
        this.galleryImageCaption = galleryImageCaption;
    }

    /**
     * @return galleryImageHeight
     */
    public Integer getGalleryImageHeight() {
        return galleryImageHeight;
    }

    /**
     * @param galleryImageHeight
     */
    public void setGalleryImageHeight(Integer galleryImageHeight) {
        this.galleryImageHeight = galleryImageHeight;
    }

    /**
     * @return galleryImageWidth
     */
    public Integer getGalleryImageWidth() {
        return galleryImageWidth;
    }

    /**
     * @param galleryImageWidth
     */
    public void setGalleryImageWidth(Integer galleryImageWidth) {
        this.galleryImageWidth = galleryImageWidth;
    }
}
