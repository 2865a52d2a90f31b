package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The crop rectangle of one image ratio, in pixels of the original image. The ratio classes add
 * nothing; they only give each ratio its own type.
 */
public abstract class CropPoints {

    @Expose
    @SerializedName("top")
    int top;

    @Expose
    @SerializedName("left")
    int left;

    @Expose
    @SerializedName("bottom")
    int bottom;

    @Expose
    @SerializedName("right")
    int right;
}
