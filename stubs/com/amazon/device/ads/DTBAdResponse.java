// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk 9.x, not served). Written from its
// callers (AdItemViewHolder, GalleryImageViewAdapter). No bid is ever won here, so none is made.
package com.amazon.device.ads;

public final class DTBAdResponse {
    private DTBAdResponse() {
    }
}
