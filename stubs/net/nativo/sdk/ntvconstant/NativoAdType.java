// Stand-in for the Nativo SDK 5.x (net.nativo.sdk:nativo-sdk, vendor-hosted, not served). Written from its callers
// (FeedItemAdapter).
package net.nativo.sdk.ntvconstant;

public enum NativoAdType {
    AD_TYPE_NATIVE,
    AD_TYPE_NONE
}
