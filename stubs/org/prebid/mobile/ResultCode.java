// Stand-in for the Prebid Mobile SDK 1.x (org.prebid:prebid-mobile-sdk, not served). Written from its callers
// (AdItemViewHolder, GalleryImageViewAdapter).
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    NO_BIDS
}
