// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-lite, not served). Written from its callers
// (ReaderContainerActivity): a banner placeholder that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }
}
