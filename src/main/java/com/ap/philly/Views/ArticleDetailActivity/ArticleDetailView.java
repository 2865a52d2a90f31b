package com.ap.philly.Views.ArticleDetailActivity;

import android.content.Context;

import com.ap.philly.model.FeaturedItems;
import com.ap.philly.model.ContentElements.ThumbnailUrls;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.Author;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import io.piano.android.composer.model.ShowTemplate;

/**
 * One article page as ArticleDetailPresenter drives it: header, body, feature media, sign-off,
 * the paywall, the related feed and the in-article ad.
 */
public interface ArticleDetailView {
    Context getViewContext();

    void retrieveArticle(Article article);

    void showHeadline(String headline);

    void showArticleSection(String section);

    void showArticleDate(long referenceTime, boolean isUpdated);

    void hideArticleDate();

    void showArticleByLine(String byline);

    void hideArticleByLine();

    void showFeatureItems(FeaturedItems featuredItems, String itemId);

    void showArticleImage(ThumbnailUrls thumbnailUrls, String caption, String credit, Integer width, Integer height);

    void playFeatureVideo(boolean autoPlay);

    void showArticleBody(Article article);

    void loadCustomWebViewArticle(Article article);

    void loadEditionData(String htmlBody, boolean offlineMode);

    void hideArticleBody(boolean hide, boolean isSpecialOffer);

    void showPianoTemplate(ShowTemplate showTemplate);

    void openLoginScreen();

    void displaySubscriberButton(boolean display);

    void showAuthorSignOff(boolean display);

    void showAuthorSignOff(List<Author> authors, String sectionId, String distributor, long referenceTime, boolean isUpdated);

    void loadAd(AdSize adSize, String adUnit, String storeId, ArrayList<String> tags);

    void hideProgressBar();

    void showBottomLogo();

    void changeTextZoom(int percentage);

    void changeTextViewSize(int viewId, float size);

    void changeArticleFeedTextViewSize(int percentage);

    void showToastMessage(String message, int duration);

    void checkIsAdsInView();

    void checkIsArticleFeedInView();

    void checkIsGalleryInView();

    void displayArticleFeed(List<FeedItem> feedItems);

    void clickArticleFeedCard(Article article, boolean isPlayingVideo);

    void openInAppArticle(boolean isCustomWebViewScreen, Article article, boolean isCustomWebView, boolean isFromNotification, String utmCampaignTags);

    void showScoreBoard(ScoreBoards scoreBoards);
}
