package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class ImageAdditionalProperties {

    /**
     * The JSON key is "mime_type"; the field and accessor keep the name mineType.
     */
    @Expose
    @SerializedName("mime_type")
    String mineType;
    @Expose
    @SerializedName("originalName")
    String originalName;
    @Expose
    @SerializedName("originalUrl")
    String originalUrl;
    @Expose
    @SerializedName("proxyUrl")
    String proxyUrl;
    @Expose
    @SerializedName("published")
    boolean published;
    @Expose
    @SerializedName("restricted")
    boolean restricted;
    /**
     * Boxed so a missing "version" stays null and is parcelled as absent.
     */
    @Expose
    @SerializedName("version")
    Integer version;
    @Expose
    @SerializedName("resizeUrl")
    String resizeUrl;
    @Expose
    @SerializedName("link")
    String link;
    /**
     * Starts empty, but Gson or a null from the parcel can replace it with null.
     */
    @Expose
    @SerializedName("galleries")
    ArrayList<Galleries> galleries = new ArrayList<Galleries>();

    public ArrayList<Galleries> getGalleries() {
        return galleries;
    }

    public void setGalleries(ArrayList<Galleries> galleries) {
        this.galleries = galleries;
    }

    /**
     * @return mine type i.e. image/jpeg
     */
    public String getMineType() {
        return mineType;
    }

    /**
     * @param mineType -  sets mine type
     */
    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    /**
     * @return - original name of image
     */
    public String getOriginalName() {
        return originalName;
    }

    /**
     * @param originalName - sets original name of the image
     */
    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    /**
     * @return - original url of the image
     */
    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * @param originalUrl - sets original url of the image
     */
    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * @return - proxy url of thr image
     */
    public String getProxyUrl() {
        return proxyUrl;
    }

    /**
     * @param proxyUrl - sets the proxy url of the image
     */
    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    /**
     * @return - image is published or not
     */
    public boolean isPublished() {
        return published;
    }

    /**
     * @param published - sets the image is published or not
     */
    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * @return - the resized url of the image
     */
    public String getResizeUrl() {
        return resizeUrl;
    }

    /**
     * @param resizeUrl - sets the resized url of the image
     */
    public void setResizeUrl(String resizeUrl) {
        this.resizeUrl = resizeUrl;
    }

    /**
     * @return - image is restricted or not
     */
    public boolean isRestricted() {
        return restricted;
    }

    /**
     * @param restricted - sets the image is restricted or not
     */
    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    /**
     * @return - the version(incremental)of the image
     */
    public int getVersion() {
        return version == null ? 0 : version;
    }

    /**
     * @param version - sets the version(incremental)of the image
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @return - the link url of the image
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link - sets the link url of the image
     */
    public void setLink(String link) {
        this.link = link;
    }
}
