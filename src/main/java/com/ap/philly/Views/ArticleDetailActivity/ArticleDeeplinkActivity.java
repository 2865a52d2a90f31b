package com.ap.philly.Views.ArticleDetailActivity;

/**
 * The article screen opened from a link (deep link, notification or an in-app link) while the
 * app's own screens were not on top: its own task entry, so back returns where the reader was.
 */
public class ArticleDeeplinkActivity extends ArticleDetailActivity {
}
