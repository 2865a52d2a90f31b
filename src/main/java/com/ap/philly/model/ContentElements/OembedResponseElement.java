/*
 * Holds an oEmbed subtype and the raw oEmbed payload, mapped by Gson from the JSON keys subtype
 * and raw_oembed.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OembedResponseElement extends StoryContentElement {

    @Expose
    @SerializedName("subtype")
    String subType;
    @Expose
    @SerializedName("raw_oembed")
    RawOembed rawOembed;

    /**
     * Never returns null: a missing payload is replaced by an empty RawOembed that is kept, so
     * later calls return the same object.
     */
    public RawOembed getRawOembeds() {
        if (rawOembed == null)
            rawOembed = new RawOembed();

        return rawOembed;
    }

    /**
     * null is accepted; the next getter call then creates a fresh empty instance.
     */
    public void setRawOembeds(RawOembed rawOembed) {
        this.rawOembed = rawOembed;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
