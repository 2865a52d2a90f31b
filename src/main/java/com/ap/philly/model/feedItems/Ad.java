/*
 * Wraps one ad unit as a feed item: the constructor builds an AdManagerAdView and sets its unit
 * id, and the item carries the prebid store id, section title and key, and flags for load success,
 * a sent event and first-ad status that callers set and read.
 */
package com.ap.philly.model.feedItems;

import com.ap.philly.Global.PhillyApplication;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class Ad extends FeedItem {

    private AdManagerAdView mAdView;
    private boolean isSentEvent;
    private boolean isLoadSuccess;
    private String preBidStoreId;
    private String sectionTitle;
    private String sectionKey;

    public String getSectionTitle() {
        return sectionTitle;
    }

    public Ad(String mAdId, String mPreBidStoreId, String sectionTitle, String sectionKey) {
        // The view is built from the application instance, so no activity is needed to create the
        // item.
        mAdView = new AdManagerAdView(PhillyApplication.getInstance());
        mAdView.setAdUnitId(mAdId);
        preBidStoreId = mPreBidStoreId;
        this.sectionTitle = sectionTitle;
        this.sectionKey = sectionKey;
    }

    public String getPreBidStoreId() {
        return preBidStoreId;
    }

    public AdManagerAdView getAdView() {
        return mAdView;
    }

    public String getSectionKey() {
        return sectionKey;
    }

    /**
     * Replaces the view built in the constructor; the ad unit id set there is not carried over to
     * the new view.
     */
    public void setAdView(AdManagerAdView adView) {
        this.mAdView = adView;
    }

    public boolean isSentEvent() {
        return isSentEvent;
    }

    public void setSentEvent(boolean mIsSentEvent) {
        this.isSentEvent = mIsSentEvent;
    }

    private boolean isFirstAds;

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
    }

    public boolean isFirstAds() {
        return this.isFirstAds;
    }

    public void setFirstAds(boolean firstAds) {
        this.isFirstAds = firstAds;
    }

    // Ads never compare equal to anything, not even themselves.
    @Override
    public boolean equals(Object obj) {
        // As a result, list lookups such as indexOf or contains never find an Ad.
        return false;
    }

    @Override
    public FeedItemType whatAmI() {
        return FeedItemType.AD;
    }

    @Override
    public void initialize() {

    }

}
