/*
 * Native ad placeholder whose feed position doubles as its id; two such items are equal exactly
 * when those ids match.
 */
package com.ap.philly.model.feedItems;

public class NativeAdItem extends FeedItem {

	public NativeAdItem(int position) {
		setFeedItemId(position);
	}

	@Override
	public FeedItemType whatAmI() {
		return FeedItemType.AD_TYPE_NATIVE;
	}

	@Override
	public void initialize() {

	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof NativeAdItem) {
			if (((NativeAdItem)o).getFeedItemId() == getFeedItemId()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}
