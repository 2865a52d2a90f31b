/*
 * Fixed set of kinds a feed item reports through whatAmI, such as HEADER for Header.
 */
package com.ap.philly.model.feedItems;

/**
 * Enum of all possible feed items
 */
public enum FeedItemType {
    ARTICLE, ARTICLE_DETAIL, ARTICLE_NP, AD, AD_TYPE_NATIVE, HEADER, TOP_STORIES, RATING, CORONAVIRUS_ENTRYPOINT, FEED_SUBSCRIPTION,
    SEARCH_SUGGESTION, SEARCH_SUGGESTION_CROSSWORDS, ARTICLE_LOUD, SCORE_BOARDS, PHOTO_TODAY
}
