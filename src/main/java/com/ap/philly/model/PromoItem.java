package com.ap.philly.model;

import org.parceler.Parcel;

/**
 * The "promo" variant of a story's promo items. No member is read.
 */
@Parcel
public class PromoItem {
}
