/*
 * Converts query results into the app's model objects: lists of Article summaries wrapped in
 * ListFeedItem, and full Article objects whose body becomes typed content elements carrying ready
 * HTML strings. Most nested objects are copied by writing the query object to JSON with Gson and
 * reading it back as the matching model class, while thumbnails, timelines, distributors and
 * authors are copied by hand. All list builders except bookmarks clear, refill and return one
 * shared ListFeedItem, and every builder resets one shared id counter. Body parsing keeps its
 * first-element flag and list nesting counters in fields, so calls on one instance must not
 * overlap.
 */
package com.ap.philly.model.feedItems;

import android.text.TextUtils;

import com.ap.philly.Global.Utils;
import com.ap.philly.model.ContentElements.ArticleAdditionalProperties;
import com.ap.philly.model.ContentElements.CorrectionElement;
import com.ap.philly.model.ContentElements.DividerElement;
import com.ap.philly.model.ContentElements.EndorsementElement;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.ImageElement;
import com.ap.philly.model.ContentElements.InterstitialLinkElement;
import com.ap.philly.model.ContentElements.Items;
import com.ap.philly.model.ContentElements.LinkListElement;
import com.ap.philly.model.ContentElements.ListElement;
import com.ap.philly.model.ContentElements.NewslettersElement;
import com.ap.philly.model.ContentElements.NumericRatingElement;
import com.ap.philly.model.ContentElements.OembedResponseElement;
import com.ap.philly.model.ContentElements.PromoItems;
import com.ap.philly.model.ContentElements.PromoThumbnailUrls;
import com.ap.philly.model.ContentElements.QuoteElement;
import com.ap.philly.model.ContentElements.RawHtmlElement;
import com.ap.philly.model.ContentElements.StoryContentElement;
import com.ap.philly.model.ContentElements.Table;
import com.ap.philly.model.ContentElements.TextElement;
import com.ap.philly.model.ContentElements.ThumbnailUrls;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.CropInfo;
import com.ap.philly.model.Distributor;
import com.ap.philly.model.FeaturedItems;
import com.ap.philly.model.GoogleAnalytics;
import com.ap.philly.model.Metadata;
import com.ap.philly.model.TimeLine;
import com.ap.philly.model.TimeLines;
import com.app.philly.FeedsQuery;
import com.app.philly.GetStoriesQuery;
import com.app.philly.GetStoryByURLQuery;
import com.app.philly.GetStoryQuery;
import com.app.philly.SectionFeedsQuery;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApolloFeedItemFactory {

    private static final String TAG = "ApolloFeedItemFactory";
    /**
     * Number of distinct nesting styles, lv1 to lv3, that list tags cycle through; depth four uses
     * lv1 again, depth five lv2, and so on.
     */
    private static final int BULLET_STYLES_REPEAT_NUM = 3;

    /**
     * Shared result for createFeedItem, createSectionFeedItem and the two related-feed builders;
     * each call clears and refills this same instance and returns it, so a list returned earlier
     * is emptied and replaced by the next build, including the build run inside createArticle.
     */
    private ListFeedItem listFeedItem = new ListFeedItem();
    /**
     * Separate result for bookmarks, so that building bookmarks never clears the main feed list
     * held by listFeedItem.
     */
    private ListFeedItem listBookMarkFeedItem = new ListFeedItem();

    /**
     * Running id given to each article with pre-increment, so ids start at 1 after a reset to 0;
     * every builder resets and uses this one counter.
     */
    private int feedItemId = 0;
    /**
     * True only while parseArticleBody is handling the element at index 0; parseItemElement reads
     * it to render a leading list as a link list instead of a bullet list.
     */
    private boolean isFirstElement;
    /**
     * Current style level for unordered and for ordered lists, moved by checkListTag and kept from
     * exceeding BULLET_STYLES_REPEAT_NUM.
     */
    private int ulLv = 0;
    private int olLv = 0;

    /**
     * Number of list tags of each kind currently open while one list is rendered; checkListTag
     * uses them to rebuild the level after it drops to zero, and resetLevel zeroes these together
     * with the two levels.
     */
    private int countOpenUL = 0;
    private int countOpenOL = 0;

    /**
     * Builds the home feed from top stories followed by regular feed items, all in one list with
     * consecutive ids. A null argument returns the shared list with whatever the previous build
     * left in it, without clearing; a null or empty inner array just adds nothing.
     */
    public ListFeedItem createFeedItem(FeedsQuery.Feeds feeds) {
        // Check for null
        if (feeds == null) {
            return listFeedItem;
        }
        // Reset before the clear, so ids restart at 1 for this build.
        feedItemId = 0;
        listFeedItem.clearList();
        // One Gson instance serves every conversion in this call.
        Gson gson = new Gson();
        // top_stories
        if (feeds.top_stories() != null && feeds.top_stories().size() > 0) {
            // Top stories take ids 1 to n, and the feeds loop continues from n+1 because the
            // counter isn't reset between the two loops; two top stories and three feeds give ids
            // 1, 2, then 3, 4, 5.
            for (FeedsQuery.Top_story feed : feeds.top_stories()) {
                // Scalar fields go straight into the constructor; nested objects are attached
                // below only when the query returned them, otherwise those setters are never
                // called.
                Article articleItem = new Article(feed.type(), feed.author(),
                        feed.article_word_count(), feed.article_length_label(),
                        feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                        feed.image_credit(), feed.image_caption(), feed.item_url(),
                        feed.primary_section(), feed.primary_section_id(),
                        feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                        feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                        feed.byline(), feed.isOpinion());
                if (feed.cropInfo() != null) {
                    // Round trip through JSON: the query object is serialised with Gson and read
                    // back as CropInfo, so fields are matched by their serialised names and any
                    // field without a matching name in the model is dropped.
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }

                if (feed.featured_items() != null) {
                    articleItem.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
                }

                if (feed.promo_items() != null) {
                    articleItem.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
                }
                if (feed.article_tags() != null) {
                    // The tags' string form is treated as a bracketed list: the first regex strips
                    // one leading [ and one trailing ], the second removes every double quote,
                    // then the text is split on commas. For example ["news","sports"] becomes news
                    // and sports; a tag containing a comma is split in two, and [] yields one
                    // empty string.
                    articleItem.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                            .replaceAll("\"", "").split(","))));
                }

                if (feed.googleAnalytics() != null) {
                    articleItem.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
                }

                if (feed.metadata() != null) {
                    articleItem.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
                }

                if (feed.thumbnailUrls() != null) {
                    // Copied field by field into the shared model class; each query, and each list
                    // within FeedsQuery, has its own nested thumbnail class, so these blocks
                    // differ only in the source type.
                    FeedsQuery.ThumbnailUrls thumbnailUrlsInfo = feed.thumbnailUrls();
                    ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
                    thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
                    thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
                    thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
                    thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
                    thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setThumbnailURLs(thumbnailURLs);
                }

                if (feed.promoThumbnailUrls() != null) {
                    // Same five URL sizes as the thumbnail block, copied into the promo model.
                    FeedsQuery.PromoThumbnailUrls promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
                    PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
                    promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
                    promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
                    promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
                    promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
                    promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setPromoThumbnailUrls(promoThumbnailUrls);
                }

                if (feed.additional_properties() != null) {
                    articleItem.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
                }

                // A TimeLines object is attached only when the query list has at least one entry;
                // an empty list leaves the article without one.
                if (feed.time_lines() != null && feed.time_lines().size() > 0) {
                    TimeLines timeLines = new TimeLines();
                    for (FeedsQuery.Time_line timeLine : feed.time_lines()) {
                        TimeLine timeLineItem = new TimeLine(timeLine.timeline_id(), timeLine.timeline_content(), timeLine.timeline_url());
                        timeLines.getTimeLineList().add(timeLineItem);
                    }
                    articleItem.setTimeLines(timeLines);
                }

                // Distributor
                if (feed.distributor() != null) {
                    // Only the distributor's name is carried over.
                    articleItem.setDistributor(new Distributor(feed.distributor().name()));
                }

                // Only items from top_stories get this flag; the feeds loop below never sets it.
                articleItem.setTopStory(true);
                // Initialize
                articleItem.initialize();
                // initialize has already run on every field taken from the query; the id and list
                // position are assigned after it.
                articleItem.setFeedItemId(++feedItemId);
                listFeedItem.addFeedItemList(articleItem);
            }
        }

        // feeds
        if (feeds.feeds() != null && feeds.feeds().size() > 0) {
            // Same mapping as the top-stories loop, reading FeedsQuery.Feed and its numbered
            // nested types, without the top-story flag.
            for (FeedsQuery.Feed feed : feeds.feeds()) {
                Article articleItem = new Article(feed.type(), feed.author(),
                        feed.article_word_count(), feed.article_length_label(),
                        feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                        feed.image_credit(), feed.image_caption(), feed.item_url(),
                        feed.primary_section(), feed.primary_section_id(),
                        feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                        feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                        feed.byline(), feed.isOpinion());
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }

                if (feed.featured_items() != null) {
                    articleItem.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
                }

                if (feed.promo_items() != null) {
                    articleItem.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
                }
                if (feed.article_tags() != null) {
                    articleItem.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                            .replaceAll("\"", "").split(","))));
                }

                if (feed.googleAnalytics() != null) {
                    articleItem.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
                }

                if (feed.metadata() != null) {
                    articleItem.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
                }

                if (feed.thumbnailUrls() != null) {
                    // Feed entries use ThumbnailUrls1 and PromoThumbnailUrls1, classes distinct
                    // from the top-story ones although the same five URLs are read.
                    FeedsQuery.ThumbnailUrls1 thumbnailUrlsInfo = feed.thumbnailUrls();
                    ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
                    thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
                    thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
                    thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
                    thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
                    thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setThumbnailURLs(thumbnailURLs);
                }

                if (feed.promoThumbnailUrls() != null) {
                    FeedsQuery.PromoThumbnailUrls1 promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
                    PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
                    promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
                    promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
                    promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
                    promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
                    promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setPromoThumbnailUrls(promoThumbnailUrls);
                }

                if (feed.additional_properties() != null) {
                    articleItem.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
                }

                if (feed.time_lines() != null && feed.time_lines().size() > 0) {
                    TimeLines timeLines = new TimeLines();
                    // Feed entries use Time_line1, while top stories use Time_line; each entry
                    // keeps its id, content and URL.
                    for (FeedsQuery.Time_line1 timeLine : feed.time_lines()) {
                        TimeLine timeLineItem = new TimeLine(timeLine.timeline_id(), timeLine.timeline_content(), timeLine.timeline_url());
                        timeLines.getTimeLineList().add(timeLineItem);
                    }
                    articleItem.setTimeLines(timeLines);
                }

                // Distributor
                if (feed.distributor() != null) {
                    articleItem.setDistributor(new Distributor(feed.distributor().name()));
                }
                // Initialize
                articleItem.initialize();
                // Numbering continues after the last top story rather than starting again.
                articleItem.setFeedItemId(++feedItemId);
                listFeedItem.addFeedItemList(articleItem);
            }
        }
        return listFeedItem;
    }

    /**
     * Builds a section's list from its single feeds array, with the same per-item mapping as
     * createFeedItem but no top stories and no top-story flag. A null argument returns the shared
     * list unchanged; otherwise the shared list and id counter are reset before filling.
     */
    public ListFeedItem createSectionFeedItem(SectionFeedsQuery.SectionFeeds feeds) {
        // Check for null
        if (feeds == null) {
            return listFeedItem;
        }
        feedItemId = 0;
        listFeedItem.clearList();
        Gson gson = new Gson();
        if (feeds.feeds() != null && feeds.feeds().size() > 0) {
            for (SectionFeedsQuery.Feed feed : feeds.feeds()) {
                Article articleItem = new Article(feed.type(), feed.author(),
                        feed.article_word_count(), feed.article_length_label(),
                        feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                        feed.image_credit(), feed.image_caption(), feed.item_url(),
                        feed.primary_section(), feed.primary_section_id(),
                        feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                        feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                        feed.byline(), feed.isOpinion());
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }
                if (feed.featured_items() != null) {
                    articleItem.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
                }
                if (feed.promo_items() != null) {
                    articleItem.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
                }

                if (feed.article_tags() != null) {
                    // Same bracket and quote stripping as in createFeedItem, so ["a","b"] gives a
                    // and b.
                    articleItem.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                            .replaceAll("\"", "").split(","))));
                }

                if (feed.googleAnalytics() != null) {
                    articleItem.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
                }

                if (feed.metadata() != null) {
                    articleItem.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
                }

                if (feed.thumbnailUrls() != null) {
                    // SectionFeedsQuery has its own unnumbered thumbnail and promo types, copied
                    // into the same model classes.
                    SectionFeedsQuery.ThumbnailUrls thumbnailUrlsInfo = feed.thumbnailUrls();
                    ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
                    thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
                    thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
                    thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
                    thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
                    thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setThumbnailURLs(thumbnailURLs);
                }

                if (feed.promoThumbnailUrls() != null) {
                    SectionFeedsQuery.PromoThumbnailUrls promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
                    PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
                    promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
                    promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
                    promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
                    promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
                    promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setPromoThumbnailUrls(promoThumbnailUrls);
                }

                if (feed.additional_properties() != null) {
                    articleItem.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
                }

                // Section entries carry timelines too, converted entry by entry in list order.
                if (feed.time_lines() != null && feed.time_lines().size() > 0) {
                    TimeLines timeLines = new TimeLines();
                    for (SectionFeedsQuery.Time_line timeLine : feed.time_lines()) {
                        TimeLine timeLineItem = new TimeLine(timeLine.timeline_id(), timeLine.timeline_content(), timeLine.timeline_url());
                        timeLines.getTimeLineList().add(timeLineItem);
                    }
                    articleItem.setTimeLines(timeLines);
                }

                // Distributor
                if (feed.distributor() != null) {
                    articleItem.setDistributor(new Distributor(feed.distributor().name()));
                }
                // Initialize
                articleItem.initialize();
                // Ids run from 1 in array order for each section build.
                articleItem.setFeedItemId(++feedItemId);
                listFeedItem.addFeedItemList(articleItem);
            }
        }
        return listFeedItem;
    }

    /**
     * Turns the sectionFeeds list returned with a story fetched by id into feed items in the
     * shared list. createArticle calls this, so fetching a story empties whatever feed list this
     * factory last returned and puts the related items in its place. A null list returns the
     * shared list untouched.
     */
    public ListFeedItem createArticleFeedItemFromId(List<GetStoryQuery.SectionFeed> listSectionFeedsItem) {
        // Check for null
        if (listSectionFeedsItem == null) {
            return listFeedItem;
        }

        feedItemId =0;
        listFeedItem.clearList();
        Gson gson = new Gson();
        if (listSectionFeedsItem != null && listSectionFeedsItem.size() > 0) {
            for (GetStoryQuery.SectionFeed feed : listSectionFeedsItem) {
                Article articleItem = new Article(feed.type(), feed.author(),
                        feed.article_word_count(), feed.article_length_label(),
                        feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                        feed.image_credit(), feed.image_caption(), feed.item_url(),
                        feed.primary_section(), feed.primary_section_id(),
                        feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                        feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                        feed.byline(), feed.isOpinion());
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }
                if (feed.featured_items() != null) {
                    articleItem.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
                }
                if (feed.promo_items() != null) {
                    articleItem.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
                }

                if (feed.article_tags() != null) {
                    articleItem.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                            .replaceAll("\"", "").split(","))));
                }

                if (feed.googleAnalytics() != null) {
                    articleItem.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
                }

                if (feed.metadata() != null) {
                    articleItem.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
                }

                if (feed.thumbnailUrls() != null) {
                    // For section feed entries GetStoryQuery uses ThumbnailUrls1 and
                    // PromoThumbnailUrls1; the unnumbered types belong to the story itself and are
                    // read in createArticle.
                    GetStoryQuery.ThumbnailUrls1 thumbnailUrlsInfo = feed.thumbnailUrls();
                    ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
                    thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
                    thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
                    thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
                    thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
                    thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setThumbnailURLs(thumbnailURLs);
                }

                if (feed.promoThumbnailUrls() != null) {
                    GetStoryQuery.PromoThumbnailUrls1 promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
                    PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
                    promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
                    promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
                    promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
                    promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
                    promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setPromoThumbnailUrls(promoThumbnailUrls);
                }

                if (feed.additional_properties() != null) {
                    articleItem.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
                }

                if (feed.time_lines() != null && feed.time_lines().size() > 0) {
                    TimeLines timeLines = new TimeLines();
                    // Each timeline entry keeps its id, content and URL, in the order the query
                    // returned them.
                    for (GetStoryQuery.Time_line timeLine : feed.time_lines()) {
                        TimeLine timeLineItem = new TimeLine(timeLine.timeline_id(), timeLine.timeline_content(), timeLine.timeline_url());
                        timeLines.getTimeLineList().add(timeLineItem);
                    }
                    articleItem.setTimeLines(timeLines);
                }

                // Distributor
                if (feed.distributor() != null) {
                    articleItem.setDistributor(new Distributor(feed.distributor().name()));
                }
                // Initialize
                articleItem.initialize();
                // Ids restart at 1 for the related items of each story.
                articleItem.setFeedItemId(++feedItemId);
                listFeedItem.addFeedItemList(articleItem);

            }
        }
        return listFeedItem;
    }

    /**
     * Counterpart of createArticleFeedItemFromId for the query that looks a story up by URL; it
     * too clears and refills the shared list and is called from createArticleByUrl, with the same
     * null and empty handling.
     */
    public ListFeedItem createArticleFeedItemFromUrl(List<GetStoryByURLQuery.SectionFeed> listSectionFeedsItem) {
        // Check for null
        if (listSectionFeedsItem == null) {
            return listFeedItem;
        }

        feedItemId =0;
        listFeedItem.clearList();
        Gson gson = new Gson();
        if (listSectionFeedsItem != null && listSectionFeedsItem.size() > 0) {
            for (GetStoryByURLQuery.SectionFeed feed : listSectionFeedsItem) {
                Article articleItem = new Article(feed.type(), feed.author(),
                        feed.article_word_count(), feed.article_length_label(),
                        feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                        feed.image_credit(), feed.image_caption(), feed.item_url(),
                        feed.primary_section(), feed.primary_section_id(),
                        feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                        feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                        feed.byline(), feed.isOpinion());
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }
                if (feed.featured_items() != null) {
                    articleItem.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
                }
                if (feed.promo_items() != null) {
                    articleItem.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
                }

                if (feed.article_tags() != null) {
                    articleItem.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                            .replaceAll("\"", "").split(","))));
                }

                if (feed.googleAnalytics() != null) {
                    articleItem.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
                }

                if (feed.metadata() != null) {
                    articleItem.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
                }

                if (feed.thumbnailUrls() != null) {
                    // Numbered GetStoryByURLQuery types again mark section feed entries, distinct
                    // from the story's own thumbnail types.
                    GetStoryByURLQuery.ThumbnailUrls1 thumbnailUrlsInfo = feed.thumbnailUrls();
                    ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
                    thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
                    thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
                    thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
                    thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
                    thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setThumbnailURLs(thumbnailURLs);
                }

                if (feed.promoThumbnailUrls() != null) {
                    GetStoryByURLQuery.PromoThumbnailUrls1 promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
                    PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
                    promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
                    promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
                    promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
                    promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
                    promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setPromoThumbnailUrls(promoThumbnailUrls);
                }

                if (feed.additional_properties() != null) {
                    articleItem.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
                }

                if (feed.time_lines() != null && feed.time_lines().size() > 0) {
                    TimeLines timeLines = new TimeLines();
                    for (GetStoryByURLQuery.Time_line timeLine : feed.time_lines()) {
                        TimeLine timeLineItem = new TimeLine(timeLine.timeline_id(), timeLine.timeline_content(), timeLine.timeline_url());
                        timeLines.getTimeLineList().add(timeLineItem);
                    }
                    articleItem.setTimeLines(timeLines);
                }

                // Distributor
                if (feed.distributor() != null) {
                    articleItem.setDistributor(new Distributor(feed.distributor().name()));
                }
                // Initialize
                articleItem.initialize();
                // Ids restart at 1 for each story's related items.
                articleItem.setFeedItemId(++feedItemId);
                listFeedItem.addFeedItemList(articleItem);

            }
        }
        return listFeedItem;
    }

    /**
     * Builds the bookmarks list into its own instance so the main feed list survives. Null data or
     * a null stories object returns the bookmark list with its previous contents; otherwise it is
     * cleared and filled by createArticlesFromGetStories, which also resets the shared id counter.
     */
    public ListFeedItem createBookMarkFeedItem(GetStoriesQuery.Data data) {
        // Check for null
        if (data == null || data.getStories() == null) {
            return listBookMarkFeedItem;
        }
        listBookMarkFeedItem.clearList();
        return createArticlesFromGetStories(listBookMarkFeedItem, data);
    }

    /**
     * Fills a caller-supplied list with the articles of a multi-story query, so any ListFeedItem
     * can be the target. Null data or stories returns the target as it was; otherwise the target
     * is cleared, ids restart at 1, and each article is mapped like the feed builders except that
     * no timelines are read here.
     */
    public ListFeedItem createArticlesFromGetStories(ListFeedItem listFeedItem, GetStoriesQuery.Data data) {
        // Check for null
        if (data == null || data.getStories() == null) {
            return listFeedItem;
        }

        listFeedItem.clearList();
        feedItemId =0;
        Gson gson = new Gson();
        // articles
        if (data.getStories().articles() != null && data.getStories().articles().size() > 0) {
            // A null or empty articles array leaves the target list empty after the clear.
            for (GetStoriesQuery.Article feed : data.getStories().articles()) {
                Article articleItem = new Article(feed.type(), feed.author(),
                        feed.article_word_count(), feed.article_length_label(),
                        feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                        feed.image_credit(), feed.image_caption(), feed.item_url(),
                        feed.primary_section(), feed.primary_section_id(),
                        feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                        feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                        feed.byline(), feed.isOpinion());
                if (feed.cropInfo() != null) {
                    articleItem.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
                }

                if (feed.featured_items() != null) {
                    articleItem.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
                }

                if (feed.promo_items() != null) {
                    articleItem.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
                }
                if (feed.article_tags() != null) {
                    // Same tag splitting as the feed builders; the resulting list is a fresh
                    // ArrayList the article can modify.
                    articleItem.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                            .replaceAll("\"", "").split(","))));
                }

                if (feed.googleAnalytics() != null) {
                    articleItem.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
                }

                if (feed.metadata() != null) {
                    articleItem.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
                }

                if (feed.thumbnailUrls() != null) {
                    GetStoriesQuery.ThumbnailUrls thumbnailUrlsInfo = feed.thumbnailUrls();
                    ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
                    thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
                    thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
                    thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
                    thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
                    thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setThumbnailURLs(thumbnailURLs);
                }

                if (feed.promoThumbnailUrls() != null) {
                    GetStoriesQuery.PromoThumbnailUrls promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
                    PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
                    promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
                    promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
                    promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
                    promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
                    promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
                    articleItem.setPromoThumbnailUrls(promoThumbnailUrls);
                }

                if (feed.additional_properties() != null) {
                    articleItem.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
                }

                // Distributor
                if (feed.distributor() != null) {
                    articleItem.setDistributor(new Distributor(feed.distributor().name()));
                }

                // Initialize
                articleItem.initialize();
                articleItem.setFeedItemId(++feedItemId);
                // Items are appended in query order with ids 1, 2, 3 and so on.
                listFeedItem.addFeedItemList(articleItem);

            }
        }

        return listFeedItem;
    }

    /**
     * Builds a full Article for a story fetched by id: summary fields, nested objects, parsed
     * body, newsletter element, authors and related section feeds. feed must not be null, since
     * the constructor arguments read from it with no check.
     */
    public Article createArticle(GetStoryQuery.Article feed) {
        Gson gson = new Gson();

        Article article = new Article(feed.type(), feed.author(),
                feed.article_word_count(), feed.article_length_label(),
                feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                feed.image_credit(), feed.image_caption(), feed.item_url(),
                feed.primary_section(), feed.primary_section_id(),
                feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                feed.byline(), feed.isOpinion());
        // Marked as not an edition article; createArticleByUrl never sets this flag.
        article.setEditionArticle(false);
        if (feed.cropInfo() != null) {
            article.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
        }

        if (feed.featured_items() != null) {
            article.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
        }

        if (feed.promo_items() != null) {
            article.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
        }

        // Tags are set before the body is parsed because parseArticleBody reads them back through
        // getArticleTags for the link-list flag.
        if (feed.article_tags() != null) {
            article.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                    .replaceAll("\"", "").split(","))));
        }

        if (feed.article_body() != null) {
            // The body is serialised to a JSON string and reparsed so each element can be
            // dispatched on its type key; the returned list holds one entry per body element, in
            // order.
            article.setContentElementList(parseArticleBody(gson.toJson(feed.article_body()).toString(), gson, Utils.isLongFormLightArticle(article.getSubtype()), article.getArticleTags(), feed.subtype()));
        }

        if (feed.googleAnalytics() != null) {
            article.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
        }

        if (feed.metadata() != null) {
            article.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
        }

        if (feed.additional_properties() != null) {
            article.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
        }

        // Newsletters element
        if (feed.metadata() != null) {
            // Built only when metadata carries a Newsletters object. Google Analytics is set a few
            // lines earlier, which is why its sub-subsection can be read here; moving that block
            // below this one would leave the field unset.
            if (feed.metadata().Newsletters() != null) {
                // The fourth constructor argument is passed as an empty string.
                NewslettersElement newslettersElement = new NewslettersElement(feed.metadata().Newsletters().newsletter_id(), feed.metadata().Newsletters().newsletter_title(), feed.metadata().Newsletters().newsletter_promo_text(), "");
                if (article.getGoogleAnalytics() != null) {
                    // The sub-subsection goes through Utils.generalSource before being stored.
                    newslettersElement.setSubSubSection(Utils.generalSource(article.getGoogleAnalytics().getSubSubSection()));
                }
                article.setNewslettersElement(newslettersElement);
            }
        }

        if (feed.thumbnailUrls() != null) {
            GetStoryQuery.ThumbnailUrls thumbnailUrlsInfo = feed.thumbnailUrls();
            ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
            thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
            thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
            thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
            thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
            thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
            article.setThumbnailURLs(thumbnailURLs);
        }

        if (feed.promoThumbnailUrls() != null) {
            GetStoryQuery.PromoThumbnailUrls promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
            PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
            promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
            promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
            promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
            promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
            promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
            article.setPromoThumbnailUrls(promoThumbnailUrls);
        }

        // Distributor
        if (feed.distributor() != null) {
            article.setDistributor(new Distributor(feed.distributor().name()));
        }

        // Authors
        if (feed.authors() != null) {
            // Authors are copied one by one in query order; a null list leaves authors unset while
            // an empty list sets an empty one.
            List<Author> listAuthor = new ArrayList<>();
            for (GetStoryQuery.Author authorFeed: feed.authors()) {
                Author author = new Author(authorFeed.name(), authorFeed.id(), authorFeed.bio(),
                        authorFeed.bio_page(), authorFeed.instagram(), authorFeed.email(),
                        authorFeed.twitter(), authorFeed.image(), authorFeed.url());
                listAuthor.add(author);
            }
            article.setAuthors(listAuthor);
        }

        if (feed.sectionFeeds() != null && feed.sectionFeeds().size() > 0) {
            // The related list is the factory's shared listFeedItem, so the next call to any
            // shared-list builder on this factory clears the same object this article now holds.
            ListFeedItem listFeedItem = createArticleFeedItemFromId(feed.sectionFeeds());
            article.setSectionFeeds(listFeedItem);
        }

        // Initialize
        article.initialize();
        // initialize has already run after every field, including the parsed body and the related
        // section feeds.
        return article;
    }

    /**
     * Builds a full Article for a story looked up by URL, the same way as createArticle but from
     * GetStoryByURLQuery types. It never calls setEditionArticle, and related items come from
     * createArticleFeedItemFromUrl, which reuses the shared list as well. feed must not be null.
     */
    public Article createArticleByUrl(GetStoryByURLQuery.Article feed) {
        Gson gson = new Gson();

        Article article = new Article(feed.type(), feed.author(),
                feed.article_word_count(), feed.article_length_label(),
                feed.id(), feed.image_url(), feed.image_height(), feed.image_width(),
                feed.image_credit(), feed.image_caption(), feed.item_url(),
                feed.primary_section(), feed.primary_section_id(),
                feed.published_at(), feed.section(), feed.synopsis(), feed.sub_section(),
                feed.sub_sub_section(), feed.title(), feed.updated_at(), feed.subtype(),
                feed.byline(), feed.isOpinion());
        if (feed.cropInfo() != null) {
            article.setCropInfo(gson.fromJson(gson.toJson(feed.cropInfo()).toString(), CropInfo.class));
        }

        if (feed.featured_items() != null) {
            article.setFeaturedItems(gson.fromJson(gson.toJson(feed.featured_items()).toString(), FeaturedItems.class));
        }

        if (feed.promo_items() != null) {
            article.setPromo(gson.fromJson(gson.toJson(feed.promo_items()).toString(), PromoItems.class));
        }

        if (feed.article_tags() != null) {
            // Tags are set before the body for the same reason as in createArticle: parsing reads
            // them to flag a leading link list.
            article.setArticleTags(new ArrayList<>(Arrays.asList(feed.article_tags().toString().replaceAll("^\\[|]$", "")
                    .replaceAll("\"", "").split(","))));
        }

        if (feed.article_body() != null) {
            // Body parsing depends on the tags and subtype already present on the article.
            article.setContentElementList(parseArticleBody(gson.toJson(feed.article_body()).toString(), gson, Utils.isLongFormLightArticle(article.getSubtype()), article.getArticleTags(), feed.subtype()));
        }

        if (feed.googleAnalytics() != null) {
            article.setGoogleAnalytics(gson.fromJson(gson.toJson(feed.googleAnalytics()).toString(), GoogleAnalytics.class));
        }

        if (feed.metadata() != null) {
            article.setMetadata(gson.fromJson(gson.toJson(feed.metadata()).toString(), Metadata.class));
        }

        if (feed.additional_properties() != null) {
            article.setAdditionalProperties(gson.fromJson(gson.toJson(feed.additional_properties()).toString(), ArticleAdditionalProperties.class));
        }

        // Newsletters element
        if (feed.metadata() != null) {
            if (feed.metadata().Newsletters() != null) {
                // Newsletter id, title and promo text are taken straight from metadata; analytics,
                // set above, supplies the sub-subsection.
                NewslettersElement newslettersElement = new NewslettersElement(feed.metadata().Newsletters().newsletter_id(), feed.metadata().Newsletters().newsletter_title(), feed.metadata().Newsletters().newsletter_promo_text(), "");
                if (article.getGoogleAnalytics() != null) {
                    newslettersElement.setSubSubSection(Utils.generalSource(article.getGoogleAnalytics().getSubSubSection()));
                }
                article.setNewslettersElement(newslettersElement);
            }
        }

        if (feed.thumbnailUrls() != null) {
            GetStoryByURLQuery.ThumbnailUrls thumbnailUrlsInfo = feed.thumbnailUrls();
            ThumbnailUrls thumbnailURLs = new ThumbnailUrls();
            thumbnailURLs.setResizedUrl(thumbnailUrlsInfo.resizedUrl());
            thumbnailURLs.setResizedUrlFlexRatio(thumbnailUrlsInfo.resizedUrlFlexRatio());
            thumbnailURLs.setResizedUrlRatio1x1(thumbnailUrlsInfo.resizedUrlRatio1x1());
            thumbnailURLs.setResizedUrlRatio2x1(thumbnailUrlsInfo.resizedUrlRatio2x1());
            thumbnailURLs.setResizedUrlRatio3x2(thumbnailUrlsInfo.resizedUrlRatio3x2());
            article.setThumbnailURLs(thumbnailURLs);
        }

        if (feed.promoThumbnailUrls() != null) {
            GetStoryByURLQuery.PromoThumbnailUrls promoThumbnailUrlsInfo = feed.promoThumbnailUrls();
            PromoThumbnailUrls promoThumbnailUrls = new PromoThumbnailUrls();
            promoThumbnailUrls.setResizedUrl(promoThumbnailUrlsInfo.resizedUrl());
            promoThumbnailUrls.setResizedUrlFlexRatio(promoThumbnailUrlsInfo.resizedUrlFlexRatio());
            promoThumbnailUrls.setResizedUrlRatio1x1(promoThumbnailUrlsInfo.resizedUrlRatio1x1());
            promoThumbnailUrls.setResizedUrlRatio2x1(promoThumbnailUrlsInfo.resizedUrlRatio2x1());
            promoThumbnailUrls.setResizedUrlRatio3x2(promoThumbnailUrlsInfo.resizedUrlRatio3x2());
            article.setPromoThumbnailUrls(promoThumbnailUrls);
        }

        // Distributor
        if (feed.distributor() != null) {
            article.setDistributor(new Distributor(feed.distributor().name()));
        }

        // Authors
        if (feed.authors() != null) {
            List<Author> listAuthor = new ArrayList<>();
            // Each author keeps name, id, bio, bio page, social handles, email, image and URL.
            for (GetStoryByURLQuery.Author authorFeed: feed.authors()) {
                Author author = new Author(authorFeed.name(), authorFeed.id(), authorFeed.bio(),
                        authorFeed.bio_page(), authorFeed.instagram(), authorFeed.email(),
                        authorFeed.twitter(), authorFeed.image(), authorFeed.url());
                listAuthor.add(author);
            }
            article.setAuthors(listAuthor);
        }

        if (feed.sectionFeeds() != null && feed.sectionFeeds().size() > 0) {
            // Related items fill the shared list, replacing the feed list the factory returned
            // before.
            ListFeedItem listFeedItem = createArticleFeedItemFromUrl(feed.sectionFeeds());
            article.setSectionFeeds(listFeedItem);
        }

        // Initialize
        article.initialize();
        return article;
    }

    /**
     * Turns the body JSON string into content elements, one per array entry and in the same order.
     * A body that parses to anything other than a JSON array gives an empty list, and malformed
     * JSON makes JsonParser throw.
     */
    private ArrayList<StoryContentElement> parseArticleBody(String item, Gson gson, boolean isLongFormArticle, List<String> listArticleTags, String subType) {
        ArrayList<StoryContentElement> contentElementList = new ArrayList<>();
        JsonElement jelement = JsonParser.parseString(item);
        if (jelement.isJsonArray()) {
            JsonArray articleElements = jelement.getAsJsonArray();
            // Set so only index 0 sees the flag as true; it is cleared after each element, and the
            // list branch clears it itself as well.
            isFirstElement = true;
            for (int i = 0; i < articleElements.size(); i++) {
                StoryContentElement storyContentElement = parseItemElement(articleElements.get(i), gson, listArticleTags, subType);
                // Elements of an unrecognised type are still added, as a bare StoryContentElement
                // with no type set.
                contentElementList.add(storyContentElement);
                isFirstElement = false;
            }
        }
        return contentElementList;
    }

    /**
     * Picks the model class from the element's type string, lets Gson fill it from the same JSON,
     * then for some types rewrites the content into ready HTML and stores the type name. Each
     * element must be a JSON object with a string type key, or getAsJsonObject or get("type")
     * fails. An unrecognised type falls through the switch and returns the empty element created
     * first.
     */
    private StoryContentElement parseItemElement(JsonElement articleElement, Gson gson, List<String> listArticleTags, String subType) {
        StoryContentElement storyContentElement = new StoryContentElement();
        JsonObject articleItemElement = articleElement.getAsJsonObject();
        String elementType = articleItemElement.get("type").getAsString();
        switch (elementType) {
            case "text":
                storyContentElement = gson.fromJson(articleElement, TextElement.class);
                TextElement textElement = (TextElement) storyContentElement;
                // Plain text is wrapped in a paragraph, so Hello becomes <p>Hello</p>.
                textElement.setContent("<p>" + textElement.getContent() + "</p>");
                storyContentElement.setType("text");
                break;
            case "header":
                storyContentElement = gson.fromJson(articleElement, TextElement.class);
                TextElement header = (TextElement) storyContentElement;
                // Content is wrapped in the heading tag for its level; see checkTagHeader.
                header.setContent(checkTagHeader(header.getLevel(), header.getContent()));
                storyContentElement.setType("header");
                break;
            case "blockquote":
                storyContentElement = gson.fromJson(articleElement, TextElement.class);
                TextElement blockquote = (TextElement) storyContentElement;
                // Empty or null content is normalised to an empty string rather than producing an
                // empty blockquote.
                if (TextUtils.isEmpty(blockquote.getContent())) {
                    blockquote.setContent("");
                } else {
                    blockquote.setContent(prepareBlockQuoteData(blockquote));
                }
                storyContentElement.setType("blockquote");
                break;
            case "list":
                // A list as the first body element is shown as a link list
                if (isFirstElement) {
                    isFirstElement = false;
                    storyContentElement = gson.fromJson(articleElement, ListElement.class);
                    ListElement listElement = (ListElement) storyContentElement;
                    // The first item becomes the link list title and each later item an
                    // interstitial link holding its content; a three-item list gives a title and
                    // two links, a one-item list a title and no links.
                    ArrayList<Items> items = listElement.getItems();
                    LinkListElement linkListElement = new LinkListElement();
                    // The flag needs both the exact subtype subtype-regular and a tag containing
                    // People We've Lost in any letter case.
                    if (TextUtils.equals(subType, "subtype-regular") && isLostToCoronavirusTag(listArticleTags)) {
                        linkListElement.setLostToCoronavirusTag(true);
                    }
                    ArrayList<InterstitialLinkElement> interstitialLinkElements = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (i == 0) {
                            linkListElement.setTitle(items.get(i).getContent());
                        } else {
                            InterstitialLinkElement interstitialLinkElement = new InterstitialLinkElement();
                            interstitialLinkElement.setContent(items.get(i).getContent());
                            interstitialLinkElements.add(interstitialLinkElement);
                        }
                    }
                    linkListElement.setItems(interstitialLinkElements);
                    storyContentElement = linkListElement;
                    storyContentElement.setType("link_list");
                } else {
                    storyContentElement = gson.fromJson(articleElement, ListElement.class);
                    ListElement listElement = (ListElement) storyContentElement;
                    // Other lists are rendered to nested ul or ol HTML by prepareListData, and the
                    // markup replaces the element's content.
                    listElement.setContent(prepareListData(listElement));
                    storyContentElement.setType("list");
                }
                break;
            case "link_list":
                // An explicit link_list element is used as Gson reads it, with no title or item
                // rewriting.
                storyContentElement = gson.fromJson(articleElement, LinkListElement.class);
                storyContentElement.setType("link_list");
                break;
            case "video":
                storyContentElement = gson.fromJson(articleElement, VideoElement.class);
                storyContentElement.setType("video");
                break;
            case "gallery":
                storyContentElement = gson.fromJson(articleElement, GalleriesElement.class);
                storyContentElement.setType("gallery");
                break;
            case "interstitial_link":
                storyContentElement = gson.fromJson(articleElement, InterstitialLinkElement.class);
                storyContentElement.setType("interstitial_link");
                break;
            case "table":
                storyContentElement = gson.fromJson(articleElement, Table.class);
                storyContentElement.setType("table");
                break;
            case "quote":
                storyContentElement = gson.fromJson(articleElement, QuoteElement.class);
                QuoteElement quoteElement = (QuoteElement) storyContentElement;
                // Quote paragraphs and citation are combined into one blockquote string by
                // preparePullQuoteData.
                quoteElement.setContent(preparePullQuoteData(quoteElement));
                storyContentElement.setType("quote");
                break;
            case "raw_html":
                storyContentElement = gson.fromJson(articleElement, RawHtmlElement.class);
                RawHtmlElement rawHtml = (RawHtmlElement) storyContentElement;
                // Raw HTML gets absolute sources and centring from prepareDataRawHtml.
                rawHtml.setContent(prepareDataRawHtml(rawHtml.getContent()));
                storyContentElement.setType("raw_html");
                break;
            case "image":
                storyContentElement = gson.fromJson(articleElement, ImageElement.class);
                storyContentElement.setType("image");
                break;
            case "code":
                // Code reuses the raw HTML class, but its content is kept exactly as received,
                // unlike raw_html.
                storyContentElement = gson.fromJson(articleElement, RawHtmlElement.class);
                storyContentElement.setType("code");
                break;
            case "oembed_response":
                storyContentElement = gson.fromJson(articleElement, OembedResponseElement.class);
                OembedResponseElement oembedResponseElement = (OembedResponseElement) storyContentElement;
                // The embed's html is converted and stored as its content field; getRawOembeds
                // must not be null.
                oembedResponseElement.getRawOembeds().setContent(prepareDataRawHtml(oembedResponseElement.getRawOembeds().getHtml()));
                storyContentElement.setType("oembed_response");
                break;
            case "divider":
                storyContentElement = gson.fromJson(articleElement, DividerElement.class);
                storyContentElement.setType("divider");
                break;
            case "endorsement":
                storyContentElement = gson.fromJson(articleElement, EndorsementElement.class);
                storyContentElement.setType("endorsement");
                break;
            case "numeric_rating":
                storyContentElement = gson.fromJson(articleElement, NumericRatingElement.class);
                storyContentElement.setType("numeric_rating");
                break;
            case "correction":
                storyContentElement = gson.fromJson(articleElement, CorrectionElement.class);
                CorrectionElement correctionElement = (CorrectionElement) storyContentElement;
                // The correction's text is replaced by its HTML form, so the element holds markup
                // afterwards.
                correctionElement.setTextContent(prepareCorrectionData(correctionElement));
                storyContentElement.setType("correction");
                break;
        }
        return storyContentElement;
    }

    /**
     * Levels 2 to 6 map to the matching h tag; every other level, including 1, 0 and 7, falls to
     * h1. For example level 3 with Intro gives <h3>Intro</h3>.
     */
    private String checkTagHeader(int headerLevel, String content) {
        String result;
        switch (headerLevel) {
            case 2:
                result = "<h2>" + content + "</h2>";
                break;
            case 3:
                result = "<h3>" + content + "</h3>";
                break;
            case 4:
                result = "<h4>" + content + "</h4>";
                break;
            case 5:
                result = "<h5>" + content + "</h5>";
                break;
            case 6:
                result = "<h6>" + content + "</h6>";
                break;
            default:
                result = "<h1>" + content + "</h1>";
                break;
        }
        return result;
    }

    /**
     * Renders one list element as HTML: the outer tag from its list_type, the items recursively,
     * then the closing tag. resetLevel runs first so counters left by an earlier list in the same
     * article cannot shift this list's styles.
     */
    private String prepareListData(ListElement listElement) {
        resetLevel();
        StringBuilder listData = new StringBuilder();
        String openListType = listElement.getList_type();
        // The opening tag is produced before the body so nested tags inside already see the outer
        // level counted.
        String start = checkListTag(true, openListType);
        String listBody = checkListType(listElement.getItems());
        String end = checkListTag(false, openListType);
        listData.append(start).append(listBody).append(end);
        return listData.toString();
    }

    /**
     * Writes each item that has text as <li>text</li>; an item with empty text but child items
     * becomes a nested list written straight into the parent, not inside an li, and an item with
     * neither is skipped. For example unordered items A and a child list holding B give <ul
     * class=lv1><li>A</li><ul class=lv2><li>B</li></ul></ul>.
     */
    private String checkListType(List<Items> listItem) {
        StringBuilder listItemsContent = new StringBuilder();
        if (listItem.size() > 0) {
            for (Items listItems : listItem) {
                if (!TextUtils.isEmpty(listItems.getContent())) {
                    listItemsContent.append("<li>").append(listItems.getContent()).append("</li>");
                } else {
                    if (listItems.getItems().size() > 0) {
                        // Open, body and close must run in this order because each checkListTag
                        // call moves the counters the nested tags rely on.
                        String start = checkListTag(true, listItems.getList_type());
                        String listBody = checkListType(listItems.getItems());
                        String end = checkListTag(false, listItems.getList_type());
                        listItemsContent.append(start).append(listBody).append(end);
                    }
                }
            }
        }
        return listItemsContent.toString();
    }

    /**
     * Produces an open or close tag while tracking nesting; unordered is counted apart from every
     * other list_type, null included, all of which become ol. Opening raises level and open count,
     * closing lowers both. The level wraps from 4 back to 1 so styles cycle lv1, lv2, lv3, lv1;
     * when a close drops it to 0 or below it is rebuilt from the open count, capped at 3.
     */
    private String checkListTag(boolean isOpenTag, String listType) {
        String resultTag;
        if (TextUtils.equals(listType, "unordered")) {
            if (isOpenTag) {
                countOpenUL += 1;
                ulLv += 1;
            } else {
                countOpenUL -= 1;
                ulLv -= 1;
            }
            // For four nested unordered lists the opens give lv1, lv2, lv3, then count 4 with
            // level 4 wrapping to 1. Closing the fourth gives count 3 and level 0, rebuilt to 3,
            // so a sibling opened at depth four wraps to lv1 again.
            if (ulLv > BULLET_STYLES_REPEAT_NUM) {
                ulLv = 1;
            }
            // Closing the outermost list leaves count 0 and level 0, so the next list starts at
            // lv1.
            if (ulLv <= 0) {
                if (countOpenUL >= BULLET_STYLES_REPEAT_NUM) {
                    ulLv = BULLET_STYLES_REPEAT_NUM;
                } else {
                    ulLv = countOpenUL;
                }
            }
            // Closing tags carry no class, so the level only affects later opening tags.
            resultTag = isOpenTag ? "<ul class=lv" + ulLv + ">" : "</ul>";
        } else {
            if (isOpenTag) {
                countOpenOL += 1;
                olLv += 1;
            } else {
                countOpenOL -= 1;
                olLv -= 1;
            }
            // Ordered lists follow the same wrap and rebuild rules with their own counters, so an
            // ol nested in a ul starts at lv1.
            if (olLv > BULLET_STYLES_REPEAT_NUM) {
                olLv = 1;
            }
            if (olLv <= 0) {
                if (countOpenOL >= BULLET_STYLES_REPEAT_NUM) {
                    olLv = BULLET_STYLES_REPEAT_NUM;
                } else {
                    olLv = countOpenOL;
                }
            }
            resultTag = isOpenTag ? "<ol class=lv" + olLv + ">" : "</ol>";
        }
        return resultTag;
    }

    /**
     * Zeroes all four counters so one list's nesting state can't carry into the next.
     */
    private void resetLevel() {
        olLv = 0;
        ulLv = 0;
        countOpenUL = 0;
        countOpenOL = 0;
    }

    /**
     * Wraps a correction in a blockquote with a label picked by correction type: correction and
     * clarification get their own labels, any other type, null included, gets Editor's Note. The
     * label is prepended before addDataContent, so the paragraph is never dropped as empty. Type
     * clarification with text Date fixed gives <blockquote><p class=correction><span
     * class=correction>*Clarification: </span>Date fixed</p></blockquote>.
     */
    private String prepareCorrectionData(CorrectionElement correctionElement) {
        StringBuilder rawHtml = new StringBuilder("<blockquote>");
        String correctionTitle = (TextUtils.equals(correctionElement.getCorrectionType(), "correction") ? "<span class=correction>*Correction: </span>" :
                TextUtils.equals(correctionElement.getCorrectionType(), "clarification") ? "<span class=correction>*Clarification: </span>" :
                        "<span class=correction>*Editor's Note: </span>");
        rawHtml.append(addDataContent(correctionTitle + correctionElement.getTextContent(), "<p class=correction>"));

        rawHtml.append("</blockquote>");
        return rawHtml.toString();
    }

    /**
     * Renders a quote's text elements as paragraphs in a blockquote: subtype label blockquote
     * gives plain blockquote paragraphs, any other label the pullquote classes. Paragraphs are
     * separated by <br>, and an empty element adds no paragraph but its separator is still
     * written, so two elements with the first empty give <br> followed by one paragraph.
     */
    private String preparePullQuoteData(QuoteElement quoteElement) {
        StringBuilder content = new StringBuilder();
        StringBuilder rawHtml;
        List<TextElement> listTextElement = quoteElement.getContent_elements();
        if (TextUtils.equals(quoteElement.getSubTypeLabel(), "blockquote")) {
            rawHtml = new StringBuilder("<blockquote>");
            for (int i = 0; i < listTextElement.size(); i++) {
                content.append(addDataContent(listTextElement.get(i).getContent(), "<p class=blockquote>"));
                if (i < listTextElement.size() - 1) {
                    content.append("<br>");
                }
            }
        } else {
            rawHtml = new StringBuilder("<blockquote class=pullquote>");
            for (int i = 0; i < listTextElement.size(); i++) {
                content.append(addDataContent(listTextElement.get(i).getContent(), "<p class=pullquote>"));
                if (i < listTextElement.size() - 1) {
                    content.append("<br>");
                }
            }
        }

        // The quote is dropped as an empty string only when nothing was appended, such as zero
        // elements or a single empty one.
        if (TextUtils.isEmpty(content.toString())) {
            return "";
        }

        rawHtml.append(content);
        // A citation with text is added as a footer paragraph after the quote text; getCiation
        // must not return null.
        if (!TextUtils.isEmpty(quoteElement.getCiation().getContent())) {
            rawHtml.append("<footer>");
            rawHtml.append("<p>");
            rawHtml.append(quoteElement.getCiation().getContent());
            rawHtml.append("</p>");
            rawHtml.append("</footer>");
        }
        rawHtml.append("</blockquote>");
        return rawHtml.toString();
    }

    /**
     * The caller passes only non-empty content, so this always yields a blockquote holding one
     * paragraph classed blockquote.
     */
    private String prepareBlockQuoteData(TextElement textElement) {
        StringBuilder content = new StringBuilder();
        StringBuilder rawHtml = new StringBuilder("<blockquote>");
        content.append(addDataContent(textElement.getContent(), "<p class=blockquote>"));
        rawHtml.append(content).append("</blockquote>");
        return rawHtml.toString();
    }


    /**
     * Wraps data in the given opening paragraph tag and a closing </p>; null or empty data gives
     * an empty string so callers can drop empty parts.
     */
    private String addDataContent(String data, String prefixTag) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return prefixTag + data + "</p>";
    }

    private String prepareDataRawHtml(String data) {
        if (!TextUtils.isEmpty(data)) {
            String content = data.replaceAll("src=\"//", " src=\"https://");
            return "<center>" + content + "</center>";
        }
        return "";
    }

    /**
     * True when any tag contains People We've Lost as a substring, ignoring case, so a tag such as
     * Local People We've Lost also counts; a null or empty tag list gives false.
     */
    private boolean isLostToCoronavirusTag(List<String> listTag) {
        if (listTag != null && listTag.size() > 0) {
            for (String tag : listTag) {
                if (tag.toLowerCase().contains("People We've Lost".toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }
}
