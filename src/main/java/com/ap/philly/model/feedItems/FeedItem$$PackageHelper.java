/*
 * Static getter and setter for FeedItem's package-private mFeedItemId, taking the FeedItem as an
 * argument.
 */
package com.ap.philly.model.feedItems;

public class FeedItem$$PackageHelper {
  public static int accessFeedItem$FG$mFeedItemId(com.ap.philly.model.feedItems.FeedItem feedItem) {
    return feedItem .mFeedItemId;
  }
  public static void accessFeedItem$FS$mFeedItemId(com.ap.philly.model.feedItems.FeedItem feedItem, int mFeedItemId$$1) {
    feedItem .mFeedItemId = mFeedItemId$$1;
  }
}
