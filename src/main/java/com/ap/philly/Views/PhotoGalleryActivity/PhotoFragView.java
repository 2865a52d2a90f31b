/*
 * Calls made on a single gallery page to show its photo and caption, or an ad.
 */
package com.ap.philly.Views.PhotoGalleryActivity;

import com.ap.philly.model.feedItems.ArticleGalleryDetail;

public interface PhotoFragView {
    void displayPhoto(String url, String description);
    void displayAds(ArticleGalleryDetail articleGalleryDetail);
}
