package com.ap.philly.model;

import org.parceler.Parcel;

/**
 * An auxiliary entry of the taxonomy. No member is read.
 */
@Parcel
public class Auxiliary {
}
