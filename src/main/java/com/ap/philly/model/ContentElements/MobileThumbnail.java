/*
 * Holds three image-reference strings, mapped by Gson from the JSON keys ratio1x1, ratio3x2 and
 * flexRatio. Marked for Parceler; MobileThumbnail$$Parcelable carries it through parcels.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MobileThumbnail {

    @Expose
    @SerializedName("ratio1x1")
    private String ratio1x1;

    @Expose
    @SerializedName("ratio3x2")
    private String ratio3x2;

    @Expose
    @SerializedName("flexRatio")
    private String flexRatio;

    /**
     * @return The ratio1x1
     */
    public String getRatio1x1() {
        // Null when no value was mapped from JSON and no setter was called.
        return ratio1x1;
    }

    /**
     * @param ratio1x1 The ratio1x1
     */
    public void setRatio1x1(String ratio1x1) {
        this.ratio1x1 = ratio1x1;
    }

    /**
     * @return The ratio3x2
     */
    public String getRatio3x2() {
        return ratio3x2;
    }

    /**
     * @param ratio3x2 The ratio3x2
     */
    public void setRatio3x2(String ratio3x2) {
        this.ratio3x2 = ratio3x2;
    }

    /**
     * @return The FlexRatio
     */
    public String getFlexRatio() {
        return flexRatio;
    }

    /**
     * @param flexRatio The flexRatio
     */
    public void setFlexRatio(String flexRatio) {
        // No validation is done; any string or null is stored.
        this.flexRatio = flexRatio;
    }


}
