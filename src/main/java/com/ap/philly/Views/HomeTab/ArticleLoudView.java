/*
 * Display calls a presenter makes to fill a loud article card; ArticleLoudItemViewHolder
 * implements all of them.
 */
package com.ap.philly.Views.HomeTab;

public interface ArticleLoudView {

    void displayArticleTitle(String title);

    void displayArticleAuthor(String author);

    void displayDate(long timestamp);

    void setPhoto(String imageURL, String caption, String credit, boolean shouldRetry);

    void changeBookmarkIcon(int resId);

    void displayArticleSection(String section);

    void displaySynopsis(String synopsis);

    void setBackgroundColor(int color);
}
