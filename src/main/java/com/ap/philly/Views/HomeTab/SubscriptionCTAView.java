/*
 * Contract for a subscription prompt card: show an image resource and open the offer.
 */
package com.ap.philly.Views.HomeTab;

import android.content.Context;

public interface SubscriptionCTAView {
    void showImage(Context context, int resId);
    void openSubscriptionOffer();

}
