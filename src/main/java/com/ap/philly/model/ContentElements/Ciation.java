package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The citation of a quote element; content is the attribution text.
 */
public class Ciation {

    @Expose
    @SerializedName("content")
    String content;

    public String getContent() {
        return content;
    }
}
