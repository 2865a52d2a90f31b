/*
 * Declares how a feed card is asked to load or reload an ad.
 */
package com.ap.philly.Views.HomeTab;

import com.ap.philly.model.feedItems.Ad;

public interface AdvertView{
    void loadAd(Ad ad, boolean reload);
}
