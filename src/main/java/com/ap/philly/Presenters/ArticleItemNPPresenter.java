/*
 * Presents an Article as a compact card in an ArticleNPView. updateView copies title, synopsis,
 * byline, reference time and section into the bound view, then picks a solid or outline bookmark
 * icon from the model. A bookmark tap flips the model's bookmarked flag, shows the matching icon
 * and hands the model to Utils.handleBookMark. A share tap tags the URL with a UTM campaign chosen
 * from sectionTitle, opens a share intent and records the share. A card tap opens non-Inquirer
 * URLs in the internal web view; Inquirer URLs are posted as a CardClickedEvent on the application
 * event bus.
 */
package com.ap.philly.Presenters;

import android.content.Context;
import android.text.TextUtils;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.HomeTab.ArticleNPView;
import com.ap.philly.model.feedItems.Article;
import com.squareup.otto.Bus;

public class ArticleItemNPPresenter extends FeedItemPresenter<Article, ArticleNPView> {

    private Context mContext;

    /**
     * Application-wide Otto bus, shared by every presenter that reads PhillyApplication.eventBus;
     * CardClickedEvent instances are posted here for whatever subscriber handles them.
     */
    private Bus mCommunicationBus = PhillyApplication.eventBus;

    /**
     * Feed this card belongs to. A null or empty value, "Latest Headlines" and any other title
     * each select different UTM values in onShareClicked.
     */
    private String sectionTitle;

    public ArticleItemNPPresenter(Context context, String sectionTitle) {

        this.sectionTitle = sectionTitle;

        mContext = context;
    }

    @Override
    protected void updateView() {

        view().displayArticleTitle(model.getTitle());

        view().displayArticleDescription(model.getSynopsis());

        view().displayArticleAuthor(model.getByline());

        view().displayArticleDate(model.getReferenceTime());

        view().displayArticleSection(model.getSection());

        // Displays the bookmark icon based on if it was bookmarked or not
        if (model.isBookmarked()){

            view().changeBookmarkIcon(R.drawable.ic_bookmark_solid_24);

        } else {

            view().changeBookmarkIcon(R.drawable.ic_bookmark_24dp);
        }
    }

    @Override
    public void onCardClicked(boolean playingVideo) {

        notifyFeedPresenter();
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

        // Runs after the flip, so Utils.handleBookMark receives the model already carrying its new
        // bookmark state.
        notifyMainViewPresenterOfClick();
    }

    @Override
    public void onShareClicked() {

        String itemUrl;

        // Example: with sectionTitle "Sports" the last branch applies, passing
        // "section_feed_share" and "Sports". An empty title and "Latest Headlines" pass an empty
        // string as that field.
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

    // Notify the FeedPresenter of click
    private void notifyFeedPresenter(){

        // Only Inquirer URLs produce an event; any other link opens in the internal web view and
        // nothing goes on the bus.
        String urlLongToShort = model.getItemUrl();

        if (!Utils.isInquirerURL(urlLongToShort)){

            Utils.openInternalWebView(mContext, urlLongToShort, false);

        }else {

            CardClickInfo cardClickInfo = new CardClickInfo();

            cardClickInfo.setItemID(model.getItemId());

            // There is no separate empty-title case here, so an empty or null sectionTitle falls
            // into the else branch and gets "section_feed_inapp".
            if (TextUtils.equals(sectionTitle, "Latest Headlines")){

                cardClickInfo.setUtmCampain("homefeed_inapp");

            } else {

                cardClickInfo.setUtmCampain("section_feed_inapp");
            }


            CardClickedEvent cardClickedEvent = new CardClickedEvent(cardClickInfo);

            mCommunicationBus.post(cardClickedEvent);
        }
    }

    // Adds the model to or removes it from the bookmarks
    private void notifyMainViewPresenterOfClick(){

        Utils.handleBookMark(mContext, model);
    }
}
