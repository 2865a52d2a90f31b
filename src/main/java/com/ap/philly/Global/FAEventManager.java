/*
 * Builds and logs Firebase Analytics events for app screens, feeds, articles, notifications,
 * video, onboarding, login, search, subscriptions and replica editions. A lazily created single
 * instance holds the Firebase handle that init sets, plus two pieces of navigation state: the
 * current category and the current article title. Several record methods read that state to pick
 * an event name, to fill a location parameter, or to return early. Every logEvent call goes
 * through sendEvent, which stamps a data_test_status parameter. Helpers cap parameter names at 40
 * characters and values at 100, and the value helper replaces an empty value with "No Value Set".
 * Subscription and meter events get an A/B test group through checkTestGroup. init must run before
 * any record call, because the Firebase handle is null until then.
 */
package com.ap.philly.Global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ap.philly.R;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.ContentElements.VideoSource;
import com.ap.philly.model.GoogleAnalytics;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.ShowTemplate;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.ap.philly.model.feedItems.EditionArticle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import io.piano.android.composer.model.Meter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class FAEventManager {
    /**
     * Tag for the error log that sendEvent writes when it is handed an empty event name; the other
     * error logs in this class use the fixed tag "Philly".
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * The one shared instance, created on the first getInstance call and never replaced
     * afterwards.
     */
    private static FAEventManager sInstance;
    /**
     * Stays null until init runs, so every method that logs or sets a user property depends on
     * init having been called first.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by setCurrentCategory or recordViewItemList. The exact value "Home" (case-sensitive)
     * marks the home feed, and any other non-empty value is treated as a section feed. When it is
     * empty, the feed-related methods log an error and send nothing.
     */
    private String mCurrentCategory;
    /**
     * Set by recordViewItem or setCurrentArticleTitle and cleared by resetCurrentArticle. While it
     * is non-empty, share and bookmark locations are reported as "article" instead of being
     * derived from the category.
     */
    private String mCurrentArticleTitle;
    /**
     * Test name that recordSportsFollowButton writes into the test_name parameter through
     * getTestGroup.
     */
    private final String AB_SPORTS_FOLLOW_BUTTON = "AB_sports_follow_button";
    /**
     * Test name used by recordDayPass, and also by checkTestGroup when the day-pass feature flag
     * is on.
     */
    private final String AB_DAYPASS = "AB_daypass";

    /**
     * The category starts as an empty string and the article title as null. TextUtils.isEmpty
     * treats both as empty, so no location can be derived until navigation state is set.
     */
    private FAEventManager() {
        mCurrentCategory = "";
    }

    /**
     * Synchronized lazy creation gives one instance even when first called from several threads.
     * It does not call init, so the Firebase handle still has to be supplied separately.
     */
    public synchronized static FAEventManager getInstance() {
        if (sInstance == null) {
            sInstance = new FAEventManager();
        }
        return sInstance;
    }

    /**
     * Package-private, so only code in this package can attach the Firebase instance. Calling it
     * again simply replaces the handle.
     */
    void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The screen name is cut to 100 characters and passed as both the screen name and the screen
     * class. A null name passes through unchanged, because checkAndTruncateString leaves null
     * alone.
     */
    public void manualTrackScreen(Activity activity, String screenName) {
        screenName = this.checkAndTruncateString(screenName, 100);
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenName);
    }

    /**
     * Central logging path for every event. An empty or null event name is only logged as an error
     * and nothing reaches Firebase. A null bundle is replaced with a new one, so every event
     * carries data_test_status. The caller's bundle is modified in place; methods that reuse one
     * bundle for several events just overwrite the same key with the same value.
     */
    private void sendEvent(String category, Bundle params) {
        if (!TextUtils.isEmpty(category)) {
            if (params == null) {
                params = new Bundle();
            }
            // The debug-mode preference decides whether the event is tagged "debug" or
            // "production", so test traffic can be filtered out in reports.
            if (PrefsDebugModeManager.getInstance().isDebugModeEnable()) {
                params.putString(this.truncateParamName("data_test_status"), this.truncateParamValue("debug"));
            } else {
                params.putString(this.truncateParamName("data_test_status"), this.truncateParamValue("production"));
            }
            // The event name goes through the same 40-character name limit as parameter keys, so
            // longer generated names such as topic_list_ events are cut before logging.
            mFirebaseAnalytics.logEvent(this.truncateParamName(category), params);
        } else {
            Log.e(TAG, "No certain event type specified");
        }
    }

    /**
     * Plain setter with no validation. Passing "Home" switches later share, visit and bookmark
     * events to their home-feed variants, and passing an empty value makes them bail out.
     */
    public void setCurrentCategory(String mCurrentCategory) {
        this.mCurrentCategory = mCurrentCategory;
    }

    /**
     * Logs a share, then the first-share event if it has not been sent yet, then either the
     * home-feed or the category-feed share event, all with one bundle. If no article title and no
     * category are set, nothing is sent at all. If an article title is set but the category is
     * empty, the share is logged but the feed-specific event is skipped with an error log. A null
     * article does nothing.
     */
    public void recordShareArticle(Article article) {
        if (article != null) {
            Bundle params = this.generateShareArticleParams(article);
            String location;

            if (TextUtils.isEmpty(this.mCurrentArticleTitle)) {
                if (TextUtils.isEmpty(this.mCurrentCategory)) {
                    Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
                    return;
                } else {
                    // Example: with category "Sports" and no article open, the location is "Sports
                    // feed"; with "Home" it is "home feed". Because putString overwrites keys,
                    // this value replaces the share_location written by
                    // generateShareArticleParams.
                    location = TextUtils.equals(this.mCurrentCategory, "Home") ?
                            "home feed" :
                            this.mCurrentCategory + " feed";
                }
            } else {
                location = "article";
            }
            params.putString(this.truncateParamName("share_location"), this.truncateParamValue(location));
            params.putString(this.truncateParamName("share_medium")
                    , this.truncateParamValue("Android Share"));
            this.sendEvent("share", params);
            // Must run after the share is built so the one-off first_open_share event carries the
            // same article and location parameters.
            this.recordFirstShare(params);
            if (TextUtils.isEmpty(this.mCurrentCategory)) {
                Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
            } else if (TextUtils.equals(this.mCurrentCategory, "Home")) {
                this.recordHomeFeedArticleShare(params);
            } else {
                this.recordCategoryFeedArticleShare(params);
            }
        }
    }

    /**
     * Adds share_location and share_medium to the article parameters, choosing the location from
     * the same article-title and category state as recordShareArticle. Unlike that method, it does
     * not check for an empty category. recordCarouselTopStoryArticleShare sends its result
     * unchanged, while recordShareArticle overwrites the location.
     */
    private Bundle generateShareArticleParams(Article article) {
        Bundle params = generateCustomArticleParams(article);
        String location = "";
        if (TextUtils.isEmpty(this.mCurrentArticleTitle)) {
            location = TextUtils.equals(this.mCurrentCategory, "Home") ?
                    "home feed" :
                    "category: " + this.mCurrentCategory + "feed";
        } else {
            location = "article";
        }
        params.putString(this.truncateParamName("share_location"), this.truncateParamValue(location));
        params.putString(this.truncateParamName("share_medium")
                , this.truncateParamValue("Android Share"));
        return params;
    }

    /**
     * item_category is the current category run through the value helper, so an unset category is
     * reported as "No Value Set" instead of being skipped.
     */
    public void recordFeedRefresh() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("feed_refresh", params);
    }

    public void recordSettingResetContent() {
        this.sendEvent("settings_reset_content", null);
    }

    public void recordSettingSubmitFeedback() {
        this.sendEvent("settings_submit_feedback_email", null);

    }

    /**
     * Only the exact about-page title is reported as such; any other non-empty title is reported
     * as "Privacy Policy". An empty or null title sends nothing.
     */
    public void recordSettingAbout(String title) {
        if (!TextUtils.isEmpty(title)) {
            String name = !TextUtils.equals(title, "About Philadelphia Media Network") ?
                    "Privacy Policy" : "About Philadelphia Media Network";
            Bundle params = new Bundle();
            params.putString(this.truncateParamName("about_setting"), this.truncateParamValue(name));
            this.sendEvent("settings_about_click", params);
        }
    }

    public void recordArticleTextIncrease() {
        this.sendEvent("article_text_size_bigger", null);
    }

    public void recordArticleTextDecrease() {
        this.sendEvent("article_text_size_smaller", null);
    }

    /**
     * The bookmark location comes from getActionLocation: "article" while an article title is set,
     * otherwise "home feed" or "category: <name>". When neither an article title nor a category is
     * set, the location is empty, the error is logged (twice, since getActionLocation also logs),
     * and no event is sent.
     */
    public void recordBookmarkCreate(Article article) {
        if (article != null) {
            Bundle params = generateCustomArticleParams(article);
            String location = this.getActionLocation();
            if (TextUtils.isEmpty(location)) {
                Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
                return;
            } else {
                params.putString(this.truncateParamName("bookmark_location"), this.truncateParamValue(location));
                this.sendEvent("bookmark_create", params);
            }
        }
    }

    public void recordBookmarkEdit() {
        this.sendEvent("bookmark_edit_button", null);
    }

    /**
     * Carries only the article parameters from generateCustomArticleParams; no location is
     * attached here, unlike bookmark creation.
     */
    public void recordBookmarkDelete(Article article) {
        if (article != null) {
            Bundle params = generateCustomArticleParams(article);
            this.sendEvent("bookmark_delete", params);
        }
    }

    public void recordNotificationOpen(Article article) {
        if (article != null) {
            Bundle params = generateCustomArticleParams(article);
            this.sendEvent("notification_open", params);
        }
    }

    /**
     * The article id is stored directly under content_id without the value helper, so it is
     * neither truncated nor replaced when empty or null.
     */
    public void recordNotificationOpenFailure(String articleId) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("content_id"), articleId);
        this.sendEvent("notification_open_failure", params);
    }

    /**
     * Reports a push notification with its ids, label, a UTC timestamp and whether it is rich.
     * RECEIVE sends msg_receive, and for rich messages also msg_expand with the same bundle. TAP
     * sends msg_open. Any other type sends nothing. An empty content id becomes an empty string,
     * which the value helper then reports as "No Value Set".
     */
    public void recordNotification(Constants.NOTIFICATION type, String contentId, String notificationId, String analyticsLabel, boolean isRich) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("content_id")
                , this.truncateParamValue(TextUtils.isEmpty(contentId) ? "" : contentId));
        params.putString(this.truncateParamName("notification_id"), this.truncateParamValue(notificationId));
        params.putString(this.truncateParamName("analytics_label"), this.truncateParamValue(TextUtils.isEmpty(analyticsLabel) ? "No Value Set" : analyticsLabel));
        // The pattern quotes Z as a literal and the zone is forced to UTC, so the string is a UTC
        // time with milliseconds regardless of device zone or locale settings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = new Date();
        params.putString(this.truncateParamName("timestamp"), this.truncateParamValue(sdf.format(d)));
        if (isRich) {
            params.putString(this.truncateParamName("msg_type"), this.truncateParamValue("rich"));
        } else {
            params.putString(this.truncateParamName("msg_type"), this.truncateParamValue("standard"));
        }
        switch (type) {
            case RECEIVE:
                this.sendEvent("msg_receive", params);
                if (isRich) {
                    this.sendEvent("msg_expand", params);
                }
                break;

            case TAP:
                this.sendEvent("msg_open", params);
                break;
        }
    }

    public void recordWidgetView(String widgetSize) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("widget_size"), this.truncateParamValue(widgetSize));
        this.sendEvent("widget_view", params);
    }

    /**
     * All eight arguments pass through the value helper, so each missing one is reported as "No
     * Value Set" and long ones are cut to 100 characters.
     */
    public void recordWidgetArticleOpen(String widgetSize, String author, String contentId, String sourceNameAns, String sectionPrimary, String subSection, String subSubSection, String contentPublishedDate) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("widget_size"), this.truncateParamValue(widgetSize));
        params.putString(this.truncateParamName("author"), this.truncateParamValue(author));
        params.putString(this.truncateParamName("content_id"), this.truncateParamValue(contentId));
        params.putString(this.truncateParamName("source_name_ans"), this.truncateParamValue(sourceNameAns));
        params.putString(this.truncateParamName("section_primary"), this.truncateParamValue(sectionPrimary));
        params.putString(this.truncateParamName("sub_section"), this.truncateParamValue(subSection));
        params.putString(this.truncateParamName("sub_sub_section"), this.truncateParamValue(subSubSection));
        params.putString(this.truncateParamName("content_published_date"), this.truncateParamValue(contentPublishedDate));

        this.sendEvent("widget_article_open", params);
    }

    public void recordArticleBackClick(String screenName) {
        Bundle params = new Bundle();
        // The screen name is passed through the name helper rather than the value helper, so it is
        // cut at 40 characters and is not replaced when empty.
        params.putString(this.truncateParamName("screen_name"), this.truncateParamName(screenName));
        this.sendEvent("back_button_click", params);
    }


    /**
     * Clearing the title makes later share and bookmark locations fall back to the category-based
     * feed location.
     */
    public void resetCurrentArticle() {
        this.mCurrentArticleTitle = "";
    }

    public void setCurrentArticleTitle(String title) {
        this.mCurrentArticleTitle = title;
    }


    /**
     * Always logs video_watch_time for the externally played video. video_id and video_percent go
     * through the 40-character name helper rather than the value helper. An empty credit becomes
     * "No Value Set". The watch time is attached only when non-zero, so a zero duration is omitted
     * rather than sent as 0.
     */
    public void recordYoutubeVideo(String videoId, String videoPercent, String videoTitle
            , String videoCredit, int watchTime, String videoPlayer) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("video_id")
                , this.truncateParamName(videoId));
        params.putString(this.truncateParamName("video_title")
                , this.truncateParamValue(videoTitle));
        videoCredit = TextUtils.isEmpty(videoCredit) ? "No Value Set" : videoCredit;
        params.putString(this.truncateParamName("video_credit")
                , this.truncateParamValue(videoCredit));
        params.putString(this.truncateParamName("video_percent")
                , this.truncateParamName(videoPercent));
        params.putString(this.truncateParamName("video_player")
                , this.truncateParamValue(videoPlayer));
        if (watchTime != 0) {
            params.putInt(this.truncateParamName("video_watch_time"), watchTime);
        }
        this.sendEvent("video_watch_time", params);
    }

    /**
     * Maps the playback stage to an event name and fills the same video description parameters for
     * every stage. An enum value not listed leaves the name null, so the bundle is built but
     * nothing is sent. The percent string is read with replaceAll for PROGRESS, so it must be
     * non-null in that case.
     */
    public void recordVideo(Constants.Video videoEvent, VideoElement element, String percent, int watchTime) {
        String eventName = null;
        switch (videoEvent) {
            case RENDER:
                eventName = "video_engagement_render";
                break;

            case PLAY:
                eventName = "video_engagement_play";
                break;

            case PROGRESS:
                // The percent sign is stripped to form the name, so a percent of "25%" produces
                // video_engagement_progress_25.
                eventName = "video_engagement_progress_" + percent.replaceAll("%", "");
                break;

            case FINISH:
                eventName = "video_engagement_finish";
                break;

            case ERROR:
                eventName = "video_engagement_error";
                break;

            case WATCH_TIME:
                eventName = "video_watch_time";
                break;
        }
        Bundle param = new Bundle();
        String id = element.getVideoId();
        // Falls back to the element's own id when the video id is empty, so video_id is filled
        // whenever either id exists.
        id = TextUtils.isEmpty(id) ? element.getId() : id;
        param.putString(this.truncateParamName("video_id")
                , this.truncateParamName(id));
        param.putString(this.truncateParamName("video_percent")
                , this.truncateParamName(percent));
        String title = "";
        // The title prefers the basic headline, then the basic description, then "No Value Set"
        // when neither has text.
        if (element.getHeadlines() != null && !TextUtils.isEmpty(element.getHeadlines().getBasic())) {
            title = element.getHeadlines().getBasic();
        } else if (element.getDescription() != null && !TextUtils.isEmpty(element.getDescription().getBasic())) {
            title = element.getDescription().getBasic();
        }
        title = TextUtils.isEmpty(title) ? "No Value Set" : title;
        param.putString(this.truncateParamName("video_title")
                , this.truncateParamValue(title));
        String credit = "";
        // The credit text is built only when the credit list has entries; otherwise, or when the
        // built text is empty, it is reported as "No Value Set".
        if (element.getImageCredits().getCreditBy().size() > 0) {
            credit = Utils.generateCreditSourceForVideo(element.getImageCredits());
        }
        credit = TextUtils.isEmpty(credit) ? "No Value Set" : credit;
        param.putString(this.truncateParamName("video_credit")
                , this.truncateParamValue(credit));
        String category = TextUtils.isEmpty(element.getVideoDistributor().getCategory()) ? "No Value Set" : element.getVideoDistributor().getCategory();
        param.putString(this.truncateParamName("video_distributor_category")
                , this.truncateParamValue(category));
        String name = TextUtils.isEmpty(element.getVideoDistributor().getMode()) ? "No Value Set" : element.getVideoDistributor().getMode();
        param.putString(this.truncateParamName("video_distributor_name")
                , this.truncateParamValue(name));
        // video_type comes from the additional properties when present and defaults to "No Value
        // Set"; video_player is always reported as "native" for this path.
        String type = element.getVideoAdditionalProperties() != null ? element.getVideoAdditionalProperties().getVideoCategory() : "";
        type = TextUtils.isEmpty(type) ? "No Value Set" : type;
        param.putString(this.truncateParamName("video_type")
                , this.truncateParamValue(type));
        param.putString(this.truncateParamName("video_player")
                , this.truncateParamValue("native"));
        if (watchTime != 0) {
            param.putInt(this.truncateParamName("video_watch_time"), watchTime);
        }
        if (!TextUtils.isEmpty(eventName)) {
            this.sendEvent(eventName, param);
        }
    }

    /**
     * Logs manual_screen_hit with a screen_name and content_type chosen by screen id. content_type
     * defaults to "setting", which ABOUT, MANAGE_MY_NEWS and ACCOUNT_SETTINGS keep. A screen id
     * not listed leaves the event null and sends nothing. CATEGORY_ITEM needs a current category
     * and returns early without it. ARTICLE_DETAIL copies the article's analytics fields when they
     * are given.
     */
    public void recordManualScreenView(Constants.ScreenId screenId, GoogleAnalytics googleAnalytics) {
        String contentType = "setting";
        String event = null;
        Bundle params = new Bundle();

        switch (screenId) {
            case SPLASH:
                event = "Splash Landing";
                contentType = "splash";
                break;

            case HOME:
                event = "Home Landing";
                contentType = "home";
                break;

            case CATEGORY:
                event = "Category Landing";
                contentType = "landing";
                break;

            case BOOKMARK:
                event = "Bookmark Landing";
                contentType = "landing";
                break;

            case SETTING:
                event = "Setting Landing";
                contentType = "landing";
                break;

            case CATEGORY_ITEM:
                if (TextUtils.isEmpty(mCurrentCategory)) {
                    Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
                    return;
                } else {
                    event = "Category: " + mCurrentCategory;
                    contentType = "feed";
                    ListTopics listTopics = new ListTopics();
                    // The category's parent keys supply the section hierarchy. When the lookup
                    // returns entries, the code reads index 1, so a non-empty result is expected
                    // to hold at least two keys.
                    List<String> topics = listTopics.getParentCategoryKey(mCurrentCategory);
                    String section = "";
                    String subSection = "";
                    String subSubSection = "";
                    if (topics.size() > 0) {
                        // The first key with all slashes removed becomes the parent, and the last
                        // slash-separated segment of the second key is the child. Example: a
                        // parent of "sports" and a child segment "eagles" give section_primary and
                        // sub_section "sports" and sub_sub_section "eagles". An empty child
                        // segment makes all three "sports".
                        String parent = topics.get(0).replace("/", "");
                        String[] child = topics.get(1).split("/");
                        if (!TextUtils.isEmpty(parent) && TextUtils.isEmpty(child[child.length - 1])) {
                            subSection = parent;
                            subSubSection = subSection;
                            section = subSubSection;
                        } else if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(child[child.length - 1])) {
                            section = parent;
                            subSection = parent;
                            subSubSection = child[child.length - 1];
                        }
                        params.putString(this.truncateParamName("section_primary"), this.truncateParamValue(section));
                        params.putString(this.truncateParamName("sub_section"), this.truncateParamValue(subSection));
                        params.putString(this.truncateParamName("sub_sub_section"), this.truncateParamValue(subSubSection));
                    }

                }
                break;

            case ARTICLE_DETAIL:
                if (googleAnalytics != null) {
                    params.putString(this.truncateParamName("article_length_label"), this.truncateParamValue(googleAnalytics.getArticleLengthLabel()));
                    params.putString(this.truncateParamName("author"), this.truncateParamValue(googleAnalytics.getAuthor()));
                    params.putString(this.truncateParamName("content_id"), this.truncateParamValue(googleAnalytics.getItemId()));
                    params.putString(this.truncateParamName("title"), this.truncateParamValue(googleAnalytics.getItemName()));
                    params.putString(this.truncateParamName("section_primary"), this.truncateParamValue(googleAnalytics.getSectionPrimary()));
                    params.putString(this.truncateParamName("sub_section"), this.truncateParamValue(googleAnalytics.getSubSection()));
                    params.putString(this.truncateParamName("sub_sub_section"), this.truncateParamValue(googleAnalytics.getSubSubSection()));
                    params.putString(this.truncateParamName("source_name_ans"), this.truncateParamValue(googleAnalytics.getSourceName()));
                    params.putString(this.truncateParamName("published_time"), this.truncateParamValue(googleAnalytics.getPublishedTime()));
                    params.putString(this.truncateParamName("content_published_time_iso"), this.truncateParamValue(googleAnalytics.getContentPublishedTimeIso()));
                    params.putString(this.truncateParamName("article_update_time"), this.truncateParamValue(googleAnalytics.getArticleUpdateTime()));
                    params.putString(this.truncateParamName("original_article_title"), this.truncateParamValue(googleAnalytics.getOriginalArticleTitle()));
                    params.putString(this.truncateParamName("seo_keywords"), this.truncateParamValue(googleAnalytics.getSeoKeywords()));
                    params.putString(this.truncateParamName("clavis_topics"), this.truncateParamValue(googleAnalytics.getClavisTopics()));
                    params.putString(this.truncateParamName("clavis_auxiliaries"), this.truncateParamValue(googleAnalytics.getClavisAuxiliaries()));
                    params.putString(this.truncateParamName("source_system"), this.truncateParamValue(googleAnalytics.getSourceSystem()));
                    params.putString(this.truncateParamName("content_subtype"), this.truncateParamValue(googleAnalytics.getContentSubtype()));
                    params.putString(this.truncateParamName("source_type_ans"), this.truncateParamValue(googleAnalytics.getSourceType()));
                    // Tags are joined with a pipe, so ["a", "b", "c"] is sent as "a|b|c". An empty
                    // tag list omits story_tags entirely, and the joined string is still cut at
                    // 100 characters.
                    List<String> storyTags = googleAnalytics.getStoryTags();
                    if (storyTags.size() > 0) {
                        StringBuilder sb = new StringBuilder(storyTags.get(0));
                        for (int i = 1; i < storyTags.size(); i++) {
                            sb.append("|");
                            sb.append(storyTags.get(i));
                        }
                        params.putString(this.truncateParamName("story_tags"), this.truncateParamValue(sb.toString()));
                    }
                    params.putString(this.truncateParamName("section_targets"), this.truncateParamValue(googleAnalytics.getSectionTargets()));
                }
                event = "article";
                contentType = "article";
                break;

            case ABOUT:
                event = "Setting: About";
                break;

            case ONBOARDING:
                event = "Onboarding Landing";
                contentType = "landing";
                break;

            case MANAGE_MY_NEWS:
                event = "Manage My News";
                break;

            case NEWSPAPER:
                event = "Newspaper Landing";
                contentType = "newspaper";
                break;

            case ACCOUNT_SETTINGS:
                event = "Account Settings Landing";
                break;
        }

        // The screen name and content type are added only after the switch, so a bundle built for
        // an unmatched screen id is discarded.
        if (!TextUtils.isEmpty(event)) {
            params.putString(this.truncateParamName("screen_name"), this.truncateParamValue(event));
            params.putString(this.truncateParamName("content_type"), this.truncateParamValue(contentType));
            this.sendEvent("manual_screen_hit", params);
            // For non-subscribers, every screen except the article and About screens also logs
            // meter_status with no meter data and status 0.
            if (!SharedPreferencesManager.getInstance().isSubscriber() && !TextUtils.equals(event, "article") && !TextUtils.equals(event, "Setting: About")) {
                this.recordMeterStatus(null, false);
            }
        }
    }

    /**
     * Updates the shared category: "Home" when the item equals the home-feed entry of the topic
     * list, otherwise the item's title. Then it logs view_item_list with that category. Because of
     * this side effect, later feed, share and scroll events are attributed to this list.
     */
    public void recordViewItemList(CategoryItem categoryItem) {
        ListTopics listTopics = new ListTopics();
        if (listTopics.getCategoryItemList().get(ListTopics.HOME_FEED).equals(categoryItem)) {
            this.mCurrentCategory = "Home";
        } else {
            this.mCurrentCategory = categoryItem.getTitle();
        }
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("view_item_list", params);
    }

    /**
     * Storing the title first makes later share and bookmark events report "article" as their
     * location until resetCurrentArticle clears it.
     */
    public void recordViewItem(Article article) {
        if (article != null) {
            this.mCurrentArticleTitle = article.getTitle();
            Bundle params = this.generateCustomArticleParams(article);
            this.sendEvent("view_item", params);
        }
    }

    public void recordFirstViewHomeFeed() {
        this.sendEvent("first_open_view_home_feed", null);
    }

    public void recordFirstViewArticle(Article article) {
        if (article != null) {
            Bundle params = generateCustomArticleParams(article);
            this.sendEvent("first_open_view_article", params);
        }
    }

    /**
     * Sent only while the stored first-share flag is unset, and the flag is set right after. Later
     * shares therefore skip this event as long as the flag persists.
     */
    private void recordFirstShare(Bundle params) {
        SharedPreferencesManager mPref = SharedPreferencesManager.getInstance();
        if (!mPref.getFirstOpenShare()) {
            this.sendEvent("first_open_share", params);
            mPref.setFirstOpenShare();
        }
    }

    public void recordHomeFeedVisit() {
        this.sendEvent("home_feed_visit", null);
    }


    /**
     * Search results are logged through recordSearchAction with only the title, so index and
     * category are ignored and the article must be non-null. Otherwise the visit goes to the home
     * or category variant by current category, and an empty category logs an error and sends
     * nothing.
     */
    public void recordFeedArticleVisit(Article article, int index, boolean isSearchResult, boolean isSearchSuggestion) {
        if (isSearchResult) {
            recordSearchAction(Constants.SEARCH_ACTION.SEARCH_RESULT_ARTICLE_OPEN
                    , article.getTitle()
            );
        } else {

            if (TextUtils.isEmpty(this.mCurrentCategory)) {
                Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
                return;
            } else if (TextUtils.equals(this.mCurrentCategory, "Home")) {
                this.recordHomeFeedArticleVisit(article, index);
            } else {
                this.recordCategoryFeedArticleVisit(article, mCurrentCategory, index);
            }
        }
    }

    private void recordHomeFeedArticleVisit(Article article, int index) {
        if (article != null) {
            Bundle params = this.generateCustomArticleParams(article);
            // The feed position is one-based, so the item at index 0 is reported as 1.
            params.putInt(this.truncateParamName("feed_position"), index + 1);
            this.sendEvent("home_feed_article_visit", params);
        }
    }

    private void recordHomeFeedArticleShare(Bundle params) {
        this.sendEvent("home_feed_article_share", params);
    }

    public void recordCategoryTabVisit() {
        this.sendEvent("category_tab_screen_visit", null);
    }

    public void recordCategoryFeedVisit() {
        if (TextUtils.isEmpty(this.mCurrentCategory)) {
            Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
            return;
        } else {
            Bundle params = new Bundle();
            params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
            this.sendEvent("category_feed_visit", params);
        }
    }

    /**
     * Repeats the empty-category check on its argument, logs category_from alongside the one-based
     * feed position, and sends nothing for a null article.
     */
    private void recordCategoryFeedArticleVisit(Article article, String category, int index) {
        if (TextUtils.isEmpty(category)) {
            Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
            return;
        } else if (article != null) {
            Bundle params = this.generateCustomArticleParams(article);
            params.putInt(this.truncateParamName("feed_position"), index + 1);
            params.putString(this.truncateParamName("category_from"), this.truncateParamValue(category));
            this.sendEvent("category_feed_article_visit", params);
        }
    }


    private void recordCategoryFeedArticleShare(Bundle params) {
        this.sendEvent("category_feed_article_share", params);
    }

    /**
     * Percent values other than 25, 50, 75 and 100 fall back to the _0 name, so 60 logs
     * scroll_depth_article_0. Reaching 100 first logs article_completed, then
     * scroll_depth_article_100, both with the same article parameters.
     */
    public void recordScrollDepthArticle(int percent, Article article) {
        if (article != null) {
            String screenName = "scroll_depth_article_0";
            switch (percent) {
                case 100:
                    this.recordArticleCompleted(article);
                    screenName = "scroll_depth_article_100";
                    break;

                case 75:
                    screenName = "scroll_depth_article_75";
                    break;

                case 50:
                    screenName = "scroll_depth_article_50";
                    break;

                case 25:
                    screenName = "scroll_depth_article_25";
                    break;
            }

            Bundle params = this.generateCustomArticleParams(article);
            this.sendEvent(screenName, params);
        }
    }

    /**
     * Uses the same bucket rule as the article variant, so 60 maps to scroll_depth_feed_0. The
     * category is stored under Firebase's predefined item_category key, and an empty category
     * drops the event after the name has been chosen.
     */
    public void recordScrollDepthFeed(int percent) {
        String screenName = "scroll_depth_feed_0";
        switch (percent) {
            case 100:
                screenName = "scroll_depth_feed_100";
                break;

            case 75:
                screenName = "scroll_depth_feed_75";
                break;

            case 50:
                screenName = "scroll_depth_feed_50";
                break;

            case 25:
                screenName = "scroll_depth_feed_25";
                break;
        }

        Bundle params = new Bundle();

        if (TextUtils.isEmpty(this.mCurrentCategory)) {
            Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
            return;
        } else {
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, this.truncateParamValue(this.mCurrentCategory));
            this.sendEvent(screenName, params);
        }
    }

    private void recordArticleCompleted(Article article) {
        if (article != null) {
            Bundle params = this.generateCustomArticleParams(article);
            this.sendEvent("article_completed", params);
        }
    }

    /**
     * Package-private app_open event with only the data_test_status parameter added by sendEvent.
     */
    void recordAppOpen() {
        this.sendEvent("app_open", null);
    }

    public void recordBookmarkOpen(Article article) {
        if (article != null) {
            Bundle params = this.generateCustomArticleParams(article);
            this.sendEvent("bookmark_open", params);
        }
    }

    public void recordArticleSwipeRightEnd() {
        this.sendEvent("article_horizontal_swipe_rightend", null);
    }

    public void recordSettingNotification(boolean state) {
        Bundle params = new Bundle();
        // The toggle state is sent as a sentence, such as "User turns on notifications", rather
        // than as a boolean.
        String message = "User turns " + (state ? "on" : "off") + " notifications";
        params.putString(this.truncateParamName("notification_toggle"), this.truncateParamValue(message));
        this.sendEvent("settings_notifications", params);
    }

    /**
     * The test name and id are written with fixed keys and no truncation. test_id is
     * "abtest300x600" when the ads feature flag is on and "default" otherwise.
     */
    public void recordAdDisplayAdView() {
        boolean adsFirstUnit = FeatureFlagService.getInstance().adsFirstUnit();
        Bundle params = new Bundle();
        params.putString("test_name", "android_ad300x600_test");
        params.putString("test_id", adsFirstUnit ? "abtest300x600" : "default");
        this.sendEvent("advertising_display_ad_view", params);
    }

    /**
     * -1 means no position is known and omits feed_position; any other id is sent one-based, so 0
     * becomes 1.
     */
    public void recordAdDisplayAdTouch(int id) {
        Bundle params = new Bundle();
        if (id != -1) {
            params.putInt(this.truncateParamName("feed_position"), id + 1);
        }
        this.sendEvent("advertising_display_ad_touch", params);
    }

    /**
     * Carousel events share one test name, and test_id is "unfold_large" or "default" depending on
     * the unfold feature flag at call time, not on what was shown earlier.
     */
    public void recordCarouselTopStoryView() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        params.putString(this.truncateParamName("test_name")
                , this.truncateParamValue("android_carousel_unfold_test_2"));
        if (FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("unfold_large"));
        } else {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("default"));
        }

        this.sendEvent("carousel_top_story_view", params);
    }

    /**
     * Adds the one-based carousel position and the carousel test fields to the article parameters.
     * The article is not null-checked here, but the parameter builder returns an empty bundle for
     * null.
     */
    public void recordCarouselTopStoryArticleOpen(Article article, int position) {
        Bundle params = this.generateCustomArticleParams(article);
        params.putInt(this.truncateParamName("feed_position"), position + 1);
        params.putString(this.truncateParamName("test_name")
                , this.truncateParamValue("android_carousel_unfold_test_2"));
        if (FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("unfold_large"));
        } else {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("default"));
        }

        this.sendEvent("carousel_top_story_article_open", params);
    }

    /**
     * Keeps the share_location derived by generateShareArticleParams from the current
     * article-title and category state, and unlike recordShareArticle it sends no first-share or
     * feed-specific events.
     */
    public void recordCarouselTopStoryArticleShare(Article article) {
        Bundle params = this.generateShareArticleParams(article);
        this.sendEvent("carousel_top_story_article_share", params);
    }

    public void recordCarouselTopStoryScrollLeft() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("test_name")
                , this.truncateParamValue("android_carousel_unfold_test_2"));
        if (FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("unfold_large"));
        } else {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("default"));
        }

        this.sendEvent("carousel_top_story_scroll_left", params);
    }

    public void recordCarouselTopStoryScrollRight() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("test_name")
                , this.truncateParamValue("android_carousel_unfold_test_2"));
        if (FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel()) {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("unfold_large"));
        } else {
            params.putString(this.truncateParamName("test_id")
                    , this.truncateParamValue("default"));
        }

        this.sendEvent("carousel_top_story_scroll_right", params);
    }

    /**
     * The right-end scroll carries no test fields, unlike the left and right scroll events.
     */
    public void recordCarouselTopStoryScrollRightEnd() {
        this.sendEvent("carousel_top_story_scroll_rightend", null);
    }

    /**
     * All the ratings-module events carry only the current category, reported as "No Value Set"
     * when unset.
     */
    public void recordRatingsModuleView() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("ratings_module_view", params);
    }

    public void recordRatingsModuleClickInitialPositiveResponse() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("ratings_app_feed_module_like", params);
    }

    public void recordRatingsModuleClickInitialNegativeResponse() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("ratings_app_feed_module_no_like", params);
    }

    public void recordRatingsModuleClickRate() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("ratings_app_feed_like_and_rate", params);
    }

    public void recordRatingsModuleClickNoRate() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("ratings_app_feed_like_and_no_rate", params);
    }

    public void recordRatingsModuleClickFeedback() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("ratings_app_feed_no_like_and_feedback", params);
    }

    public void recordRatingsModuleClickNoFeedback() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        // This event name is exactly 40 characters, so it just fits the name limit applied in
        // sendEvent and is logged uncut.
        this.sendEvent("ratings_app_feed_no_like_and_no_feedback", params);
    }

    public void recordRatingsModuleThankYouScreenView() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(this.mCurrentCategory));
        this.sendEvent("ratings_app_feed_thank_you", params);

    }

    /**
     * The click flag only selects between the bottom click and bottom view event names. A null
     * article still sends an event, with an empty article bundle.
     */
    public void recordRecirculationModule(Article article, boolean isClick) {
        Bundle params = this.generateCustomArticleParams(article);
        String event;
        if (isClick) {
            event = "recirculation_article_bottom_click";
            this.sendEvent(event, params);
        } else {
            event = "recirculation_article_bottom_view";
            this.sendEvent(event, params);
        }
    }

    /**
     * The empty bundle is sent; sendEvent only adds data_test_status to it.
     */
    public void recordRedirectNoBrowser() {
        Bundle params = new Bundle();
        this.sendEvent("error_redirect_no_browser", params);
    }

    public void recordFeaturedSectionTap(String category) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(category));
        this.sendEvent("featured_section_tap", params);
    }

    public void recordMostReadSectionTap(String category) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(category));
        this.sendEvent("your_most_read_section_tap", params);
    }

    public void recordSectionNavigationTap(String category) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(category));
        this.sendEvent("section_navigation_tap", params);
    }

    public void recordSectionNavigationExpand(String category) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(category));
        this.sendEvent("section_navigation_expand", params);
    }

    public void recordSectionNavigationCollapse(String category) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(category));
        this.sendEvent("section_navigation_collapse", params);
    }

    /**
     * Sets user properties for the session from stored preferences. Names are capped at 24
     * characters and values at 36, with no "No Value Set" substitution, and a null context sets
     * nothing. user_account is set only when a user id exists, so an earlier value is not cleared
     * for a logged-out user.
     */
    public void recordUserPropertiesSessionStart(Context context) {
        if (context == null) return;
        SharedPreferencesManager pref = SharedPreferencesManager.getInstance();
        String userId = pref.getUserID();
        if (!TextUtils.isEmpty(userId)) {
            mFirebaseAnalytics.setUserProperty(this.truncateUserPropertyParamName("user_account"), this.truncateUserPropertyParamValue(userId));
        }
        mFirebaseAnalytics.setUserProperty(this.truncateUserPropertyParamName("user_subscribed"), this.truncateUserPropertyParamValue(pref.getUserState()));
        mFirebaseAnalytics.setUserProperty(this.truncateUserPropertyParamName("user_feed_status"), this.truncateUserPropertyParamValue(pref.isHomeFeedSeeMyNews() ? "custom" : "standard"));
        mFirebaseAnalytics.setUserProperty(this.truncateUserPropertyParamName("user_topic_count"), String.valueOf(pref.getFeedTopicCount()));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing notification preference counts as enabled, because the read defaults to true.
        boolean notificationEnabled = sharedPreferences.getBoolean("notification_enable_status", true);
        mFirebaseAnalytics.setUserProperty(this.truncateUserPropertyParamName("user_notification_status"), this.truncateUserPropertyParamValue(notificationEnabled ? "enabled" : "disabled"));
        // The day-pass count is set under an uncapped name, and counts are sent as decimal strings
        // such as "3".
        mFirebaseAnalytics.setUserProperty("user_daypass_count", String.valueOf(pref.getDayPassCount()));
    }

    /**
     * Runs only while the stored interaction flag reads false. The flag is written with status
     * before the event is sent, and interaction is sent as "true" or "false" without the value
     * helper.
     */
    public void recordCustomizeFeedOnboardInteraction(boolean status) {
        SharedPreferencesManager pref = SharedPreferencesManager.getInstance();
        if (!pref.isFeedOnboardInteraction()) {
            Bundle params = new Bundle();
            params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Onboarding Landing"));
            params.putString(this.truncateParamName("item_category"), this.truncateParamValue("Onboarding"));
            params.putString(this.truncateParamName("interaction"), status ? "true" : "false");
            pref.setFeedOnboardInteraction(status);
            this.sendEvent("customize_feed_onboard_interaction", params);
        }
    }

    /**
     * The flag selects the close-bottom or close-X event; both carry the onboarding category and
     * screen.
     */
    public void recordCustomizeFeedOnboardClose(boolean isBottomButton) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue("Onboarding"));
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Onboarding Landing"));
        String event = isBottomButton ? "customize_feed_onboard_close_bottom" : "customize_feed_onboard_close_x";
        this.sendEvent(event, params);
    }

    public void recordCustomizeFeedOnboardButton(boolean isLoginButton) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue("Onboarding"));
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Onboarding Landing"));
        String event = isLoginButton ? "customize_feed_onboard_login_button" : "customize_feed_onboard_signup_button";
        this.sendEvent(event, params);
    }

    public void recordCustomizeFeedBannerView() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Home Landing"));
        this.sendEvent("customize_feed_banner_view", params);
    }

    public void recordCustomizeFeedBannerExit() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Home Landing"));
        this.sendEvent("customize_feed_banner_exit", params);
    }

    public void recordCustomizeFeedBannerOpen() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Home Landing"));
        this.sendEvent("customize_feed_banner_open", params);
    }

    public void recordCustomizeFeedToggleMenuOpen() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Home Landing"));
        this.sendEvent("customize_feed_toggle_menu_open", params);
    }

    public void recordCustomizeFeedToggleSelect(Context context) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Home Landing"));
        // The reported toggle label is the localized string for whichever home-feed mode the
        // preferences currently hold, so it reflects the state after the toggle.
        String selectedTogGle = context.getString(SharedPreferencesManager.getInstance().isHomeFeedSeeMyNews() ? R.string.see_my_news : R.string.see_latest_headlines);
        params.putString(this.truncateParamName("customize_toggle"), this.truncateParamValue(selectedTogGle));
        this.sendEvent("customize_feed_toggle_select", params);
    }

    public void recordCustomizeFeedToggleManageNews() {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue("Home Landing"));
        this.sendEvent("customize_feed_toggle_manage_news", params);
    }

    /**
     * Logs a topic add or remove from onboarding or Manage My News. Onboarding calls first record
     * the onboarding interaction with true. The single-item cases lower-case singleItem, so it
     * must be non-null there. The ALL cases send singleItem as both the all-name and section name.
     */
    public void recordCustomizeTopicAction(boolean isOnboarding, Constants.CustomizeFeedAction action, String singleItem, String section) {
        if (isOnboarding) {
            this.recordCustomizeFeedOnboardInteraction(true);
        }
        String event;
        Bundle params = new Bundle();
        String category = isOnboarding ? "Onboarding" : "Manage News Topic";
        String screen_name = isOnboarding ? "Onboarding Landing" : "Manage My News";
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(category));
        params.putString(this.truncateParamName("screen_name"), this.truncateParamValue(screen_name));
        switch (action) {
            case SINGLE:
                params.putString(this.truncateParamName("topic_single_item_name"), this.truncateParamValue(singleItem.toLowerCase()));
                params.putString(this.truncateParamName("topic_section_name"), this.truncateParamValue(Utils.removeSpecCharacter(section)));
                event = isOnboarding ? "customize_feed_onboard_add_single_item" : "customize_manage_news_add_single_item";
                this.sendEvent(event, params);
                break;

            case ALL:
                params.putString(this.truncateParamName("topic_all_name"), this.truncateParamValue(Utils.removeSpecCharacter(singleItem)));
                params.putString(this.truncateParamName("topic_section_name"), this.truncateParamValue(Utils.removeSpecCharacter(singleItem)));
                event = isOnboarding ? "customize_feed_onboard_add_all" : "customize_manage_news_add_all";
                this.sendEvent(event, params);
                break;

            // The remove cases always use the Manage My News event names, even when isOnboarding
            // is true; only the category and screen parameters change.
            case REMOVE_ALL:
                params.putString(this.truncateParamName("topic_all_name"), this.truncateParamValue(Utils.removeSpecCharacter(singleItem)));
                params.putString(this.truncateParamName("topic_section_name"), this.truncateParamValue(Utils.removeSpecCharacter(singleItem)));
                event = "customize_manage_news_remove_all";
                this.sendEvent(event, params);
                break;

            case REMOVE_SINGLE:
                params.putString(this.truncateParamName("topic_single_item_name"), this.truncateParamValue(singleItem.toLowerCase()));
                params.putString(this.truncateParamName("topic_section_name"), this.truncateParamValue(Utils.removeSpecCharacter(section)));
                event = "customize_manage_news_remove_single_item";
                this.sendEvent(event, params);
                break;

            // The cancel and discard cases send their events with no parameters, discarding the
            // category and screen bundle built above.
            case CANCEL_DISCARD:
                this.sendEvent("customize_manage_news_cancel_discard", null);
                break;

            case DISCARD_CHANGES:
                this.sendEvent("customize_manage_news_discard_changes", null);
                break;
        }

    }

    /**
     * Uses the same 25/50/75/100 bucketing as the other scroll depths, with other values logged as
     * _0. It attaches the saved feed topic count as an integer.
     */
    public void recordScrollDepthOnBoarding(int percent) {
        String screenName = "scroll_depth_onboarding_0";
        switch (percent) {
            case 100:
                screenName = "scroll_depth_onboarding_100";
                break;

            case 75:
                screenName = "scroll_depth_onboarding_75";
                break;

            case 50:
                screenName = "scroll_depth_onboarding_50";
                break;

            case 25:
                screenName = "scroll_depth_onboarding_25";
                break;
        }
        SharedPreferencesManager pres = SharedPreferencesManager.getInstance();
        Bundle params = new Bundle();
        String feedTypeKey = this.truncateParamName("feed_type");
        pres.isHomeFeedSeeMyNews();
        // the onboarding feed type is always reported as standard
        params.putString(feedTypeKey, "standard");
        params.putInt(this.truncateParamName("feed_topic_count")
                , pres.getFeedTopicCount());
        this.sendEvent(screenName, params);
    }

    /**
     * Chooses the event for a login or sign-up action. The screen is "Log In" unless a sign-up
     * case switches it to "Sign Up". A type not listed leaves the event null and sends nothing.
     */
    public void recordUserLoginSignUp(Constants.UserLoginSignUp type) {
        String eventName = null;
        String screenName = "Log In";
        Bundle params = new Bundle();
        switch (type) {
            //screen_name:Log In
            case LOGIN:
                eventName = "user_login";
                break;

            case LOGIN_ERROR:
                eventName = "user_login_error";
                break;

            case FORGOT_EMAIL:
                eventName = "login_forgot_email";
                break;

            case LOGIN_SINGUP_BUTTON:
                eventName = "login_signup_button";
                break;

            //screen_name:Sign Up
            case SIGNUP_X_OUT:
                eventName = "signup_x_out";
                screenName = "Sign Up";
                break;

            case SIGNUP:
                eventName = "user_signup";
                screenName = "Sign Up";
                break;

            case SIGNUP_ERROR:
                eventName = "user_signup_error";
                screenName = "Sign Up";
                break;

            case SIGNUP_TERMS_SERVICE:
                eventName = "signup_terms_service";
                screenName = "Sign Up";
                break;

            case SIGNUP_PRIVACY_POLICY:
                eventName = "signup_privacy_policy";
                screenName = "Sign Up";
                break;

            case SIGNUP_LOGIN_BUTTON:
                eventName = "signup_login_button";
                screenName = "Sign Up";
                break;
        }

        if (!TextUtils.isEmpty(eventName)) {
            params.putString(this.truncateParamName("screen_name"), this.truncateParamValue(screenName));
            this.sendEvent(eventName, params);
        }
    }

    /**
     * Same pattern as the login events. The screen defaults to "Setting Landing", and the logout
     * and view-account actions report "Account Settings Landing".
     */
    public void recordAccountSettings(Constants.Settings type) {
        String eventName = null;
        String screenName = "Setting Landing";
        Bundle params = new Bundle();
        switch (type) {
            case LOGOUT:
                eventName = "user_logout";
                screenName = "Account Settings Landing";
                break;

            case LOGOUT_ATTEMPT:
                eventName = "user_logout_attempt";
                screenName = "Account Settings Landing";
                break;

            case LOGOUT_CANCEL:
                eventName = "user_logout_cancel";
                screenName = "Account Settings Landing";
                break;

            case VIEW_ACCOUNT_CLICK:
                eventName = "settings_view_account_click";
                screenName = "Account Settings Landing";
                break;

            case MANAGE_MY_NEWS_CLICK:
                eventName = "settings_manage_my_news_click";
                break;

            case LOGIN_SIGNUP_BUTTON:
                eventName = "settings_login_signup_button";
                break;

            case CUSTOMIZE_NEWS:
                eventName = "settings_customize_news";
                break;
        }

        if (!TextUtils.isEmpty(eventName)) {
            params.putString(this.truncateParamName("screen_name"), this.truncateParamValue(screenName));
            this.sendEvent(eventName, params);
        }
    }

    /**
     * Logs one summary event with added and removed counts computed from the temporary and saved
     * topic sets. It then logs one topic_list_ event per item in the temporary single-item set, so
     * the counts reflect whatever the sets hold at call time. Onboarding also tags the flat-list
     * or image-grid design test.
     */
    public void recordUpdateTopicAction(boolean isOnboarding) {
        Bundle params;
        String categoryName = isOnboarding ? "Onboarding" : "Manage News Topic";
        String event = isOnboarding ? "customize_feed_onboard_topic_update" : "customize_manage_news_topic_update";
        params = this.generateUpdateTopicEventParams(isOnboarding);
        params.putString(this.truncateParamName("item_category"), this.truncateParamValue(categoryName));
        if (isOnboarding) {
            params.putString("test_name"
                    , "android_onboarding_test_design");
            if (SharedPreferencesManager.getInstance().isOnboardingFlatList()) {
                params.putString("test_id"
                        , "flat_list");
            } else {
                params.putString("test_id"
                        , "image_grid");
            }
        }
        this.sendEvent(event, params);
        Set<String> items = SharedPreferencesManager.getInstance().getTopicSingleItemNameTemp();
        for (String item : items) {
            this.recordTopicListUpdate(item);
        }
    }

    /**
     * Both names are lower-cased, so topicName must be non-null. An empty section name becomes "No
     * Value Set". full_topic_list is the caller's count, not recomputed here.
     */
    public void recordCustomizeFeedFollowButton(boolean isFollowButton, String sectionName, String topicName, int feedTopicCount) {
        Bundle params = new Bundle();
        sectionName = TextUtils.isEmpty(sectionName) ? "No Value Set" : sectionName.toLowerCase();
        params.putString(this.truncateParamName("topic_section_name"), this.truncateParamValue(sectionName));
        params.putString(this.truncateParamName("topic_single_item_name"), this.truncateParamValue(topicName.toLowerCase()));
        params.putInt(this.truncateParamName("full_topic_list"), feedTopicCount);
        String event = isFollowButton ? "customize_feed_section_follow_button" : "customize_feed_section_unfollow_button";
        this.sendEvent(event, params);
    }

    /**
     * The topic name becomes an event name by removing periods and apostrophes, replacing "&" with
     * "and" and spaces with underscores, keeping case. Example: "Arts & Culture" gives
     * topic_list_Arts_and_Culture, and names over 40 characters are cut in sendEvent.
     */
    private void recordTopicListUpdate(String topicName) {
        topicName = topicName.replaceAll("\\.", "");
        topicName = topicName.replaceAll("'", "");
        topicName = topicName.replaceAll("&", "and");
        topicName = topicName.replaceAll(" ", "_");
        String event = "topic_list_" + topicName;
        this.sendEvent(event, null);
    }


    public void recordSaveNewsError() {
        this.sendEvent("save_news_error", null);
    }

    public void recordDeetsBoxClick(String link) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("click_url"), this.truncateParamValue(link));
        this.sendEvent("deets_box_click", params);
    }

    public void recordSplashScreenRetry() {
        this.sendEvent("splash_screen_retry", null);
    }

    /**
     * recordPerformsSearch and recordSearchResults send the same search_item parameter and differ
     * only in event name.
     */
    public void recordPerformsSearch(String query) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("search_item"), this.truncateParamValue(query));
        this.sendEvent("search", params);
    }

    public void recordSearchResults(String query) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("search_item"), this.truncateParamValue(query));
        this.sendEvent("view_search_results", params);
    }

    public void recordSearchSuggestion(String text) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("search_item"), this.truncateParamValue(text));
        this.sendEvent("search_suggestion_open", params);
    }

    /**
     * A title is attached only for the article open and share actions. An action not listed keeps
     * the empty event name and sends nothing.
     */
    public void recordSearchAction(Constants.SEARCH_ACTION action, String title) {
        Bundle param = new Bundle();
        String event = "";
        switch (action) {
            case SEARCH_INPUT_ACTIVATE:
                event = "search_input_activate";
                break;

            case SEARCH_RESULT_ARTICLE_OPEN:
                param.putString(this.truncateParamName("title")
                        , this.truncateParamValue(title));
                event = "search_result_article_open";
                break;

            case SEARCH_RESULT_ARTICLE_SHARE:
                param.putString(this.truncateParamName("title")
                        , this.truncateParamValue(title));
                event = "search_result_article_share";
                break;
        }
        if (!TextUtils.isEmpty(event)) {
            this.sendEvent(event, param);
        }
    }

    // Cards
    public void recordInqCardAction(Constants.INQ_CARD_ACTION action, String cardType, String index, String location, String contentId) {
        // Card keys are written without the name helper, while all four values go through the
        // value helper. Only the view and open actions send anything, and both use one bundle
        // layout.
        Bundle param = new Bundle();
        param.putString("data_card_type", this.truncateParamValue(cardType));
        param.putString("data_card_index", this.truncateParamValue(index));
        param.putString("data_card_location", this.truncateParamValue(location));
        param.putString("data_card_content_id", this.truncateParamValue(contentId));
        switch (action) {
            case INQ_CARD_VIEW:
                this.sendEvent("inq_card_view", param);
                break;

            case INQ_CARD_OPEN:
                this.sendEvent("inq_card_open", param);
                break;
        }
    }

    /**
     * The event name comes from the caller. Only gallery_image_view reads galleryDetail and adds
     * the image name (always "No Value Set"), the credit and the position. A card index of -1
     * omits data_card_index.
     */
    public void recordPhotoCard(String event, ArticleGalleryDetail galleryDetail, int position, int imageTotal, int cardIndex, String cardLocation) {
        Bundle param = new Bundle();
        if (TextUtils.equals(event, "gallery_image_view")) {
            param.putString("image_name", "No Value Set");
            String credit = galleryDetail.getGalleryImageCredit();
            credit = !TextUtils.isEmpty(credit) ? credit : "No Value Set";
            param.putString("image_photog_credit", this.truncateParamValue(credit));
            param.putInt("image_position", position);
        }
        param.putInt("image_total", imageTotal);
        if (cardIndex != -1) {
            param.putInt("data_card_index", cardIndex);
        }
        param.putString("data_card_location", this.truncateParamValue(cardLocation));
        this.sendEvent(event, param);
    }

    /**
     * Logs a purchase only when the purchase includes this product. Leading non-digit characters
     * are dropped from the formatted price, so "$9.99" becomes "9.99", which the default-locale
     * number format parses as 9.99. A parse failure is printed and no event is sent.
     */
    public void recordEcommercePurchase(Purchase purchase, ProductDetails productDetails, String screenName) {
        if (purchase != null) {
            if (purchase.getProducts().contains(productDetails.getProductId())) {
                try {
                    String price = IAPController.getInstance().getPrice(productDetails);
                    String priceCurrencyCode = IAPController.getInstance().getCurrencyCode(productDetails);
                    for (int i = 0; i < price.length(); i++) {
                        if (Character.isDigit(price.charAt(i))) {
                            price = price.substring(i);
                            break;
                        }
                    }
                    double priceAmount = DecimalFormat.getNumberInstance().parse(price).doubleValue();
                    Bundle firebasePurchasedBundle = new Bundle();
                    firebasePurchasedBundle.putString("item_id", this.truncateParamValue(productDetails.getProductId()));
                    firebasePurchasedBundle.putString("item_name", this.truncateParamValue(productDetails.getName()));
                    firebasePurchasedBundle.putDouble("price", priceAmount);
                    firebasePurchasedBundle.putString("currency", this.truncateParamValue(priceCurrencyCode));
                    // The item is wrapped in a one-element items list with quantity 1. The same
                    // id, name, amount and currency are repeated at the top level as well.
                    firebasePurchasedBundle.putLong("quantity", 1);
                    ArrayList<Bundle> itemsList = new ArrayList<>();
                    itemsList.add(firebasePurchasedBundle);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("items", itemsList);
                    bundle.putString("item_id", this.truncateParamValue(productDetails.getProductId()));
                    bundle.putString("item_name", this.truncateParamValue(productDetails.getName()));
                    bundle.putDouble("value", priceAmount);
                    bundle.putString("currency", this.truncateParamValue(priceCurrencyCode));
                    bundle.putString("paymentType", this.truncateParamValue("Google Pay"));
                    bundle.putString("transaction_id", this.truncateParamValue(purchase.getOrderId()));
                    bundle.putString("screenName", this.truncateParamValue(screenName));
                    bundle.putString("offerType", this.truncateParamValue(productDetails.getProductId()));
                    // The empty screen name means checkTestGroup adds only test_name and
                    // test_group; the screen is already carried under the screenName key.
                    bundle = this.checkTestGroup(bundle, "");
                    this.sendEvent("ecommerce_purchase", bundle);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void recordSubscriptionView(String offerLocation, String offerType, String screenName) {
        Bundle params = new Bundle();
        params.putString("offerLocation", this.truncateParamValue(offerLocation));
        params.putString("offerType", this.truncateParamValue(offerType));
        params.putString("screenName", this.truncateParamValue(screenName));
        params = this.checkTestGroup(params, "");
        this.sendEvent("subscription_view", params);
    }

    public void recordSubscriptionAttempt(String offerType, String screenName) {
        Bundle params = new Bundle();
        params.putString("offerType", this.truncateParamValue(offerType));
        params.putString("screenName", this.truncateParamValue(screenName));
        params = this.checkTestGroup(params, "");
        this.sendEvent("subscription_attempt", params);
    }

    public void recordSubscriptionLink(String screenName) {
        Bundle params = new Bundle();
        params.putString("screenName", this.truncateParamValue(screenName));
        params = this.checkTestGroup(params, "");
        this.sendEvent("subscription_link", params);
    }

    public void recordBillingIssueFix(String screenName, String fixBillingLocation) {
        Bundle params = new Bundle();
        params.putString("screenName", this.truncateParamValue(screenName));
        params.putString("fixBillingLocation", this.truncateParamValue(fixBillingLocation));
        params = this.checkTestGroup(params, "");
        this.sendEvent("billing_issue_fix", params);
    }

    public void recordRestorePurchase(String screenName) {
        Bundle params = new Bundle();
        params.putString("screenName", this.truncateParamValue(screenName));
        params = this.checkTestGroup(params, "");
        this.sendEvent("restore_purchase", params);
    }


    /**
     * With the day-pass flag on, the group is variant or control from the day-pass check for this
     * screen under the day-pass test name. Otherwise both fields are "No Value Set". screen_name
     * is added only for a non-empty screen.
     */
    private Bundle checkTestGroup(Bundle params, String screenName) {
        if (FeatureFlagService.getInstance().getDayPass()) {
            return this.getTestGroup(params, FeatureFlagService.getInstance().getABDayPassEnable(screenName), AB_DAYPASS, screenName);
        } else {
            return this.getTestGroup(params, screenName);
        }
    }

    /**
     * A card index of 0 is reported as 1 and other indexes as given, so both 0 and 1 appear as 1.
     * A type of -1 omits data_card_type, and a sports card overrides the type with the
     * double-header name.
     */
    public void recordScoreboard(Constants.INQ_CARD_ACTION action, int type, int cardIndex, String cardLocation, String contentId, boolean isSportsCard, String teamInfo) {
        cardIndex = cardIndex == 0 ? 1 : cardIndex;
        Bundle params = new Bundle();
        if (type != -1) {
            String cardType = isSportsCard ? "scoreboard-doubleheader-card" : this.getCardType(type);
            cardType = TextUtils.isEmpty(cardType) ? "No Value Set" : cardType;
            params.putString("data_card_type", this.truncateParamValue(cardType));
        }
        params.putInt("data_card_index", cardIndex);
        params.putString("data_card_location", this.truncateParamValue(cardLocation));
        params.putString("data_card_team_info", this.truncateParamValue(teamInfo));
        params.putString("data_card_content_id", this.truncateParamValue(TextUtils.isEmpty(contentId) ? "No Value Set" : contentId));
        switch (action) {
            case INQ_CARD_VIEW:
                this.sendEvent("inq_card_view", params);
                break;

            case INQ_CARD_OPEN:
                this.sendEvent("inq_card_open", params);
                break;
        }
    }

    /**
     * Maps a game status code to a card name, so 4 gives "scoreboard-postgame-card". Unlisted
     * codes such as 3 give "No Value Set", so the result is never empty.
     */
    private String getCardType(int type) {
        String cardType = "";
        switch (type) {
            case 1:
                cardType = "pregame";
                break;

            case 2:
                cardType = "active";
                break;

            case 4:
                cardType = "postgame";
                break;

            case 5:
                cardType = "postponed";
                break;

            case 6:
                cardType = "suspended";
                break;

            case 9:
                cardType = "canceled";
                break;

            case 23:
                cardType = "delayed";
                break;
        }
        cardType = TextUtils.isEmpty(cardType) ? "No Value Set" : "scoreboard-" + cardType + "-card";
        return cardType;
    }

    /**
     * With meter info, the limit, name, total, capped and remaining views are added. meter_status
     * is 1 when blocked and 0 otherwise, and only blocked reports get the test group for the
     * article detail screen. recordManualScreenView calls this with no info and false.
     */
    public void recordMeterStatus(Meter info, boolean isBlock) {
        Bundle params = new Bundle();
        if (info != null) {
            params.putInt(this.truncateParamName("meter_limit")
                    , info.maxViews);
            params.putString(this.truncateParamName("meter_name")
                    , this.truncateParamValue(info.eventExecutionContext.currentMeterName));
            params.putInt(this.truncateParamName("meter_views"), info.totalViews);
            params.putInt(this.truncateParamName("meter_views_capped"), info.views);
            params.putInt(this.truncateParamName("meter_views_left"), info.viewsLeft);
        }
        int status = isBlock ? 1 : 0;
        params.putInt(this.truncateParamName("meter_status")
                , status);
        if (isBlock) {
            params = this.checkTestGroup(params, "articledetail");
        }
        this.sendEvent("meter_status", params);
    }

    public void recordPianoMeterEvent(ShowTemplate template) {
        Bundle params = new Bundle();
        // display_mode is stored as given, without the value helper, so it is not cut or replaced
        // when empty.
        params.putString(this.truncateParamName("display_mode")
                , template.displayMode);
        params.putString(this.truncateParamName("meter_action")
                , this.truncateParamValue(template.moduleId));
        params.putString(this.truncateParamName("split_test_ids")
                , this.truncateParamValue(template.splitTest));
        params = this.checkTestGroup(params, "articledetail");
        this.sendEvent("piano_meter_event", params);
    }

    /**
     * The event name is the prefix plus the caller's action, so "subscribe" logs
     * piano_meter_click_subscribe, and only that action adds a fixed product id and name.
     */
    public void recordPianoMeterClick(String event) {
        Bundle params = new Bundle();
        if (TextUtils.equals(event, "subscribe")) {
            params.putString("item_id", this.truncateParamValue("android_one_month_free_9.99_month"));
            params.putString("item_name", this.truncateParamValue("Inquirer All-Access Digital Subscription"));
        }
        params = this.checkTestGroup(params, "articledetail");
        this.sendEvent("piano_meter_click_" + event, params);
    }

    /**
     * Unlike recordVideo, there is no fallback to the element id, and an empty title becomes "No
     * Value Set" through the value helper. video_player is "ARC" for the "video center" system
     * matched case-insensitively, the system name otherwise, and omitted when no system is set.
     */
    public void recordVideoThumbnailClick(VideoElement element) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("video_id")
                , this.truncateParamValue(element.getVideoId()));
        String title = "";
        if (element.getHeadlines() != null && !TextUtils.isEmpty(element.getHeadlines().getBasic())) {
            title = element.getHeadlines().getBasic();
        } else if (element.getDescription() != null && !TextUtils.isEmpty(element.getDescription().getBasic())) {
            title = element.getDescription().getBasic();
        }
        params.putString(this.truncateParamName("video_title")
                , this.truncateParamValue(title));
        if (element.getVideoSource() != null) {
            VideoSource source = element.getVideoSource();
            if (!TextUtils.isEmpty(source.getSystem())) {
                if (TextUtils.equals(source.getSystem().toLowerCase(), "video center")) {
                    params.putString(this.truncateParamName("video_player")
                            , this.truncateParamValue("ARC"));
                } else {
                    params.putString(this.truncateParamName("video_player")
                            , this.truncateParamValue(source.getSystem()));
                }
            }
        }
        this.sendEvent("video_thumbnail_click", params);
    }

    public void recordNewsletterSignUp(String listName, String listId) {
        Bundle params = new Bundle();
        params.putString(this.truncateParamName("list_name"), this.truncateParamValue(listName));
        params.putString(this.truncateParamName("list_id"), this.truncateParamValue(listId));
        this.sendEvent("newsletter_signup", params);
    }

    /**
     * The event name comes from the caller. The reason is attached only when non-empty, and
     * isLogin only decides whether the current login state is reported, not what it is.
     */
    public void recordFeedbackForm(String event, String feedbackReason, boolean isLogin) {
        Bundle params = new Bundle();

        if (!TextUtils.isEmpty(feedbackReason)) {
            params.putString(this.truncateParamName("feedback_reason"), this.truncateParamValue(feedbackReason));
        }

        if (isLogin) {
            String feedbackVersion = Utils.isLogin() ? "logged in" : "not logged in";
            params.putString(this.truncateParamName("feedback_version"), this.truncateParamValue(feedbackVersion));
        }

        this.sendEvent(event, params);
    }

    /**
     * Adds the parameters shared by every replica edition event to the given bundle and returns
     * that same bundle. These are the app name and version text from string resources, the edition
     * date normalized by getDateTimeFormat, the publication name, and the user id when logged in.
     */
    private Bundle recordEditionGlobal(Context context, Bundle params, ReaderEdition edition) {
        String versionName = context.getResources().getString(R.string.version_name);
        String buildNumber = context.getResources().getString(R.string.build_number);
        String version = String.format(context.getString(R.string.app_version)
                , String.valueOf(buildNumber), versionName);
        String appName = context.getString(R.string.app_name);
        String dataStr = context.getString(R.string.app_data
                , appName, version);
        params.putString(this.truncateParamName("app_data"), this.truncateParamValue(dataStr));
        String editionDate = this.getDateTimeFormat(edition.getName());
        params.putString(this.truncateParamName("edition_date"), this.truncateParamValue(editionDate));
        String editionName = edition.getPublicationName();
        params.putString(this.truncateParamName("pub_name"), this.truncateParamValue(editionName));
        String userId = Utils.isLogin() ? SharedPreferencesManager.getInstance().getUserID() : "No Value Set";
        params.putString(this.truncateParamName("user_information"), this.truncateParamValue(userId));
        return params;
    }

    /**
     * Every edition event gets the shared parameters. Only sollario_replica_pageview also adds
     * page fields, with page_number and parent_page_number both set to the page number, which is
     * "No Value Set" when empty, and the section stored without the value helper.
     */
    public void recordEditionPage(Context context, String event, ReaderEdition edition, String section, String pgNumber) {
        pgNumber = TextUtils.isEmpty(pgNumber) ? "No Value Set" : pgNumber;
        Bundle params = new Bundle();
        params = this.recordEditionGlobal(context, params, edition);
        switch (event) {
            case "sollario_replica_pageview":
                params.putString(this.truncateParamName("page_number"), pgNumber);
                params.putString(this.truncateParamName("parent_page_number"), pgNumber);
                params.putString(this.truncateParamName("section"), section);
                break;
        }
        this.sendEvent(event, params);
    }

    /**
     * A parent page of -1 means none, so the event is sent at once with "No Value Set". Otherwise
     * the page is loaded from the reader's local store and the event is sent from the callback
     * with the page display name, or "No Value Set" on failure. The event is therefore logged only
     * after the lookup completes.
     */
    public void recordEditionPopUp(final Context context, final String event, ReaderManager readerManager, final ReaderEdition edition, final EditionArticle article) {
        if (article.getParentPage() != -1) {
            readerManager.getContentManager().getPageFromDb(
                    edition.getEditionGuid(), article.getParentPage(),
                    new IContentManager.IContentListener<BaseReaderPage>() {
                        @Override
                        public void deliverContent(BaseReaderPage data) {
                            FAEventManager.this.recordEdition(context, event, edition, article, data.getDisplayName());
                        }

                        @Override
                        public void failed(ContentException exception) {
                            FAEventManager.this.recordEdition(context, event, edition, article, "No Value Set");
                        }
                    });
        } else {
            this.recordEdition(context, event, edition, article, "No Value Set");
        }
    }

    /**
     * Adds article fields for the share, view, click and print events. The share case has no
     * break, so it adds share_type and then falls through to the article fields. Other events
     * carry only the shared edition parameters. The headline and section are stored without the
     * value helper.
     */
    private void recordEdition(Context context, String event, ReaderEdition edition, EditionArticle article, String pgNumber) {
        Bundle params = new Bundle();
        params = this.recordEditionGlobal(context, params, edition);
        switch (event) {
            case "sollario_replica_share":
                params.putString(this.truncateParamName("share_type"), "article");
            case "sollario_replica_article_view":
            case "sollario_replica_article_click":
            case "sollario_replica_print":
                String articleId = article.getItemId();
                articleId = TextUtils.isEmpty(articleId) ? "No Value Set" : articleId;
                params.putString(this.truncateParamName("article_id"), articleId);
                String author = article.getAuthor();
                author = !TextUtils.isEmpty(author) ? author : "No Value Set";
                params.putString(this.truncateParamName("author"), author);
                params.putString(this.truncateParamName("headline"), article.getTitle());
                params.putString(this.truncateParamName("parent_page_number"), pgNumber);
                params.putString(this.truncateParamName("section"), article.getSection());
                break;
        }
        this.sendEvent(event, params);
    }

    /**
     * recordSportsFollowButton and recordDayPass both log test_group_assigned with variant or
     * control from status; they differ only in the test name.
     */
    public void recordSportsFollowButton(boolean status, String screenName) {
        Bundle params = new Bundle();
        params = this.getTestGroup(params, status, AB_SPORTS_FOLLOW_BUTTON, screenName);
        this.sendEvent("test_group_assigned", params);
    }

    public void recordDayPass(boolean status, String screenName) {
        Bundle params = new Bundle();
        params = this.getTestGroup(params, status, AB_DAYPASS, screenName);
        this.sendEvent("test_group_assigned", params);
    }

    /**
     * Returns "article" while a title is set, "home feed" for the Home category, and "category: "
     * plus the name otherwise, so "Sports" gives "category: Sports". With neither set, it logs and
     * returns an empty string, which callers treat as a reason to send nothing.
     */
    private String getActionLocation() {
        if (TextUtils.isEmpty(this.mCurrentArticleTitle)) {
            if (TextUtils.isEmpty(this.mCurrentCategory)) {
                Log.e("Philly", "No Category Set In Firebase Analytics Event Manager. ");
                return "";
            } else {
                return TextUtils.equals(this.mCurrentCategory, "Home") ?
                        "home feed" : "category: " + this.mCurrentCategory;
            }
        }
        return "article";
    }

    /**
     * Returns an empty bundle when the article or its analytics data is missing, so callers can
     * always add to the result. item_category here is the article's content type, not the current
     * feed category. Word count is added only when present.
     */
    private Bundle generateCustomArticleParams(Article article) {
        Bundle params = new Bundle();
        if (article != null && article.getGoogleAnalytics() != null) {
            GoogleAnalytics ga = article.getGoogleAnalytics();
            String itemId = ga.getItemId();
            params.putString(this.truncateParamName("content_id"), this.truncateParamValue(itemId));
            params.putString(this.truncateParamName("title"), this.truncateParamValue(article.getTitle()));
            params.putString(this.truncateParamName("item_category"), this.truncateParamValue(article.getContentType()));
            String author = ga.getAuthor();
            params.putString(this.truncateParamName("author"), this.truncateParamValue(author));
            String sourceNameAns = ga.getSourceName();
            params.putString(this.truncateParamName("source_name_ans"), this.truncateParamValue(sourceNameAns));
            String sectionPrimary = ga.getSectionPrimary();
            params.putString(this.truncateParamName("section_primary"), this.truncateParamValue(sectionPrimary));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
            // The ISO publish time is parsed with a numeric zone offset and rewritten as
            // yyyyMMddHHmm in the device's time zone. If parsing fails, the exception is logged
            // and content_published_date is omitted while the other fields are still sent.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            sdf.setTimeZone(TimeZone.getDefault());
            try {
                Date article_date = sdf2.parse(ga.getContentPublishedTimeIso());
                String dateAndTime = sdf.format(article_date);
                params.putString(this.truncateParamName("content_published_date"), this.truncateParamValue(dateAndTime));
            } catch (Exception e) {
                Log.e("Philly", "Exception: " + e.getLocalizedMessage());
            }
            params.putString(this.truncateParamName("article_length_label"), this.truncateParamValue(ga.getArticleLengthLabel()));
            params.putString(this.truncateParamName("published_time"), this.truncateParamValue(ga.getPublishedTime()));
            params.putString(this.truncateParamName("article_update_time"), this.truncateParamValue(ga.getArticleUpdateTime()));
            params.putString(this.truncateParamName("sub_section"), this.truncateParamValue(ga.getSubSection()));
            params.putString(this.truncateParamName("sub_sub_section"), this.truncateParamValue(ga.getSubSubSection()));
            if (article.getArticleWordCount() != null) {
                params.putInt(this.truncateParamName("article_word_count"), article.getArticleWordCount());
            }
        }
        return params;
    }

    /**
     * Compares each temporary topic set with its saved counterpart. "Added" counts items only in
     * the temporary set and "removed" counts items only in the saved set, so saved {a, b} and
     * temporary {b, c} give 1 added and 1 removed. Removed counts are left out for onboarding, and
     * full_topic_list is the temporary single-item count.
     */
    private Bundle generateUpdateTopicEventParams(boolean isOnboarding) {
        SharedPreferencesManager mPref = SharedPreferencesManager.getInstance();
        Set<String> singleItemTemp = mPref.getTopicSingleItemNameTemp();
        Set<String> topicAllNameTemp = mPref.getTopicAllNameTemp();
        Set<String> topicSectionNameTemp = mPref.getTopicSectionNameTemp();
        Bundle param = new Bundle();

        param.putInt(this.truncateParamName("full_topic_list")
                , singleItemTemp.size());

        Set<String> singleItem = mPref.getTopicSingleItemName();
        Set<String> addedSingleItem = this.getItemsNotExistInList(singleItemTemp, singleItem);
        Set<String> removedSingleItem = this.getItemsNotExistInList(singleItem, singleItemTemp);
        param.putInt(this.truncateParamName("topic_single_items_added")
                , addedSingleItem.size());
        if (!isOnboarding) {
            param.putInt(this.truncateParamName("topic_single_items_removed")
                    , removedSingleItem.size());
        }

        Set<String> allName = mPref.getTopicAllName();
        Set<String> addedAllName = this.getItemsNotExistInList(topicAllNameTemp, allName);
        Set<String> removedAllName = this.getItemsNotExistInList(allName, topicAllNameTemp);
        param.putInt(this.truncateParamName("topic_all_names_added")
                , addedAllName.size());
        if (!isOnboarding) {
            param.putInt(this.truncateParamName("topic_all_names_removed")
                    , removedAllName.size());
        }

        Set<String> sectionName = mPref.getTopicSectionName();
        Set<String> addedSectionName = this.getItemsNotExistInList(topicSectionNameTemp, sectionName);
        Set<String> removedSectionName = this.getItemsNotExistInList(sectionName, topicSectionNameTemp);
        param.putInt(this.truncateParamName("topic_sections_added")
                , addedSectionName.size());
        if (!isOnboarding) {
            param.putInt(this.truncateParamName("topic_sections_removed")
                    , removedSectionName.size());
        }

        return param;
    }

    /**
     * Writes the test name uncut and the group as "variant" or "control". screen_name is added
     * only for a non-empty screen, and the same bundle is returned for chaining.
     */
    private Bundle getTestGroup(Bundle params, boolean isVariant, String testName, String screenName) {
        params.putString(this.truncateParamName("test_name"), testName);
        params.putString(this.truncateParamName("test_group"), isVariant ? "variant" : "control");
        if (!TextUtils.isEmpty(screenName)) {
            params.putString(this.truncateParamName("screen_name")
                    , this.truncateParamValue(screenName));
        }
        return params;
    }

    /**
     * Fallback used when no test is active: both test fields are reported as "No Value Set" so the
     * keys are always present.
     */
    private Bundle getTestGroup(Bundle params, String screenName) {
        params.putString(this.truncateParamName("test_name"), "No Value Set");
        params.putString(this.truncateParamName("test_group"), "No Value Set");
        if (!TextUtils.isEmpty(screenName)) {
            params.putString(this.truncateParamName("screen_name")
                    , this.truncateParamValue(screenName));
        }
        return params;
    }

    /**
     * Returns the edition name as-is when it begins with a yyyy-MM-dd date. Otherwise it tries a
     * full weekday, full month name, day and year format in US English and reformats a match as
     * yyyy-MM-dd. If both parses fail, the original string is returned unchanged.
     */
    private String getDateTimeFormat(String dateStr) {
        String dateTime = dateStr;
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            df1.parse(dateTime);
        } catch (ParseException e) {
            DateFormat df2 = new SimpleDateFormat("EEEE MMMM dd, yyyy", Locale.US);
            try {
                Date date = df2.parse(dateStr);
                dateTime = df1.format(date);
            } catch (ParseException e2) {
            }

        }
        return dateTime;
    }

    /**
     * Keeps the first limit characters of a longer string, so a 120-character title with a limit
     * of 100 keeps its first 100. Null and shorter strings come back unchanged.
     */
    private String checkAndTruncateString(String originalStr, int limit) {
        String truncatedString = originalStr;
        if ((truncatedString != null) && (truncatedString.length() > limit)) {
            truncatedString = truncatedString.substring(0, limit);
        }
        return truncatedString;
    }

    /**
     * Firebase-bound event and parameter names are cut to 40 characters; the name is not otherwise
     * checked.
     */
    private String truncateParamName(String paramName) {
        return this.checkAndTruncateString(paramName, 40);
    }

    /**
     * Null or empty values become "No Value Set" so every parameter written through this helper is
     * present and non-empty; other values are cut to 100 characters.
     */
    private String truncateParamValue(String paramValue) {
        if (TextUtils.isEmpty(paramValue)) {
            return "No Value Set";
        } else {
            return this.checkAndTruncateString(paramValue, 100);
        }
    }

    /**
     * User property names are cut to 24 characters and values to 36, and neither helper replaces
     * empty input.
     */
    private String truncateUserPropertyParamName(String paramName) {
        return this.checkAndTruncateString(paramName, 24);
    }

    private String truncateUserPropertyParamValue(String paramValue) {
        return this.checkAndTruncateString(paramValue, 36);
    }

    // utility
    private Set<String> getItemsNotExistInList(Set<String> source, Set<String> compare) {
        // Returns a new set of the source items missing from compare, which is a set difference
        // that leaves both inputs unchanged. An empty source gives an empty result.
        Set<String> resultSet = new HashSet<>();
        for (String item : source) {
            if (!compare.contains(item)) {
                resultSet.add(item);
            }
        }
        return resultSet;
    }
}
