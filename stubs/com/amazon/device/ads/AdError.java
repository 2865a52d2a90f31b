// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk 9.x, not served). Written from its
// callers (AdItemViewHolder, GalleryImageViewAdapter): why a bid request brought no bid.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{" + message + "}";
    }
}
