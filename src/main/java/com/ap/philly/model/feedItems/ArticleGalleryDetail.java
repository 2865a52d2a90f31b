/*
 * Holds one gallery image entry: title, credit, pixel height and width, URL and caption are bound
 * to JSON keys by Gson, and there is also an id, an ad unit and two flags. The @Parcel annotation
 * lets Parceler's wrapper read and assign the package-private fields directly. The text fields
 * start as empty strings, so an instance built with the no-arg constructor has non-null text until
 * something sets it, while height and width stay null when no value was given.
 */
package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ArticleGalleryDetail {
    @Expose
    @SerializedName("gallery_image_title")
    String galleryImageTitle="";
    @Expose
    @SerializedName("gallery_image_credit")
    String galleryImageCredit="";
    @Expose
    @SerializedName("gallery_image_height")
    Integer galleryImageHeight;
    @Expose
    @SerializedName("gallery_image_width")
    Integer galleryImageWidth;
    @Expose
    @SerializedName("gallery_image_url")
    String galleryImageUrl="";
    @Expose
    @SerializedName("gallery_image_caption")
    String galleryImageCaption="";
    /**
     * Carries no JSON annotations; it is set through setAds or restored from a parcel.
     */
    boolean isAds = false;

    public String getAdsUnit() {
        return adsUnit;
    }

    public void setAdsUnit(String adsUnit) {
        this.adsUnit = adsUnit;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    boolean isFireFB = false;

    public boolean isFireFB() {
        return isFireFB;
    }

    public void setFireFB(boolean fireFB) {
        isFireFB = fireFB;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;

    }

    String id;

    String adsUnit;

    public String getGalleryImageTitle() {
        return galleryImageTitle;
    }

    public void setGalleryImageTitle(String galleryImageTitle) {
        this.galleryImageTitle = galleryImageTitle;
    }

    public String getGalleryImageCredit() {
        return galleryImageCredit;
    }

    public void setGalleryImageCredit(String galleryImageCredit) {
        this.galleryImageCredit = galleryImageCredit;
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

    /**
     * The no-arg constructor is the one Parceler's read uses before it fills in each field.
     */
    public ArticleGalleryDetail() {}


    /**
     * Reads a Parcel in its own order (id, title, credit, height, width, url, caption, isAds,
     * isFireFB, adsUnit), which differs from the wrapper's order, so the two formats cannot read
     * each other's output. Parcel.readBoolean needs API level 29 or later.
     */
    protected ArticleGalleryDetail(android.os.Parcel in) {
        this.id = in.readString();
        this.galleryImageTitle = in.readString();
        this.galleryImageCredit = in.readString();
        this.galleryImageHeight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.galleryImageWidth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.galleryImageUrl = in.readString();
        this.galleryImageCaption = in.readString();
        this.isAds = in.readBoolean();
        this.isFireFB = in.readBoolean();
        this.adsUnit = in.readString();
    }

}
