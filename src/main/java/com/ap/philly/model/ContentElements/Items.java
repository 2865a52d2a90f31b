package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One entry of a list element: text in content, or a nested list in items with its own
 * list_type. items starts empty, so an entry without children has a size of 0.
 */
public class Items {

    @Expose
    @SerializedName("content")
    String content;

    @Expose
    @SerializedName("items")
    ArrayList<Items> items = new ArrayList<>();

    @Expose
    @SerializedName("list_type")
    String list_type;

    public String getContent() {
        return content;
    }

    public ArrayList<Items> getItems() {
        return items;
    }

    public String getList_type() {
        return list_type;
    }
}
