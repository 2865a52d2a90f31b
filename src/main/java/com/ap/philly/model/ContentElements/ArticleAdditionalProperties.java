/*
 * Holds an article's style and color, filled from JSON by Gson through the exposed fields. The
 * getters replace null or empty values with defaults.
 */
package com.ap.philly.model.ContentElements;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ArticleAdditionalProperties {
    @Expose
    @SerializedName("storyStyle")
    private String storyStyle;
    @Expose
    @SerializedName("color")
    private String color;


    public String getStoryStyle() {
        // A null or empty value, for example JSON without storyStyle, yields "standard". getColor
        // yields "" instead.
        if (TextUtils.isEmpty(storyStyle)){
            return "standard";
        }else
        return storyStyle;
    }

    public void setStoryStyle(String storyStyle) {
        this.storyStyle = storyStyle;
    }

    public String getColor() {
        if (TextUtils.isEmpty(color)) {
            return "";
        }
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
