// Stand-in for the Nativo SDK 5.x (net.nativo.sdk:nativo-sdk, vendor-hosted, not served). Written from its callers
// (FeedItemAdapter, NativeAd, LandingPage): what every ad template implements.
package net.nativo.sdk.ntvadtype;

public interface NtvBaseInterface {
}
