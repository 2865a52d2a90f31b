/*
 * Presents an Article as a loud card in an ArticleLoudView. updateView shows the eyebrow label,
 * title, a background color and image chosen by displayCardPhoto, author, date, synopsis and
 * bookmark icon. Bookmark and share taps flip the flag or build a UTM-tagged share URL from
 * sectionTitle. Card taps stop other ExoPlayer videos and then go through notifyFeedPresenter.
 * That method opens non-Inquirer URLs in the internal web view or posts a CardClickedEvent on the
 * application bus; no jump link is set, and timeline taps do nothing. setIsTopStories and
 * setFromArticle only affect events posted after they are called.
 */
package com.ap.philly.Presenters;

import android.content.Context;
import android.text.TextUtils;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.HomeTab.ArticleLoudView;
import com.ap.philly.model.ContentElements.ArticleAdditionalProperties;
import com.ap.philly.model.ContentElements.GalleriesElement;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ExoPlayerViewManager;
import com.ap.philly.model.FeaturedItems;
import com.ap.philly.model.feedItems.Article;
import com.squareup.otto.Bus;

public class ArticleLoudItemPresenter extends FeedItemPresenter<Article, ArticleLoudView> {

    private Context mContext;

    private Bus communicationBus = PhillyApplication.eventBus;

    private String sectionTitle;

    /**
     * Set only by setIsTopStories and never cleared; while true, every posted click event is
     * marked as from top stories.
     */
    private boolean isTopStories = false;

    /**
     * Copied into the click event only for cards whose sectionTitle is empty.
     */
    private String fromArticle = "";

    /**
     * Card's position in its feed, put into the click event. For cards with an empty sectionTitle
     * it is replaced by 0 and logged to analytics as position plus one.
     */
    private int feedPosition;

    public ArticleLoudItemPresenter(Context mContext, int feedPosition, String sectionTitle) {

        this.mContext = mContext;

        this.feedPosition = feedPosition;

        this.sectionTitle = sectionTitle;
    }

    @Override
    public void bindView(ArticleLoudView view) {
        super.bindView(view);
    }

