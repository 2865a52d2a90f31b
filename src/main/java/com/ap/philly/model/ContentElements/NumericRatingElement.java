/*
 * Holds a numeric rating with its min, max and units label, mapped by Gson from the JSON keys min,
 * numeric_rating, max and units.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NumericRatingElement extends StoryContentElement {

    @Expose
    @SerializedName("min")
    int min;
    @Expose
    @SerializedName("numeric_rating")
    float numericRating;
    @Expose
    @SerializedName("max")
    int max;
    @Expose
    @SerializedName("units")
    String units;

    public int getMin() {
        return min;
    }

    /**
     * Takes a boxed Integer and unboxes it on assignment, so passing null throws
     * NullPointerException.
     */
    public void setMin(Integer min) {
        this.min = min;
    }

    public float getNumericRating() {
        return numericRating;
    }

    /**
     * Stored as given; nothing here checks it against min or max.
     */
    public void setNumericRating(float numericRating) {
        this.numericRating = numericRating;
    }

    public int getMax() {
        return max;
    }

    public void setMax(Integer max) {
        // Unboxed like setMin, so null throws NullPointerException.
        this.max = max;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
