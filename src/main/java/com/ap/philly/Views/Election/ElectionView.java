/*
 * Declares the callback ElectionFragment implements to open an in-app article.
 */
package com.ap.philly.Views.Election;

public interface ElectionView {
    void openInAppArticle(String result, boolean isCustomWebView, String utm_campaign_tags);
}
