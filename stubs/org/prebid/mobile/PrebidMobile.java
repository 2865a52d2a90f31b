// Stand-in for the Prebid Mobile SDK 1.x (org.prebid:prebid-mobile-sdk, not served). Written from its callers
// (MainActivity). No Prebid server is reached here, so the settings have nothing to configure.
package org.prebid.mobile;

import android.content.Context;

public class PrebidMobile {
    private PrebidMobile() {
    }

    public static void setPrebidServerHost(Host host) {
    }

    public static void setPrebidServerAccountId(String accountId) {
    }

    public static void setShareGeoLocation(boolean share) {
    }

    public static void setApplicationContext(Context context) {
    }
}
