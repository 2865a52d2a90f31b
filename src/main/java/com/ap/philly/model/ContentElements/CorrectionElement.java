package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Correction note. The factories replace textContent with the labelled blockquote HTML.
 */
public class CorrectionElement extends StoryContentElement {

    @Expose
    @SerializedName("correction_type")
    String correctionType;

    @Expose
    @SerializedName("text")
    String textContent;

    public String getCorrectionType() {
        return correctionType;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
