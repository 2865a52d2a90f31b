/*
 * Holds one category name and its TopicChild list. Gson fills them from the JSON keys category and
 * topics, and Topics$$Parcelable reads and sets them through the package-visible fields.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Topics {

    @Expose
    @SerializedName("topics")
    List<TopicChild> childList;

    @Expose
    @SerializedName("category")
    String category;

    public Topics() {
        childList = new ArrayList<>();
    }

    /**
     * Reads the category first, then fills a new list through readList, using TopicChild's class
     * loader to resolve the element types.
     */
    protected Topics(android.os.Parcel in) {
        category = in.readString();
        childList = new ArrayList();
        in.readList(childList, TopicChild.class.getClassLoader());
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<TopicChild> getChildList() {
        return childList;
    }

    public void setChildList(List<TopicChild> childList) {
        this.childList = childList;
    }

}
