// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk 9.x, not served). Written from its
// callers (AdItemViewHolder, GalleryImageViewAdapter).
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
