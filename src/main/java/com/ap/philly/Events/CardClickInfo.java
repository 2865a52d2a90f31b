package com.ap.philly.Events;

import android.os.Bundle;

import com.ap.philly.model.CategoryItem;

import org.parceler.Parcels;

/**
 * What a tapped card asks to open: the activity to start (by class name) and the extras it gets
 * from {@link #getCardInfo()}. The extra keys are listed in the KEY_ constants.
 */
public class CardClickInfo {
    public static final String KEY_TOPIC = "topicKey";
    public static final String KEY_ITEM_ID = "itemID";
    public static final String KEY_ITEM_URL = "itemURL";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign_tags";
    public static final String KEY_FEED_POSITION = "feedPosition";
    public static final String KEY_CARD_POSITION = "cardPosition";
    public static final String KEY_JUMP_LINK = "jumpLink";
    public static final String KEY_FROM_TOP_STORIES = "fromTopStories";
    public static final String KEY_FROM_SEARCH_TAB = "fromSearchTab";
    public static final String KEY_FROM_ARTICLE_FEED_CARD = "fromArticleFeedCard";
    public static final String KEY_OPEN_URL_FROM_CATEGORY = "openUrlFromCategory";
    public static final String KEY_PLAYING_VIDEO = "isPlayingVideo";
    public static final String KEY_SCOREBOARD_LINK = "isScoreBoardLink";

    private String activityClassName;
    private CategoryItem topic;
    private String itemID;
    private String itemUrl;
    private String utmCampain = "";
    private int feedPosition = -1;
    private int cardPosition;
    private String jumpLink;
    private boolean fromTopStories;
    private boolean fromSearchTab;
    private String fromArticleFeedCard = "";
    private String openUrlFromCategory;
    private boolean playingVideo;
    private boolean scoreBoardLink;

    /** The extras for the activity to start. */
    public Bundle getCardInfo() {
        Bundle bundle = new Bundle();
        if (topic != null) bundle.putParcelable(KEY_TOPIC, Parcels.wrap(topic));
        bundle.putString(KEY_ITEM_ID, itemID);
        bundle.putString(KEY_ITEM_URL, itemUrl);
        bundle.putString(KEY_UTM_CAMPAIGN, utmCampain);
        bundle.putInt(KEY_FEED_POSITION, feedPosition);
        bundle.putInt(KEY_CARD_POSITION, cardPosition);
        bundle.putString(KEY_JUMP_LINK, jumpLink);
        bundle.putBoolean(KEY_FROM_TOP_STORIES, fromTopStories);
        bundle.putBoolean(KEY_FROM_SEARCH_TAB, fromSearchTab);
        bundle.putString(KEY_FROM_ARTICLE_FEED_CARD, fromArticleFeedCard);
        bundle.putString(KEY_OPEN_URL_FROM_CATEGORY, openUrlFromCategory);
        bundle.putBoolean(KEY_PLAYING_VIDEO, playingVideo);
        bundle.putBoolean(KEY_SCOREBOARD_LINK, scoreBoardLink);
        return bundle;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    public void setActivityClassName(String activityClassName) {
        this.activityClassName = activityClassName;
    }

    public CategoryItem getTopic() {
        return topic;
    }

    public void setTopic(CategoryItem topic) {
        this.topic = topic;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemURL(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getUtmCampain() {
        return utmCampain;
    }

    public void setUtmCampain(String utmCampain) {
        this.utmCampain = utmCampain;
    }

    public void setFeedPosition(int feedPosition) {
        this.feedPosition = feedPosition;
    }

    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setFromTopStories(boolean fromTopStories) {
        this.fromTopStories = fromTopStories;
    }

    public void setFromSearchTab(boolean fromSearchTab) {
        this.fromSearchTab = fromSearchTab;
    }

    public String getFromArticleFeedCard() {
        return fromArticleFeedCard;
    }

    public void setFromArticleFeedCard(String fromArticleFeedCard) {
        this.fromArticleFeedCard = fromArticleFeedCard;
    }

    public void setOpenUrlFromCategory(String openUrlFromCategory) {
        this.openUrlFromCategory = openUrlFromCategory;
    }

    public boolean isPlayingVideo() {
        return playingVideo;
    }

    public void setPlayingVideo(boolean playingVideo) {
        this.playingVideo = playingVideo;
    }

    public boolean isScoreBoardLink() {
        return scoreBoardLink;
    }

    public void setIsScoreBoardLink(boolean scoreBoardLink) {
        this.scoreBoardLink = scoreBoardLink;
    }
}
