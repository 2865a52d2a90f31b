/*
 * Gson model for a gallery feed item: each field is filled from the snake_case JSON key named in
 * its @SerializedName, and @Expose only matters to a Gson built with
 * excludeFieldsWithoutExposeAnnotation. The class adds no behaviour beyond accessors: whatAmI
 * reports no FeedItemType and initialize does nothing, so nothing is derived after parsing.
 */
package com.ap.philly.model.feedItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Galleries extends FeedItem {

    @SerializedName("content_type")
    @Expose
    private String contentType;
    /**
     * Boolean and Integer wrapper fields stay null when their key is absent, so callers must tell
     * a missing value from false or zero.
     */
    @SerializedName("comments")
    @Expose
    private Boolean comments;
    @SerializedName("gallery_image_id")
    @Expose
    private Integer galleryImageId;
    @SerializedName("item_id")
    @Expose
    private Integer itemId;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("wss_path")
    @Expose
    private String wssPath;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * Single cover image; null when the response has no gallery_thumbnail object.
     */
    @SerializedName("gallery_thumbnail")
    @Expose
    private GalleryThumbnail galleryThumbnail;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("pubdate")
    @Expose
    private String pubdate;
    @SerializedName("section")
    @Expose
    private String section;
    /**
     * Starts as an empty list for an instance created with new; setGalleryDetails replaces the
     * reference without copying the list.
     */
    @SerializedName("gallery_details")
    @Expose
    private List<GalleryDetail> galleryDetails = new ArrayList<GalleryDetail>();

    /**
     * @return The comments
     */
    public Boolean getComments() {
        return comments;
    }

    /**
     * @param comments The comments
     */
    public void setComments(Boolean comments) {
        this.comments = comments;
    }

    /**
     *
     * @return
     *     The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     *
     * @param contentType
     *     The content_type
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @return The galleryImageId
     */
    public Integer getGalleryImageId() {
        return galleryImageId;
    }

    /**
     * @param galleryImageId The gallery_image_id
     */
    public void setGalleryImageId(Integer galleryImageId) {
        this.galleryImageId = galleryImageId;
    }

    /**
     * @return The itemId
     */
    public Integer getItemId() {
        return itemId;
    }

    /**
     * @param itemId The item_id
     */
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    /**
     * @return The link
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link The link
     */
    public void setLink(String link) {
        this.link = link;
    }


    public String getWssPath() {
        return wssPath;
    }

    public void setWssPath(String wssPath) {
        this.wssPath = wssPath;
    }

    /**
     * @return The source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source The source
     */
    public void setSource(String source) {
        this.source = source;
    }

    public GalleryThumbnail getGalleryThumbnail() {
        return galleryThumbnail;
    }


    public void setGalleryThumbnail(GalleryThumbnail galleryThumbnail) {
        this.galleryThumbnail = galleryThumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     *     The galleryDetails
     */
    public List<GalleryDetail> getGalleryDetails() {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return galleryDetails;
    }

    /**
     *
     * @param galleryDetails
     *     The gallery_details
     */
    public void setGalleryDetails(List<GalleryDetail> galleryDetails) {
        this.galleryDetails = galleryDetails;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    /**
     * True only for the same instance, so lookups that rely on equals match a
     * Galleries by identity.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    /**
     * Returns null rather than a FeedItemType, so code that switches on whatAmI must handle null
     * for galleries.
     */
    @Override
    public FeedItemType whatAmI() {
        return null;
    }

    /**
     * Empty: a parsed gallery gets no post-processing before use.
     */
    @Override
    public void initialize() {

    }
}
