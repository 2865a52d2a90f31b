package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Base of the story body elements. The factories set type from the element's "type" key after
 * mapping; an element of an unknown type stays a bare StoryContentElement.
 */
@Parcel
public class StoryContentElement {

    /**
     * Mapped from "_id", since VideoElement maps its own "id" key.
     */
    @Expose
    @SerializedName("_id")
    String id;

    @Expose
    @SerializedName("type")
    String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
