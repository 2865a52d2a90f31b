package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list in a story body. content has no JSON key: it holds the ul/ol HTML the factories build
 * from items.
 */
public class ListElement extends StoryContentElement {

    @Expose
    @SerializedName("list_type")
    String list_type;

    @Expose
    @SerializedName("items")
    ArrayList<Items> items = new ArrayList<>();

    String content;

    public String getList_type() {
        return list_type;
    }

    public ArrayList<Items> getItems() {
        return items;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
