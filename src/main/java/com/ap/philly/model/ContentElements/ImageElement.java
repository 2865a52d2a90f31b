package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Gson/Parceler model for an image in a story, holding credits, metadata and dimensions.
 */
@Parcel
public class ImageElement extends StoryContentElement {


    @Expose
    @SerializedName("credits")
    ImageCredits imageCredits;
    @Expose
    @SerializedName("additional_properties")
    ImageAdditionalProperties imageAdditionalProperties;
    /**
     * Boxed so a missing dimension stays null; the getters then substitute 1.
     */
    @Expose
    @SerializedName("height")
    Integer height;
    @Expose
    @SerializedName("width")
    Integer width;
    /**
     * caption and url default to empty strings but can still be set to null by Gson, the setters
     * or the parcel.
     */
    @Expose
    @SerializedName("caption")
    String caption = "";
    @Expose
    @SerializedName("alignment")
    String alignment;
    @Expose
    @SerializedName("url")
    String url = "";

    /**
     * @return caption of image
     */
    public String getCaption() {
        return caption;
    }

    /**
     * @param caption - sets the image caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }
    /**
     * @return -image credit object
     */
    public ImageCredits getImageCredits() {
        return imageCredits;
    }

    /**
     * @return - height of the image
     */
    public Integer getHeight() {
        return height == null ? 1 : height;
    }

    /**
     * @param height - sets the height of the image
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * @return -url of the image
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url -sets the image url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return width of image
     */
    public Integer getWidth() {
        return width == null ? 1 : width;
    }

    /**
     * @param width -sets the image width
     */
    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * @return - the alignment of the image
     */
    public String getAlignment() {
        return alignment;
    }

    /**
     * @param alignment - sets the image alignment
     */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    /**
     * @return -image additional properties object
     */
    public ImageAdditionalProperties getImageAdditionalProperties() {
        return imageAdditionalProperties;
    }

    /**
     * @param imageAdditionalProperties -sets image additional properties
     */
    public void setImageAdditionalProperties(ImageAdditionalProperties imageAdditionalProperties) {
        this.imageAdditionalProperties = imageAdditionalProperties;
    }

}
