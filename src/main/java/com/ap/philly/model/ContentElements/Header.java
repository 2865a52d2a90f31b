package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One table header cell; content is the cell's text or HTML.
 */
public class Header {

    @Expose
    @SerializedName("content")
    String content;

    public String getContent() {
        return content;
    }
}
