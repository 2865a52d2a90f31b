// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk 9.x, not served). Written from its
// callers (AdItemViewHolder, GalleryImageViewAdapter). No bidding service is reached: every request fails with
// no bid, reported on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    public void setSizes(DTBAdSize... sizes) {
    }

    public void putCustomTarget(String key, String value) {
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("No bid.")));
    }
}
