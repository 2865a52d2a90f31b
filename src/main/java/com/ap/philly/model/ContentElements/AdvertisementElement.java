/*
 * Holds a first-ad flag and a position on top of the id and type inherited from
 * StoryContentElement, and can be sent through a Parcel.
 */
package com.ap.philly.model.ContentElements;

import org.parceler.Parcel;

@Parcel
public class AdvertisementElement extends StoryContentElement {
    private boolean isFirstAds;
    private int adsPosition;

    public int getAdsPosition() {
        return adsPosition;
    }

    public void setAdsPosition(int adsPosition) {
        this.adsPosition = adsPosition;
    }

    public boolean isFirstAds() {
        return isFirstAds;
    }

    public void setFirstAds(boolean firstAds) {
        isFirstAds = firstAds;
    }
}
