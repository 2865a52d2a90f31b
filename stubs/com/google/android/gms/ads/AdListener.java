// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-lite, not served). Written from its callers
// (AdItemViewHolder, GalleryImageViewAdapter); every callback is empty until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
