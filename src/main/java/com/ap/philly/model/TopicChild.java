package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One followable topic of a category. isSelected has no JSON key: it is the follow state the
 * topic screens toggle.
 */
@Parcel
public class TopicChild {

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("definition")
    String definition;

    @Expose
    @SerializedName("image_url")
    String image_url;

    @Expose
    @SerializedName("key")
    String key;

    boolean isSelected;

    public TopicChild() {
    }

    public TopicChild(String name, String definition, String image_url, String key) {
        this.name = name;
        this.definition = definition;
        this.image_url = image_url;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getDefinition() {
        return definition;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
