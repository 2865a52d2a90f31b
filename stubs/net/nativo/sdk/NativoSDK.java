// Stand-in for the Nativo SDK 5.x (net.nativo.sdk:nativo-sdk, vendor-hosted, not served). Written from its callers
// (MainActivity, FeedItemAdapter, SponsoredContentActivity). No Nativo service is reached, so no campaign is ever
// placed: placeAdInView reports that nothing was placed and every slot has no ad type.
package net.nativo.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.nativo.sdk.ntvadtype.landing.NtvLandingPageInterface;
import net.nativo.sdk.ntvadtype.nativead.NtvNativeAdInterface;
import net.nativo.sdk.ntvconstant.NativoAdType;
import net.nativo.sdk.ntvcore.NtvSectionAdapter;

import java.util.Map;

public final class NativoSDK {
    private NativoSDK() {
    }

    public static void init(Context context) {
    }

    public static void registerNativeAd(NtvNativeAdInterface nativeAd) {
    }

    public static void registerLandingPage(NtvLandingPageInterface landingPage) {
    }

    /** With no campaign there is no landing page to fill in, so the screen stays as its layout made it. */
    public static void initLandingPage(Context context, String sectionUrl, int containerHash, int campaignId,
            Class<?> landingPageClass) {
    }

    public static boolean placeAdInView(View view, ViewGroup container, String sectionUrl, int index,
            NtvSectionAdapter adapter, Map<String, String> options) {
        return false;
    }

    public static NativoAdType getAdTypeForIndex(String sectionUrl, ViewGroup container, int index) {
        return NativoAdType.AD_TYPE_NONE;
    }
}
