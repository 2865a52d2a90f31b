// Stand-in for the Prebid Mobile SDK 1.x (org.prebid:prebid-mobile-sdk, not served). Written from its callers
// (MainActivity).
package org.prebid.mobile;

public enum Host {
    RUBICON
}