    @Override
    protected void updateView() {

        // Always the eyebrow label; this card has no live-blog or sports-betting handling.
        view().displayArticleSection(model.getEyeBrow(mContext));

        view().displayArticleTitle(model.getTitle());

        displayCardPhoto(model);

        // Uses getAuthor, where the other article cards here use getByline.
        view().displayArticleAuthor(model.getAuthor());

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

        // The compared key comes from the video element; displayCardPhoto in this presenter never
        // calls setKey, so the key holds whatever value it already had.
        if(model.getFeaturedItems() != null && model.featuredItems.getVideo() != null) {

            // Stop all videos except this card's video
            ExoPlayerViewManager.stopAllVideosExceptKey(model.featuredItems.getVideo().getKey());
        }

        notifyFeedPresenter(playingVideo);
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

        // Example: sectionTitle "News" takes the last branch with "section_feed_share" and "News".
        // An empty title and "Latest Headlines" pass an empty string instead.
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

    @Override
    public void onTimeLinesTap(String articlePosition) {

    }

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    public void setIsTopStories(){
        isTopStories = true;
    }

    public void setFromArticle(String fromArticle) {
        this.fromArticle = fromArticle;
    }

    private void notifyFeedPresenter(boolean playingVideo){

        String urlLongToShort = model.getItemUrl();

        // Only Inquirer URLs produce an event; any other link opens in the internal web view with
        // no bus post.
        if (!Utils.isInquirerURL(urlLongToShort)){

            Utils.openInternalWebView(mContext, urlLongToShort, false);

        }else {

            CardClickInfo cardClickInfo = new CardClickInfo();

            cardClickInfo.setItemID(model.getItemId());

            cardClickInfo.setFeedPosition(feedPosition);

            DataModelController.getInstance().updateSingleArticle(model);

            // Example: with an empty sectionTitle and feedPosition 2, the event carries position 0
            // and no campaign, and analytics records "3".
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

            // Applied on top of whichever campaign branch ran above.
            if(isTopStories){

                cardClickInfo.setFromTopStories(true);
            }

            if (playingVideo){

                cardClickInfo.setPlayingVideo(true);

                // The thumbnail analytics call needs a featured video, but the playing flag is set
                // even without one.
                if (model.getFeaturedItems() != null && model.getFeaturedItems().getVideo() != null){

                    FAEventManager.getInstance().recordVideoThumbnailClick(model.getFeaturedItems().getVideo());
                }
            }

            CardClickedEvent cardClickedEvent = new CardClickedEvent(cardClickInfo);

            communicationBus.post(cardClickedEvent);
        }
    }

    private void notifyMainViewPresenterOfClick(){

        Utils.handleBookMark(mContext, model);
    }

    private void displayCardPhoto(Article articleNotification){

        // Applies the background color from the article's style information
        ArticleAdditionalProperties articleAdditionalProperties =  articleNotification.getAdditionalProperties();
        // Any color string is accepted; getLoudBackgroundColor maps unknown values to a default
        // color.
        if (articleAdditionalProperties != null){

            view().setBackgroundColor(getLoudBackgroundColor(articleAdditionalProperties.getColor()));

        }

        // Precedence: featured video, then gallery, then promo thumbnail, then regular thumbnail,
        // with 3x2 renditions preferred. YouTube elements are ignored. Where other cards would
        // hide the container, this one calls setPhoto with a null URL instead.
        if(articleNotification.getFeaturedItems() != null &&
                (articleNotification.getFeaturedItems().getVideo() != null || articleNotification.getFeaturedItems().getGallery() != null)){

            FeaturedItems featuredItems = articleNotification.getFeaturedItems();

            if(featuredItems.getVideo() != null){

                VideoElement videoElement = featuredItems.getVideo();

                // Unlike the regular card, there is no imageUrl fallback and no play icon; the
                // promo image URL is used, or the call passes true as the last argument.
                if (videoElement.getPromoImage() != null && !TextUtils.isEmpty(videoElement.getPromoImage().getUrl())) {

                    view().setPhoto(videoElement.getPromoImage().getUrl(), model.getImageCaption(), model.getSynopsis(), false);

                } else {

                    view().setPhoto(videoElement.getPromoImage().getUrl(), model.getImageCaption(), model.getSynopsis(), true);
                }

            } else if(featuredItems.getGallery() != null){

                GalleriesElement galleriesElement = featuredItems.getGallery();

                if(galleriesElement.getFeatureGalleryImage() != null && !TextUtils.isEmpty(galleriesElement.getFeatureGalleryImage().getUrl())) {

                    view().setPhoto(galleriesElement.getFeatureGalleryImage().getUrl(), galleriesElement.getFeatureGalleryImage().getCaption(), model.getSynopsis(), false);

                } else {

                    // A gallery without a usable feature image still calls setPhoto, with a null
                    // URL and the article's own caption.
                    view().setPhoto(null, model.getImageCaption(), model.getSynopsis(), false);
                }
            }

        } else if(!TextUtils.isEmpty(articleNotification.getPromoThumbnailUrls().getResizedUrl()) || !TextUtils.isEmpty(articleNotification.getThumbnailURLs().getResizedUrl())){

            if(!TextUtils.isEmpty(articleNotification.getPromoThumbnailUrls().getResizedUrl())){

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

        } else {

            view().setPhoto(null, model.getImageCaption(), model.getSynopsis(), false);
        }

    }

    /**
     * Maps the six named colors to app color resources; any other value, including an empty
     * string, gives R.color.concrete. A null string makes the switch throw NullPointerException.
     */
    private int getLoudBackgroundColor(String articleStyle){

        switch (articleStyle){

            case "orange":

                return mContext.getResources().getColor(R.color.inqOrange);

            case "pink":

                return mContext.getResources().getColor(R.color.inqPink);

            case "cyan":

                return mContext.getResources().getColor(R.color.inqCyan);

            case "yellow":

                return mContext.getResources().getColor(R.color.inqYellow);

            case "green":

                return mContext.getResources().getColor(R.color.inqGreen);

            case "periwinkle":

                return mContext.getResources().getColor(R.color.inqPeriwinkle);

            default:

                return mContext.getResources().getColor(R.color.concrete);
        }
    }
}
