/*
 * Calls a gallery presenter makes on its screen: show, hide or fill the caption area, load the
 * image list, and jump to a page.
 */
package com.ap.philly.Views.PhotoGalleryActivity;

import com.ap.philly.model.feedItems.ArticleGalleryDetail;

import java.util.ArrayList;

public interface GalleryDetailView {
    void showDescription();
    void hideDescription();
    void setDescription(String header, String description);
    void showImages(ArrayList<ArticleGalleryDetail> resultExpressions);
    void setCurrentImage(int position);
}
