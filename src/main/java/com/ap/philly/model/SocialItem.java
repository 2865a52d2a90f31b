package com.ap.philly.model;

import org.parceler.Parcel;

/**
 * The "social" variant of a story's promo items. No member is read.
 */
@Parcel
public class SocialItem {
}
