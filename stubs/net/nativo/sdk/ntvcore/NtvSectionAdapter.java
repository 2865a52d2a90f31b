// Stand-in for the Nativo SDK 5.x (net.nativo.sdk:nativo-sdk, vendor-hosted, not served). Written from its callers
// (FeedItemAdapter implements it).
package net.nativo.sdk.ntvcore;

import android.view.View;

import net.nativo.sdk.ntvadtype.NtvBaseInterface;

public interface NtvSectionAdapter {
    void hasbuiltView(View view, NtvBaseInterface ntvBaseInterface, NtvAdData adData);

    Class<?> registerLayoutClassForIndex(int index, NtvAdData.NtvAdTemplateType templateType);

    void needsDisplayLandingPage(String sectionUrl, int postId);

    void needsDisplayClickOutURL(String sectionUrl, String clickOutUrl);

    void onReceiveAd(String sectionUrl, NtvAdData adData, Integer index);

    void onFail(String sectionUrl, Integer index);
}
