package com.ap.philly.Views.ArticleDetailActivity;

/**
 * One gallery image inside an article, sized by GalleryImagePresenter.
 */
public interface ArticleGalleryDetailView {
    int getHeight();

    void setWidth(int sizeDp);

    void showImage(String url);
}
