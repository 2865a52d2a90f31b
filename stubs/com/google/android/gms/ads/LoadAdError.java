// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-lite, not served). Written from its callers
// (AdItemViewHolder, GalleryImageViewAdapter): why an ad request brought no ad.
package com.google.android.gms.ads;

public final class LoadAdError {
    /** Code of a request that succeeded but got no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{" + code + ": " + message + "}";
    }
}
