/*
 * Display calls for an article card that has a title, author, timestamp date, section, description
 * text and a bookmark icon resource.
 */
package com.ap.philly.Views.HomeTab;

public interface ArticleNPView {

    void displayArticleTitle(String title);

    void displayArticleAuthor(String author);

    void displayArticleDate(long timestamp);

    void displayArticleSection(String section);

    void displayArticleDescription(String description);

    void changeBookmarkIcon(int resId);
}
