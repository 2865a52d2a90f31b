/*
 * A feed item with no data that reports type CORONAVIRUS_ENTRYPOINT. Its equals returns false for
 * every argument, and initialize has nothing to prepare.
 */
package com.ap.philly.model.feedItems;

public class CoronavirusEntrypointFeed extends FeedItem {
    @Override
    public FeedItemType whatAmI() {
        return FeedItemType.CORONAVIRUS_ENTRYPOINT;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

    @Override
    public void initialize() {

    }
}
