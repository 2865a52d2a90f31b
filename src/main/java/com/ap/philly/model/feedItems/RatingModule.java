/*
 * Rating prompt in the feed that tracks which screen it is showing, starting at
 * ENJOY_PHILLY_QUESTION until setCurrentScreen moves it.
 */
package com.ap.philly.model.feedItems;

import com.ap.philly.Global.Constants;

public class RatingModule extends FeedItem {
	private Constants.RatingModuleScreen screen = Constants.RatingModuleScreen.ENJOY_PHILLY_QUESTION;

	@Override
	public FeedItemType whatAmI() {
		return FeedItemType.RATING;
	}

	public Constants.RatingModuleScreen getCurrentScreen() {
		return screen;
	}

	public void setCurrentScreen(Constants.RatingModuleScreen ratingModuleScreen) {
		this.screen = ratingModuleScreen;
	}

	@Override
	public void initialize() {

	}

	@Override
	public boolean equals(Object o) {
		return false;
	}
}
