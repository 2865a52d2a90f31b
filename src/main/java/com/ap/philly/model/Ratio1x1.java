/*
 * Adds nothing to CropPoints; @Parcel gives it its own Parcel wrapper.
 */
package com.ap.philly.model;

import org.parceler.Parcel;

@Parcel
public class Ratio1x1 extends CropPoints {

}
