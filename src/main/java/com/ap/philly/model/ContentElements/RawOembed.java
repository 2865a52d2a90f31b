package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The embed of an oembed element. html is the provider's markup as received; content has no JSON
 * key and holds the prepared HTML that the factories store.
 */
public class RawOembed {

    @Expose
    @SerializedName("html")
    String html;

    String content;

    public String getHtml() {
        return html;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
