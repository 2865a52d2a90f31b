/*
 * Represents a quote in story content: a list of TextElement parts, a Ciation and a subtype label,
 * which Gson maps from JSON, plus a content string that carries no JSON annotation.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuoteElement extends StoryContentElement {
    /**
     * Starts as an empty list rather than null when the object is built through its constructor.
     */
    @Expose
    @SerializedName("content_elements")
    ArrayList<TextElement> content_elements = new ArrayList<>();

    @Expose
    @SerializedName("citation")
    Ciation ciation = new Ciation();


    String content = "";


    @Expose
    @SerializedName("subtype")
    String subTypeLabel;

    public String getSubTypeLabel() {
        return subTypeLabel;
    }

    public void setSubTypeLabel(String subTypeLabel) {
        this.subTypeLabel = subTypeLabel;
    }

    public ArrayList<TextElement> getContent_elements() {
        return content_elements;
    }

    public void setContent_elements(ArrayList<TextElement> content_elements) {
        this.content_elements = content_elements;
    }

    public Ciation getCiation() {
        return ciation;
    }

    public void setCiation(Ciation ciation) {
        this.ciation = ciation;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
