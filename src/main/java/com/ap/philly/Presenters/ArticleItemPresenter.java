/*
 * Presents an Article in an ArticleView card. updateView fills the media area first through
 * displayCardPhoto, then the live-blog or section label, then the text fields and the bookmark
 * icon. Card taps and timeline taps both go through notifyFeedPresenter. That method opens
 * non-Inquirer URLs in the internal web view; for Inquirer URLs it posts a CardClickedEvent on the
 * application bus, carrying feed position, jump link, campaign and flags. setIsTopStories and
 * setFromArticle only affect events posted after they are called, and fromArticle reaches
 * displayYoutube only if it is set before updateView runs.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.HomeTab.ArticleView;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.ContentElements.YoutubeElement;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ExoPlayerViewManager;
import com.ap.philly.model.FeaturedItems;
import com.ap.philly.model.OriginalSite;
import com.ap.philly.model.Site;
import com.ap.philly.model.YouTubePlayerViewManager;
import com.ap.philly.model.feedItems.Article;
import com.squareup.otto.Bus;

public class ArticleItemPresenter extends FeedItemPresenter<Article, ArticleView> {

    private Context mContext;

    private Bus communicationBus = PhillyApplication.eventBus;

    private String sectionTitle;

    /**
     * Set only by setIsTopStories and never cleared; while true, every posted click event is
     * marked as coming from top stories.
     */
    private boolean isTopStories = false;

    /**
     * Passed to displayYoutube. For cards with an empty sectionTitle it is also copied into the
     * click event.
     */
    private String fromArticle = "";

    /**
     * Card's position in its feed. For cards with an empty sectionTitle the analytics call reports
     * it plus one, so 4 is sent as "5", while the posted event's position is forced to 0.
     */
    private int feedPosition;

    public ArticleItemPresenter(Context contxt, int feedPosition, String sectionTile) {

        mContext = contxt;

        this.feedPosition = feedPosition;

        this.sectionTitle = sectionTile;
    }

    @Override
    public void bindView(ArticleView view) {
        super.bindView(view);
        // The blinking live tag is prepared on every bind, before any model decides whether a live
        // blog is shown.
        if(view() != null) {
            view().displayBlinkingLiveTag();
        }
    }

    @Override
    protected void updateView() {

        // Media is filled before the label and text, and displayCardPhoto may hide the featured
        // container entirely.
        displayCardPhoto(model);

        String topicLabel = model.getEyeBrow(mContext);

        // Label precedence: story style "breaking" always shows an active live blog. Otherwise
        // "subtype-live" shows one, inactive if the tags contain "endliveblog". Every other
        // article hides the timelines and shows a section label.
        if(TextUtils.equals(model.getAdditionalProperties().getStoryStyle(), "breaking")){

            view().displayLiveBlog(true, topicLabel, model.getTimeLines());

        } else if(TextUtils.equals(model.getSubtype(), "subtype-live")){

            if(model.getArticleTags().contains("endliveblog")){

                view().displayLiveBlog(false, topicLabel, model.getTimeLines());

            }else {

                view().displayLiveBlog(true, topicLabel, model.getTimeLines());
            }

        } else {

            view().setVisibilityTimeLines(false);

            // getSite returns null whenever the taxonomy chain is incomplete, so such
            // sports-betting articles fall back to the eyebrow label.
            if(TextUtils.equals(model.getSubtype(), "subtype-partner-sports-betting") && getSite() != null) {

                //For sports-betting articles, use the site's site kicker
                view().displayArticleSection("", getSite());

            }else{

                view().displayArticleSection(topicLabel, null);

            }
        }

        view().displayArticleTitle(model.getTitle());

        view().setStoryStyle(mContext, model.getAdditionalProperties().getStoryStyle());

        view().displayArticleAuthor(model.getByline());

        view().displayDate(model.getReferenceTime());

        view().displaySynopsis(model.getSynopsis());

        // Displays the bookmark icon based on if it was bookmarked or not
        if (model.isBookmarked()){

            view().changeBookmarkIcon(R.drawable.ic_bookmark_solid_24);

        } else {

            view().changeBookmarkIcon(R.drawable.ic_bookmark_24dp);
        }
    }

    @Override
    public void onCardClicked(boolean playingVideo) {

        // Stops every ExoPlayer video whose key differs from this card's video key;
        // displayCardPhoto sets that key through setKey.
        if(model.getFeaturedItems() != null && model.featuredItems.getVideo() != null) {

            // Stop all videos except this card's video
            ExoPlayerViewManager.stopAllVideosExceptKey(model.featuredItems.getVideo().getKey());
        }

        // A plain card tap carries an empty jump link, so nothing is scrolled to.
        notifyFeedPresenter(playingVideo, "");
    }

    @Override
    public void onBookMarkClicked() {

        // Displays the bookmark icon based on if it was bookmarked or not
        if (model.isBookmarked()){

            view().changeBookmarkIcon(R.drawable.ic_bookmark_24dp);
            model.setIsBookMarked(false);

        } else {

            view().changeBookmarkIcon(R.drawable.ic_bookmark_solid_24);
            model.setIsBookMarked(true);
        }

        notifyMainViewPresenterOfClick();
    }

    @Override
    public void onShareClicked() {

        String itemUrl;

        if(TextUtils.isEmpty(sectionTitle)){

            itemUrl = Utils.checkAndAddUtmFieldToUrl(model.getItemUrl(), model.getItemId(), "article_feed_share", "", false);

        } else if (TextUtils.equals(sectionTitle, "Latest Headlines")){

            itemUrl = Utils.checkAndAddUtmFieldToUrl(model.getItemUrl(), model.getItemId(), "homefeed_share", "", false);

        } else {

            itemUrl = Utils.checkAndAddUtmFieldToUrl(model.getItemUrl(), model.getItemId(), "section_feed_share", sectionTitle, false);
        }

        Utils.shareArticleCustomIntent(mContext, model.getTitle(), itemUrl, model.getSynopsis(), false);

        FAEventManager.getInstance().recordShareArticle(model);
    }

    public void setIsTopStories(){
        isTopStories = true;
    }

    @Override
    public void onTimeLinesTap(String jumpLink) {

        //Stop all exo player videos
        ExoPlayerViewManager.stopAllVideos();

        //Stop all youtube videos
        YouTubePlayerViewManager.stopAllVideo("");

        String positionToScroll = "";

        // Keeps everything from the first '#' on, including the '#': "story#post-3" gives
        // "#post-3". A link without '#' leaves an empty string.
        if(jumpLink.contains("#")){

            positionToScroll = jumpLink.substring(jumpLink.indexOf("#"));

        }

        notifyFeedPresenter(false, positionToScroll);
    }

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    public void setFromArticle(String fromArticle) {

        this.fromArticle = fromArticle;
    }


    // Notify the FeedPresenter of click
    private void notifyFeedPresenter(boolean playingVideo, String jumpLink){

        String urlLongToShort = model.getItemUrl();

        if (!Utils.isInquirerURL(urlLongToShort)){

            Utils.openInternalWebView(mContext, urlLongToShort, false);

        }else {

            CardClickInfo cardClickInfo = new CardClickInfo();

            cardClickInfo.setItemID(model.getItemId());

            cardClickInfo.setFeedPosition(feedPosition);

            cardClickInfo.setJumpLink(jumpLink);

            // Runs only for Inquirer URLs, before the event is posted.
            DataModelController.getInstance().updateSingleArticle(model);

            // Cards with an empty sectionTitle set no UTM campaign, force the event position to 0
            // and log an open action. Example: feedPosition 2 is logged as "3" with "article feed"
            // as the source.
            if(TextUtils.isEmpty(sectionTitle)){

                cardClickInfo.setFromArticleFeedCard(fromArticle);

                cardClickInfo.setFeedPosition(0);

                String card = Utils.getDataCardType(model);
                FAEventManager.getInstance().recordInqCardAction(Constants.INQ_CARD_ACTION.INQ_CARD_OPEN, card, String.valueOf(feedPosition + 1), "article feed", model.getItemId());

            }else if (TextUtils.equals(sectionTitle, "Latest Headlines")){

                cardClickInfo.setUtmCampain("homefeed_inapp");

            } else {

                cardClickInfo.setUtmCampain("section_feed_inapp");
            }

            // Applied on top of any of the three campaign branches above.
            if(isTopStories){

                cardClickInfo.setFromTopStories(true);
            }

            if (playingVideo){

                cardClickInfo.setPlayingVideo(true);

                // The thumbnail analytics call needs a featured video, but the playing flag is set
                // even when there is none.
                if (model.getFeaturedItems() != null && model.getFeaturedItems().getVideo() != null){

                    FAEventManager.getInstance().recordVideoThumbnailClick(model.getFeaturedItems().getVideo());
                }
            }

            CardClickedEvent cardClickedEvent = new CardClickedEvent(cardClickInfo);

            communicationBus.post(cardClickedEvent);
        }
    }

    // Adds the model to or removes it from the bookmarks
    private void notifyMainViewPresenterOfClick(){

        Utils.handleBookMark(mContext, model);
    }

    /**
     * Media precedence: YouTube, then a featured video, then a gallery, then the promo thumbnail,
     * then the regular thumbnail, with 3x2 renditions preferred. If neither thumbnail has a
     * resized URL, the container is hidden. YouTube with empty content, a video with neither URL,
     * or a gallery without an image sets nothing here.
     */
    private void displayCardPhoto(Article articleNotification){

        // Hidden by default; only the non-main video branch turns the play icon back on.
        view().displayPlayVideoIcon(false);

        if(articleNotification.getFeaturedItems() != null && articleNotification.getFeaturedItems().getYoutube() != null){

            YoutubeElement youtubeElement = articleNotification.getFeaturedItems().getYoutube();

            if(!TextUtils.isEmpty(youtubeElement.getContent())){

                // The cast requires mContext to be an Activity; any other Context throws
                // ClassCastException here.
                view().displayYoutube((Activity) mContext, youtubeElement.getContent(), articleNotification.getItemId(), sectionTitle, fromArticle);
            }

        } else if(articleNotification.getFeaturedItems() != null &&
                (articleNotification.getFeaturedItems().getVideo() != null || articleNotification.getFeaturedItems().getGallery() != null)){

            FeaturedItems featuredItems = articleNotification.getFeaturedItems();

            if(featuredItems.getVideo() != null){

                VideoElement videoElement = featuredItems.getVideo();

                if(!TextUtils.isEmpty(videoElement.getVideoURL()) || !TextUtils.isEmpty(videoElement.getImageUrl())){

                    // The key built here is the one onCardClicked later compares in
                    // stopAllVideosExceptKey.
                    videoElement.setKey(0, model.getItemId(), videoElement.getVideoURL(), sectionTitle);

                    // A "main" dish video is handed whole to displayMainDishVideo. Any other dish
                    // value shows a still image with a play icon.
                    if(TextUtils.equals(videoElement.getVideoDish(), "main")){

                        view().displayMainDishVideo((Activity) mContext, videoElement);

                    } else {

                        //Sets the thumbnail image and the caption (if it exists)
                        if (videoElement.getPromoImage() != null && !TextUtils.isEmpty(videoElement.getPromoImage().getUrl())) {

                            view().setPhoto(videoElement.getPromoImage().getUrl(), model.getImageCaption(), model.getSynopsis(), false);

                        } else if(!TextUtils.isEmpty(videoElement.getImageUrl())){

                            view().setPhoto(videoElement.getImageUrl(), model.getImageCaption(), model.getSynopsis(), false);

                        } else {

                            // Reached when neither the promo image URL nor imageUrl is usable; it
                            // is the only call in this block that passes true as the last
                            // argument.
                            view().setPhoto(videoElement.getPromoImage().getUrl(), model.getImageCaption(), model.getSynopsis(), true);
                        }

                        // Displays the play button to indicate this is a video
                        view().displayPlayVideoIcon(true);
                    }
                }

            } else if(featuredItems.getGallery() != null){

                GalleriesElement galleriesElement = featuredItems.getGallery();

                if(galleriesElement.getFeatureGalleryImage() != null && !TextUtils.isEmpty(galleriesElement.getFeatureGalleryImage().getUrl())) {

                    view().setPhoto(galleriesElement.getFeatureGalleryImage().getUrl(), galleriesElement.getFeatureGalleryImage().getCaption(), model.getSynopsis(), false);
                }
            }

        } else if(TextUtils.isEmpty(articleNotification.getPromoThumbnailUrls().getResizedUrl()) && TextUtils.isEmpty(articleNotification.getThumbnailURLs().getResizedUrl())){

            view().hideFeaturedContainer();

        } else if(!TextUtils.isEmpty(articleNotification.getPromoThumbnailUrls().getResizedUrl())){

            if (!TextUtils.isEmpty(articleNotification.getPromoThumbnailUrls().getResizedUrlRatio3x2())){

                view().setPhoto(articleNotification.getPromoThumbnailUrls().getResizedUrlRatio3x2(), model.getImageCaption(), model.getSynopsis(), false);

            } else {

                view().setPhoto(articleNotification.getPromoThumbnailUrls().getResizedUrl(), model.getImageCaption(), model.getSynopsis(), false);
            }

        } else if(!TextUtils.isEmpty(articleNotification.getThumbnailURLs().getResizedUrl())){

            if (!TextUtils.isEmpty(articleNotification.getThumbnailURLs().getResizedUrlRatio3x2())){

                view().setPhoto(articleNotification.getThumbnailURLs().getResizedUrlRatio3x2(), model.getImageCaption(), model.getSynopsis(), false);

            } else {

                view().setPhoto(articleNotification.getThumbnailURLs().getResizedUrl(), model.getImageCaption(), model.getSynopsis(), false);
            }
        }
    }

    /**
     * Reads the original site of the first taxonomy site. A null anywhere along the chain or an
     * empty site list is caught and gives null, as does a null first entry.
     */
    private OriginalSite getSite(){

        try {

            Site site = model.getMetadata().getTaxonomy().getSites().get(0);

            if (site != null){

                return site.getAdditionalProperties().getOriginal().getSite();

            }else{

                return null;
            }

        } catch (NullPointerException | IndexOutOfBoundsException e){

            return null;
        }
    }
}
