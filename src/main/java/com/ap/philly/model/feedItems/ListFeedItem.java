/*
 * Feed item holding a lazily created list of other feed items, added one at a time or as a batch
 * of articles.
 */
package com.ap.philly.model.feedItems;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ListFeedItem extends FeedItem {

	/**
	 * Transient; the parcel wrapper writes only the id, so this list does not survive parceling.
	 */
	private transient ArrayList<FeedItem> feedItemList;

	public ListFeedItem() {

	}

	protected ListFeedItem(android.os.Parcel parcel) {

	}

	/**
	 * Creates the list on first call, so it never returns null; callers get the live backing list.
	 */
	public List<FeedItem> getFeedItemList() {
		if (feedItemList == null) {
			feedItemList = new ArrayList<>();
		}
		return feedItemList;
	}

	public void clearList() {
		if (feedItemList != null) {
			feedItemList.clear();
		}
	}

	public void addFeedItemList(FeedItem feedItemList) {
		if (this.feedItemList == null) {
			this.feedItemList = new ArrayList<>();
		}
		this.feedItemList.add(feedItemList);
	}

	public void addFeedList(List<Article> feedItems) {
		if (this.feedItemList == null) {
			this.feedItemList = new ArrayList<>();
		}
		this.feedItemList.addAll(feedItems);
	}

	@Override
	public FeedItemType whatAmI() {
		return null;
	}

	@Override
	public void initialize() {

	}

	@Override
	public boolean equals(Object o) {
		return false;
	}
}
