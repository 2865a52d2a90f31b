package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text, header and blockquote elements. The factories replace content with its HTML form; level
 * is the header level and 0 when absent.
 */
public class TextElement extends StoryContentElement {

    @Expose
    @SerializedName("content")
    String content;

    @Expose
    @SerializedName("level")
    int level;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }
}
