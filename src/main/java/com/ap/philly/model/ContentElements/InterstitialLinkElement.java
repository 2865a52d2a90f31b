package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * interstitial element
 */
public class InterstitialLinkElement extends StoryContentElement {
    @Expose
    @SerializedName("content")
    String content;
    @Expose
    @SerializedName("url")
    String url;

    /**
     * Null when the JSON has no "additional_properties" key.
     */
    @Expose
    @SerializedName("additional_properties")
    InterstitialLinkAdditionalProperties additionalProperties;

    /**
     * @return - the link text
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content -sets the link text
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return - the additionalProperties object in  interstitial links
     */
    public InterstitialLinkAdditionalProperties getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * @param additionalProperties - sets the additionalProperties object in  interstitial links
     */
    public void setAdditionalProperties(InterstitialLinkAdditionalProperties additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return -the url of the interstitial link
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url- sets the url of the interstitial link
     */
    public void setUrl(String url) {
        this.url = url;
    }


}
