package com.ap.philly.model;

import org.parceler.Parcel;

/**
 * The "data" object of the followed-topics response. No member is read.
 */
@Parcel
public class GetTopicsGraphql {
}
