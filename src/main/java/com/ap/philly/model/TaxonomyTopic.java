package com.ap.philly.model;

import org.parceler.Parcel;

/**
 * A topic entry of the taxonomy. No member is read.
 */
@Parcel
public class TaxonomyTopic {
}
