// Stand-in for the Prebid Mobile SDK 1.x (org.prebid:prebid-mobile-sdk, not served). Written from its callers
// (AdItemViewHolder, GalleryImageViewAdapter). No Prebid server is reached: demand fetches end with NO_BIDS,
// reported on the main thread.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

public class BannerAdUnit {
    public BannerAdUnit(String configId, int width, int height) {
    }

    public void fetchDemand(Object adRequest, OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(ResultCode.NO_BIDS));
    }
}
