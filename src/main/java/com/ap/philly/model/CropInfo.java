/*
 * Holds three crop settings, the 1x1, 3x2 and flexible ratios, which are read from JSON by Gson
 * and passed between components through Parceler. Every field carries @Expose, so a Gson setup
 * that requires that annotation reads and writes all three.
 */
package com.ap.philly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CropInfo {

    @SerializedName("ratio1x1")
    @Expose
    Ratio1x1 ratio1x1;

    @SerializedName("ratio3x2")
    @Expose
    Ratio3x2 ratio3x2;

    @SerializedName("flexRatio")
    @Expose
    FlexRatio flexRatio;

    public Ratio1x1 getRatio1x1() {
        return ratio1x1;
    }

    public void setRatio1x1(Ratio1x1 ratio1x1) {
        this.ratio1x1 = ratio1x1;
    }

    public Ratio3x2 getRatio3x2() {
        return ratio3x2;
    }

    public void setRatio3x2(Ratio3x2 ratio3x2) {
        this.ratio3x2 = ratio3x2;
    }

    public FlexRatio getFlexRatio() {
        return flexRatio;
    }

    public void setFlexRatio(FlexRatio flexRatio) {
        this.flexRatio = flexRatio;
    }

}
