/*
 * Carries the inline_comments and comments lists attached to a text element, as read by Gson from
 * JSON.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TextAdditionalProperties
{

    /**
     * Both lists start empty when the object is built through its constructor, so the getters
     * return a list rather than null unless a setter replaces it.
     */
    @SerializedName("inline_comments")
    @Expose
    private ArrayList<InlineComment> inlineComments = new ArrayList<>();

    @SerializedName("comments")
    @Expose
    private ArrayList<Comment> comments = new ArrayList<>();

    public ArrayList<InlineComment> getInlineComments() {
        return inlineComments;
    }

    public void setInlineComments(ArrayList<InlineComment> inlineComments) {
        this.inlineComments = inlineComments;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }
}
