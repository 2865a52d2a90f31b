/*
 * A CropPoints with Parceler support; FlexRatio$$Parcelable copies its four edge values.
 */
package com.ap.philly.model;

import org.parceler.Parcel;

@Parcel
public class FlexRatio extends CropPoints {

    public FlexRatio() {
    }
}
