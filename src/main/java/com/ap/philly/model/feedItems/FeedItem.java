/*
 * Base for feed entries: holds an int id with getter and setter, while subclasses supply whatAmI,
 * initialize and equals.
 */
package com.ap.philly.model.feedItems;

public abstract class FeedItem {

    int mFeedItemId;

    public abstract FeedItemType whatAmI();

    public abstract void initialize();

    public void setFeedItemId(int itemId) {
        this.mFeedItemId = itemId;
    }

    public int getFeedItemId() {
        return mFeedItemId;
    }

    public abstract boolean equals(Object object);
}
