// Stand-in for the Prebid Mobile SDK 1.x (org.prebid:prebid-mobile-sdk, not served). Written from its callers
// (AdItemViewHolder). A Prebid creative is never rendered here, so no size can be found in any view.
package org.prebid.mobile.addendum;

import android.view.View;

public final class AdViewUtils {
    private AdViewUtils() {
    }

    public static void findPrebidCreativeSize(View adView, PbFindSizeListener listener) {
        listener.failure(new PbFindSizeError("No Prebid creative in the view"));
    }

    public interface PbFindSizeListener {
        void success(int width, int height);

        void failure(PbFindSizeError error);
    }
}
