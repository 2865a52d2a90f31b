/*
 * Subscription call-to-action feed item that remembers its position in the feed; the no-argument
 * constructor lets the parcel wrapper create it before setting position by reflection.
 */
package com.ap.philly.model.feedItems;

import org.parceler.Parcel;

@Parcel
public class SubscriptionCTAFeed extends FeedItem {
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SubscriptionCTAFeed() {

	}

	public SubscriptionCTAFeed(int position) {
		this.position = position;
	}

	@Override
	public FeedItemType whatAmI() {
		return FeedItemType.FEED_SUBSCRIPTION;
	}

	@Override
	public void initialize() {

	}

	@Override
	public boolean equals(Object o) {
		return false;
	}
}
