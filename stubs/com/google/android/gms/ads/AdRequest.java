// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-lite, not served). Written from its callers
// (ReaderContainerActivity); AdManagerAdRequest extends it.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
