/*
 * Feed item carrying a list of top story articles; the constructor and setter store the given list
 * reference itself, so later changes by the caller show through.
 */
package com.ap.philly.model.feedItems;

import java.util.List;

public class TopStories extends FeedItem {
	public List<Article> topStories;

	public List<Article> getTopStories() {
		return topStories;
	}

	public void setTopStories(List<Article> topStories) {
		this.topStories = topStories;
	}

	public TopStories(List<Article> topStories) {
		this.topStories = topStories;
	}

	@Override
	public FeedItemType whatAmI() {
		return FeedItemType.TOP_STORIES;
	}

	@Override
	public void initialize() {

	}

	@Override
	public boolean equals(Object o) {
		return false;
	}
}
