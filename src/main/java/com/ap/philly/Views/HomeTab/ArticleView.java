/*
 * Display contract for a full article card. Besides the basic article fields, it takes the section
 * together with its OriginalSite and a story style applied through a Context. It also covers
 * live-blog timelines, YouTube and video-element playback that need an Activity, and switches for
 * the featured container, the blinking live tag and the play icon.
 */
package com.ap.philly.Views.HomeTab;

import android.app.Activity;
import android.content.Context;

import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.OriginalSite;
import com.ap.philly.model.TimeLines;

public interface ArticleView {

    void displayArticleTitle(String title);

    void displayArticleAuthor(String author);

    void displayDate(long timestamp);

    void setPhoto(String imageURL, String caption, String credit, boolean shouldRetry);

    void setStoryStyle(Context activity, String storyStyle);

    void changeBookmarkIcon(int resId);

    void displayArticleSection(String section, OriginalSite originalSite);

    void displaySynopsis(String synopsis);

    void displayLiveBlog(boolean shouldHide, String itemURL, TimeLines timeLines);

    void setVisibilityTimeLines(boolean condition);

    void displayYoutube(Activity context, String videoId, String syndication, String videoContext, String itemURL);

    void displayMainDishVideo(Activity activity, VideoElement videoElement);

    void hideFeaturedContainer();

    void displayBlinkingLiveTag();

    void displayPlayVideoIcon(boolean visibility);
}
