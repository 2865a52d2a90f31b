package com.ap.philly.Views.ArticleDetailActivity;

/**
 * The article screen opened over a section feed (CategoryFeedActivity), so a notification or a
 * link that arrives there stacks on the section rather than on the home screen.
 */
public class ArticleCategoryActivity extends ArticleDetailActivity {
}
