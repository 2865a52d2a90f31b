/*
 * Backs a RecyclerView laid out by a StaggeredGridLayoutManager from a list of FeedItem models.
 * Each item's whatAmI() kind maps to an integer view type, each type gets its own binding-backed
 * holder, and each bind builds a fresh presenter carrying the item. Attach and detach callbacks
 * drive analytics events, video playback by key and ad impression flags. The class also serves as
 * the Nativo section adapter: binding type 9 asks NativoSDK to place an ad in the row, onReceiveAd
 * refreshes the list and records ad titles for click tracking, and onFail drops the native ad slot
 * and moves the rating module. setLlm and setColumnConstant need to run before holders of types 5
 * and 15 are created, because those values are handed to the holders only at creation.
 */
package com.ap.philly.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.AdItemPresenter;
import com.ap.philly.Presenters.ArticleItemNPPresenter;
import com.ap.philly.Presenters.ArticleItemPresenter;
import com.ap.philly.Presenters.ArticleLoudItemPresenter;
import com.ap.philly.Presenters.FeedItemPresenter;
import com.ap.philly.Presenters.HeaderItemPresenter;
import com.ap.philly.Presenters.PhotoTodayItemPresenter;
import com.ap.philly.Presenters.RatingModulePresenter;
import com.ap.philly.Presenters.ScoreBoardPresenter;
import com.ap.philly.Presenters.SubscriptionCTAPresenter;
import com.ap.philly.Presenters.TopStoriesPresenter;
import com.ap.philly.Views.HomeTab.AdItemViewHolder;
import com.ap.philly.Views.HomeTab.ArticleItemNPViewHolder;
import com.ap.philly.Views.HomeTab.ArticleItemViewHolder;
import com.ap.philly.Views.HomeTab.ArticleLoudItemViewHolder;
import com.ap.philly.Views.HomeTab.CoronavirusEntrypointFeedHolder;
import com.ap.philly.Views.HomeTab.FeedItemViewHolder;
import com.ap.philly.Views.HomeTab.FeedSubscriptionHolder;
import com.ap.philly.Views.HomeTab.HeaderViewHolder;
import com.ap.philly.Views.HomeTab.NativoItemViewHolder;
import com.ap.philly.Views.HomeTab.PhotoTodayViewHolder;
import com.ap.philly.Views.HomeTab.RatingModuleViewHolder;
import com.ap.philly.Views.HomeTab.ScoreBoardItemViewHolder;
import com.ap.philly.Views.HomeTab.TopStoriesItemViewHolder;
import com.ap.philly.Views.Nativos.SponsoredContentActivity;
import com.ap.philly.databinding.CoronavirusEntrypointLayoutBinding;
import com.ap.philly.databinding.LayoutRatingModuleBinding;
import com.ap.philly.databinding.LayoutTopStoriesBinding;
import com.ap.philly.databinding.PhotoTodayLayoutBinding;
import com.ap.philly.databinding.ScoreboardLayoutBinding;
import com.ap.philly.databinding.ViewAdFeedCardBinding;
import com.ap.philly.databinding.ViewArticleFeedCardBinding;
import com.ap.philly.databinding.ViewArticleFeedCardLoudBinding;
import com.ap.philly.databinding.ViewArticleFeedCardNpBinding;
import com.ap.philly.databinding.ViewHeaderCardBinding;
import com.ap.philly.databinding.ViewNativoArticleFeedCardBinding;
import com.ap.philly.databinding.ViewSubscriptionCardBinding;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.ExoPlayerViewManager;
import com.ap.philly.model.feedItems.Ad;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.FeedItemType;
import com.ap.philly.model.feedItems.NativeAdItem;
import com.ap.philly.model.feedItems.RatingModule;
import com.welredor.android.EventProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.nativo.sdk.NativoSDK;
import net.nativo.sdk.ntvadtype.NtvBaseInterface;
import net.nativo.sdk.ntvconstant.NativoAdType;
import net.nativo.sdk.ntvcore.NtvAdData;
import net.nativo.sdk.ntvcore.NtvSectionAdapter;

public class FeedItemAdapter
        extends
        RecyclerView.Adapter<FeedItemViewHolder>
        implements
        NtvSectionAdapter,
        FeedSubscriptionHolder.OnOpenSubscriberOfferListener, PhotoTodayViewHolder.iPhotoCallBack {
    private Activity mContext;
    private RecyclerView mRecyclerView;
    private String mSectionURL;
    /**
     * Shared by getItemCount, getItemViewType and the Nativo callbacks; updateFeed replaces it
     * without notifying the adapter.
     */
    private List<FeedItem> mFeed = new ArrayList<>();
    private CategoryItem categoryItem;
    /**
     * Most recently created type-7 holder; each new top-stories holder overwrites it, and it feeds
     * the save and restore of the carousel page.
     */
    private TopStoriesItemViewHolder topStoriesItemViewHolder;
    /**
     * Saved carousel page, -1 meaning none; it is applied to the top-stories holder at its next
     * bind.
     */
    private int topStoriesCurrentPosition = -1;
    /**
     * Passed into each PhotoTodayItemPresenter built after it changes; photo holders update it
     * through setGalleryPosition.
     */
    private int galleryPosition = 0;
    private boolean isScrolling = false;
    /**
     * Maps both the ad ID string and the sponsored article URL to the ad title, so both click
     * callbacks can find the title; a key that was never stored yields a null title.
     */
    private HashMap<String, String> nativoMap = new HashMap<>();
    /**
     * Handed only to PhotoTodayViewHolder at creation, so later changes do not reach existing
     * holders.
     */
    private int columnConstant;
    /**
     * Handed only to AdItemViewHolder at creation.
     */
    private StaggeredGridLayoutManager llm;
    /**
     * Passed only to PhotoTodayItemPresenter.
     */
    private String adsUnit;

    public void setColumnConstant(int columnConstant) {
        this.columnConstant = columnConstant;
    }

    public int getGalleryPosition() {
        return this.galleryPosition;
    }

    public void setLlm(StaggeredGridLayoutManager llm) {
        this.llm = llm;
    }

    /**
     * Called back by photo holders, which receive this adapter as their iPhotoCallBack; it affects
     * only presenters created afterwards.
     */
    @Override
    public void setGalleryPosition(int position) {
        this.galleryPosition = position;
    }

    /**
     * Outer listener that receives subscription-card taps forwarded by openSubscriberOffer.
     */
    public interface OnOpenSubscriberOfferListener {
        void openSubscriberOffer();
    }

    private OnOpenSubscriberOfferListener openSubscriberOfferListener;

    /**
     * Each type-12 holder registers this adapter as its listener; if no outer listener is set, the
     * tap is dropped.
     */
    @Override
    public void openSubscriberOffer() {
        if (openSubscriberOfferListener != null) {
            openSubscriberOfferListener.openSubscriberOffer();
        }
    }

    public void setOnOpenSubscriberOfferListener(OnOpenSubscriberOfferListener openSubscriberOfferListener) {
        this.openSubscriberOfferListener = openSubscriberOfferListener;
    }

    /**
     * The RecyclerView is used to look up holders by position and as the Nativo ad container, and
     * sectionURL is the key Nativo uses for this section.
     */
    public FeedItemAdapter(Activity context, RecyclerView recyclerView, String sectionURL, CategoryItem categoryItem, String adsUnit) {
        mContext = context;
        mRecyclerView = recyclerView;
        mSectionURL = sectionURL;
        this.categoryItem = categoryItem;
        this.adsUnit = adsUnit;
    }

    /**
     * Both ends are inclusive, so 3 and 5 check positions 3, 4 and 5. Positions with no holder,
     * such as rows off screen, return null and fail the instanceof test, and only ad holders still
     * without an ad are asked to load.
     */
    public void handleLoadAds(int startPosition, int endPosition) {
        for (int i = startPosition; i <= endPosition; i++) {
            FeedItemViewHolder viewHolder = (FeedItemViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof AdItemViewHolder) {
                AdItemViewHolder adItemViewHolder = (AdItemViewHolder) viewHolder;
                if (adItemViewHolder.getAd() == null) {
                    adItemViewHolder.updateAds();
                }
            }
        }
    }

    /**
     * If updateFeed was given null, this puts a new empty list in its place, so callers that
     * mutate the result change the adapter's list.
     */
    public List<FeedItem> getFeed() {
        if (mFeed == null) {
            mFeed = new ArrayList<>();
        }
        return mFeed;
    }

    /**
     * Follows List.get, so an index outside 0..size-1 throws.
     */
    public FeedItem getFeedItem(int itemIndex) {
        return mFeed.get(itemIndex);
    }

    /**
     * Keeps the caller's list itself and sends no change notification, so the caller has to notify
     * the adapter after swapping.
     */
    public void updateFeed(List<FeedItem> feed) {
        mFeed = feed;
    }

    /**
     * The viewType values come from getItemViewType. A value with no case here returns a null
     * holder.
     */
    @Override
    public FeedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedItemViewHolder result = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case 15:
                PhotoTodayLayoutBinding photoBinding = PhotoTodayLayoutBinding.inflate(inflater, parent, false);
                result = new PhotoTodayViewHolder(photoBinding, mContext, this, columnConstant);
                break;
            case 0:
                ViewArticleFeedCardBinding binding = ViewArticleFeedCardBinding.inflate(inflater, parent, false);
                result = new ArticleItemViewHolder(binding, 100);
                break;
            case 13:
                ViewArticleFeedCardLoudBinding bindingLoud = ViewArticleFeedCardLoudBinding.inflate(inflater, parent, false);
                result = new ArticleLoudItemViewHolder(bindingLoud, 100);
                break;
            case 1:
                ViewArticleFeedCardNpBinding npBinding = ViewArticleFeedCardNpBinding.inflate(inflater, parent, false);
                result = new ArticleItemNPViewHolder(npBinding);
                break;
            case 9:
                ViewNativoArticleFeedCardBinding nativoBinding = ViewNativoArticleFeedCardBinding.inflate(inflater, parent, false);
                result = new NativoItemViewHolder(nativoBinding);
                break;
            case 5:
                ViewAdFeedCardBinding bindingAds = ViewAdFeedCardBinding.inflate(inflater, parent, false);
                result = new AdItemViewHolder(bindingAds, llm);
                break;
            case 6:
                ViewHeaderCardBinding headerCardBinding = ViewHeaderCardBinding.inflate(inflater, parent, false);
                result = new HeaderViewHolder(headerCardBinding);
                break;
            case 7:
                LayoutTopStoriesBinding layoutTopStoriesBinding = LayoutTopStoriesBinding.inflate(inflater, parent, false);
                // Kept in a field so the carousel page can be read and restored later.
                topStoriesItemViewHolder = new TopStoriesItemViewHolder(layoutTopStoriesBinding, mContext);
                result = topStoriesItemViewHolder;
                break;
            case 8:
                LayoutRatingModuleBinding ratingModuleBinding = LayoutRatingModuleBinding.inflate(inflater, parent, false);
                result = new RatingModuleViewHolder(ratingModuleBinding);
                break;
            case 11:
                CoronavirusEntrypointLayoutBinding coronavirusBinding = CoronavirusEntrypointLayoutBinding.inflate(inflater, parent, false);
                result = new CoronavirusEntrypointFeedHolder(coronavirusBinding);
                break;
            case 12:
                ViewSubscriptionCardBinding viewSubscriptionCardBinding = ViewSubscriptionCardBinding.inflate(inflater, parent, false);
                FeedSubscriptionHolder feedSubscriptionHolder = new FeedSubscriptionHolder(viewSubscriptionCardBinding);
                feedSubscriptionHolder.setOnOpenSubscriberOfferListener(this);
                result = feedSubscriptionHolder;
                break;
            case 14:
                ScoreboardLayoutBinding scoreboardLayoutBinding = ScoreboardLayoutBinding.inflate(inflater, parent, false);
                // The last argument is "home feed" only when the section title is exactly "Latest
                // Headlines", and "section feed" otherwise; the same rule feeds the analytics
                // calls in onViewAttachedToWindow.
                result = new ScoreBoardItemViewHolder(scoreboardLayoutBinding, 100, "", categoryItem.getTitle(),
                        TextUtils.equals(categoryItem.getTitle(), "Latest Headlines") ? "home feed" : "section feed");
                break;
        }

        return result;
    }

    @Override
    public void onBindViewHolder(final FeedItemViewHolder holder, final int position) {
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager. Types 6, 7, 8
        // and 11 span every column, while all the other types that getItemViewType returns take
        // one column; 10 is listed, but getItemViewType never returns it.
        StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        sglp.setFullSpan(
                getItemViewType(position) == 10
                        || getItemViewType(position) == 6
                        || getItemViewType(position) == 7
                        || getItemViewType(position) == 8
                        || getItemViewType(position) == 11
        );

        switch (getItemViewType(position)) {
            case 7:
                // Restores the saved carousel page before binding, but only while the unfold flag
                // is off, a page was saved (at least 0) and a top-stories holder exists.
                if (!FeatureFlagService.getInstance().isUnfoldTopStoriesCarousel() && topStoriesCurrentPosition >= 0 && topStoriesItemViewHolder != null) {
                    topStoriesItemViewHolder.setCurrentPosition(topStoriesCurrentPosition);
                }
                holder.bindPresenter(generatePresenter(position));
                break;
            case 9:
                // Native ad rows get no presenter; Nativo fills the row view for this position
                // within the section.
                boolean isAdLoaded = NativoSDK.placeAdInView(
                        holder.itemView,
                        mRecyclerView,
                        mSectionURL,
                        position,
                        this,
                        null
                );
                // The row is shown only when Nativo placed an ad and reports the native ad type
                // for this index; otherwise it stays hidden.
                Utils.setVisibilityItemView(
                        mContext,
                        holder.itemView,
                        isAdLoaded && isValidAds(position)
                );
                break;
            // Type 11 binds nothing, so its holder shows only what the inflated layout holds.
            case 11:
                //do nothing here
                break;
            default:
                holder.bindPresenter(generatePresenter(position));
        }
    }


    /**
     * An ad impression is recorded at most once per attach: the flag is set here and cleared on
     * detach, so a row scrolled back into view counts again. Scoreboard views and gallery
     * analytics fire on every attach, while the photo card view event fires once per holder,
     * guarded by its isFireFA flag.
     */
    @Override
    public void onViewAttachedToWindow(FeedItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AdItemViewHolder) {
            AdItemViewHolder viewHolder = (AdItemViewHolder) holder;
            if (viewHolder.getAd() != null && viewHolder.getAd().isLoadSuccess() && !viewHolder.getAd().isSentEvent()) {
                viewHolder.getAd().setSentEvent(true);
                FAEventManager.getInstance().recordAdDisplayAdView();
            }
        } else if (holder instanceof ArticleItemViewHolder) {
            ArticleItemViewHolder articleItemHolder = (ArticleItemViewHolder) holder;
            String key = articleItemHolder.getKey();
            if (!TextUtils.isEmpty(key)) {
                // Starts the videos registered under this article's key; articles with an empty
                // key have no video to play.
                ExoPlayerViewManager.playVideosWithKey(key);
            }
            articleItemHolder.displayBlinkingLiveTag();
        } else if (holder instanceof ScoreBoardItemViewHolder) {
            ScoreBoardItemViewHolder scoreBoardItemViewHolder = (ScoreBoardItemViewHolder) holder;
            FAEventManager.getInstance().recordScoreboard(Constants.INQ_CARD_ACTION.INQ_CARD_VIEW, scoreBoardItemViewHolder.getScoreBoardAdapter().getEventStatusId(),
                    scoreBoardItemViewHolder.getScoreBoardAdapter().getScoreboardIndex(), TextUtils.equals(categoryItem.getTitle(), "Latest Headlines") ? "home feed" : "section feed", "No Value Set",
                    scoreBoardItemViewHolder.getScoreBoardAdapter().isDoubleHeader(), scoreBoardItemViewHolder.getScoreBoardAdapter().getTeamCardInfo());
        } else if (holder instanceof PhotoTodayViewHolder) {
            PhotoTodayViewHolder photoTodayViewHolder = (PhotoTodayViewHolder) holder;
            photoTodayViewHolder.fireGalleryViewAnalytic();
            if(!photoTodayViewHolder.isFireFA()) {
                photoTodayViewHolder.setFireFA(true);

                FAEventManager.getInstance().recordInqCardAction(Constants.INQ_CARD_ACTION.INQ_CARD_VIEW, "gallery-card", String.valueOf(photoTodayViewHolder.getCardPosition()),
                        TextUtils.equals(categoryItem.getTitle(), "Latest Headlines") ? "home feed" : "section feed", "No Value Set");
            }

        }
    }

    /**
     * Undoes onViewAttachedToWindow: clears the ad's sent flag so the next attach records again,
     * and stops the videos for the article's key.
     */
    @Override
    public void onViewDetachedFromWindow(FeedItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AdItemViewHolder) {
            AdItemViewHolder adItemViewHolder = (AdItemViewHolder) holder;
            if (adItemViewHolder.getAd() != null) {
                adItemViewHolder.getAd().setSentEvent(false);
            }
        } else if (holder instanceof ArticleItemViewHolder) {
            ArticleItemViewHolder articleItemHolder = (ArticleItemViewHolder) holder;
            String key = articleItemHolder.getKey();
            if (!TextUtils.isEmpty(key)) {
                ExoPlayerViewManager.stopAllVideosWithKey(key);
            }
        }
    }

    /**
     * Resets the card before dropping its presenter, so the holder is blank when reused for
     * another position.
     */
    @Override
    public void onViewRecycled(FeedItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.resetCard();
        holder.unbindPresenter();
    }

    /**
     * Resets only the children attached at that moment; recycled holders were already reset in
     * onViewRecycled.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            FeedItemViewHolder viewHolder = (FeedItemViewHolder) recyclerView.getChildViewHolder(view);
            viewHolder.resetCard();
        }
    }

    @Override
    public int getItemCount() {
        return mFeed.size();
    }

    // Picks the view type used for each feed item
    @Override
    public int getItemViewType(int position) {
        // Any kind not listed falls through to 0 and is shown as a plain article. 9 is the Nativo
        // row type, and 10 is never returned.
        switch ((mFeed.get(position)).whatAmI()) {
            case ARTICLE:
                return 0;
            case AD_TYPE_NATIVE:
                return 9;
            case ARTICLE_NP:
                return 1;
            case AD:
                return 5;
            case HEADER:
                return 6;
            case TOP_STORIES:
                return 7;
            case RATING:
                return 8;
            case CORONAVIRUS_ENTRYPOINT:
                return 11;
            case FEED_SUBSCRIPTION:
                return 12;
            case ARTICLE_LOUD:
                return 13;
            case SCORE_BOARDS:
                return 14;
            case PHOTO_TODAY:
                return 15;
        }

        return 0;
    }

    /**
     * Creates the presenter matching the view type at the given position.
     *
     * @param position
     * @return FeedItemPresenter
     */
    private FeedItemPresenter getCorrectPresenter(int position) {
        // Only types 9 and 11 reach the null default, and onBindViewHolder never calls
        // generatePresenter for those types.
        String sectionTitle = categoryItem.getTitle();
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                // The adapter position is turned into a feed position by Utils.getFeedPosition
                // together with the section title.
                return new ArticleItemPresenter(mContext, Utils.getFeedPosition(sectionTitle, position), sectionTitle);
            case 13:
                return new ArticleLoudItemPresenter(mContext, Utils.getFeedPosition(sectionTitle, position), sectionTitle);
            case 14:
                return new ScoreBoardPresenter();
            case 15:
                // Reads galleryPosition at creation, so each bind picks up the latest value set by
                // a photo holder.
                return new PhotoTodayItemPresenter(Utils.getFeedPosition(sectionTitle, position), adsUnit, sectionTitle, galleryPosition);
            case 1:
                return new ArticleItemNPPresenter(mContext, sectionTitle);
            case 5:
                return new AdItemPresenter();
            case 6:
                return new HeaderItemPresenter();
            case 7:
                return new TopStoriesPresenter();
            case 8:
                return new RatingModulePresenter(mContext);
            case 12:
                return new SubscriptionCTAPresenter(mContext);
            default:
                return null;
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// Nativo methods //////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void hasbuiltView(View view, NtvBaseInterface ntvBaseInterface, NtvAdData sponzoredAdData) {

    }

    /**
     * Returns null for every index and template type, so no layout class is registered here.
     */
    @Override
    public Class<?> registerLayoutClassForIndex(int index, NtvAdData.NtvAdTemplateType templateType) {
        return null;
    }

    /**
     * Does nothing while offline. The tracking title is looked up under the post ID's string form,
     * the same form onReceiveAd uses for ad IDs, and the landing activity receives the section
     * URL, the campaign ID and the RecyclerView's hash code to identify the container.
     */
    @Override
    public void needsDisplayLandingPage(String sectionURL, int postID) {
        if (Utils.isInternetOn(mContext)) {
            if (FeatureFlagService.getInstance().isWelredorEnabled()) {
                PhillyApplication.getInstance().getWelredor().eventTracker().track("nativoClick",
                        new EventProperties.Builder().with("nativoClick",
                                new EventProperties.Builder().with("title", nativoMap.get(String.valueOf(postID))).build()).build());
            }
            mContext.startActivity(new Intent(mContext, SponsoredContentActivity.class)
                    .putExtra("SECTION_URL", mSectionURL)
                    .putExtra("CAMPAIGN_ID", postID)
                    .putExtra("CONTAINER_HASH", mRecyclerView.hashCode())
            );
        }
    }

    /**
     * Does nothing while offline; the title is looked up by click-out URL, which matches the
     * sponsored-article-URL key stored in onReceiveAd.
     */
    @Override
    public void needsDisplayClickOutURL(String sectionURL, String clickOutURL) {
        if (Utils.isInternetOn(mContext)) {
            if (FeatureFlagService.getInstance().isWelredorEnabled()) {
                PhillyApplication.getInstance().getWelredor().eventTracker().track("nativoClick",
                        new EventProperties.Builder().with("nativoClick",
                                new EventProperties.Builder().with("title", nativoMap.get(clickOutURL)).build()).build());
            }
            Utils.openInternalWebView(mContext, clickOutURL, false);
        }
    }

    /**
     * An ad whose index is not of the native type is handled as a failure, so its slot is removed
     * instead of shown.
     */
    @Override
    public void onReceiveAd(String sponsoredURL, NtvAdData adData, Integer index) {
        if (isValidAds(index)) {
            // Refreshes every row so the bind for this index can place the ad and make the row
            // visible.
            notifyDataSetChanged();
            nativoMap.put(adData.getAdID().toString(), adData.getTitle());
            nativoMap.put(adData.getSponsoredArticleURL(), adData.getTitle());
        } else {
            onFail(sponsoredURL, index);
        }
    }

    /**
     * The index has to be a valid feed position. Only a NativeAdItem is removed, but the list is
     * refreshed in every case.
     */
    @Override
    public void onFail(String sponsoredURL, Integer index) {
        boolean hasRatingModule = false;
        FeedItem item = mFeed.get(index);
        if (item instanceof NativeAdItem) {
            int positionRatingModule = -1;
            if (SharedPreferencesManager.getInstance().hasRatingModule()) {
                hasRatingModule = true;
                positionRatingModule = getPositionRatingModule();
            }
            // List.remove(Object) removes the first element equal to the item.
            getFeed().remove(item);

            // check for rating module
            if (hasRatingModule && positionRatingModule != -1 && index < positionRatingModule) {
                if (mFeed.get(positionRatingModule - 1) instanceof RatingModule) {
                    RatingModule ratingModule = (RatingModule) mFeed.get(positionRatingModule - 1);
                    getFeed().remove(positionRatingModule - 1);
                    // getItemCount here is the size after both removals, and inserting at exactly
                    // that size is allowed.
                    if (positionRatingModule <= getItemCount()) {
                        getFeed().add(positionRatingModule, ratingModule);
                    } else {
                        getFeed().add(ratingModule);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True only when NativoSDK reports the native ad type for this index in this section and
     * container.
     */
    private boolean isValidAds(int index) {
        NativoAdType adType = NativoSDK.getAdTypeForIndex(mSectionURL, mRecyclerView, index);
        return NativoAdType.AD_TYPE_NATIVE.equals(adType);
    }
    ////////////////////////////////////////////////////////////////////////////
    ///////////////////////// end Nativo methods //////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    private int getPositionRatingModule() {
        // Index of the first RATING item, or -1 when the feed has none; onFail relies on -1 to
        // skip the move.
        int index = -1;
        for (int i = 0; i < mFeed.size(); i++) {
            if (mFeed.get(i).whatAmI() == FeedItemType.RATING) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the first RATING item or, when the feed has none, a new RatingModule that is not
     * added to the feed.
     */
    public RatingModule getRatingModule() {
        RatingModule ratingModule = null;
        for (int i = 0; i < mFeed.size(); i++) {
            if (mFeed.get(i).whatAmI() == FeedItemType.RATING) {
                ratingModule = (RatingModule) mFeed.get(i);
                break;
            }
        }

        if (ratingModule == null) {
            ratingModule = new RatingModule();
        }
        return ratingModule;
    }


    /**
     * -1 until a top-stories holder has been created; pairs with setCurrentTopStoriesItem to keep
     * the carousel page across rebinds.
     */
    public int getCurrentTopStoriesItem() {
        int currentPosition = -1;
        if (topStoriesItemViewHolder != null) {
            currentPosition = topStoriesItemViewHolder.getCurrentPosition();
        }
        return currentPosition;
    }

    /**
     * Only stored; it takes effect at the next bind of a type-7 row.
     */
    public void setCurrentTopStoriesItem(int currentPosition) {
        this.topStoriesCurrentPosition = currentPosition;
    }

    /**
     * Builds a new presenter on every bind and gives it the item at the same position used to
     * choose its type.
     */
    private FeedItemPresenter generatePresenter(int position) {
        FeedItem item = mFeed.get(position);
        FeedItemPresenter presenterOfCorrectType = getCorrectPresenter(position);

        presenterOfCorrectType.setModel(item);
        return presenterOfCorrectType;
    }

    // Resume Ads
    public void resumeAds() {
        // Walks every feed item, not just the visible rows, and each Ad item needs a non-null ad
        // view.
        for (FeedItem feed : getFeed()) {
            if (feed instanceof Ad) {
                Ad ad = (Ad) feed;
                ad.getAdView().resume();
            }
        }
    }

    // Pause Ads
    public void pauseAds() {
        // Like resumeAds, this reaches every Ad item in the feed, on screen or not.
        for (FeedItem feed : getFeed()) {
            if (feed instanceof Ad) {
                Ad ad = (Ad) feed;
                ad.getAdView().pause();
            }
        }
    }

    // Destroy Ads
    public void destroyAds() {
        // Destroys the ad view of every Ad item but leaves the items in the feed.
        for (FeedItem feed : getFeed()) {
            if (feed instanceof Ad) {
                Ad ad = (Ad) feed;
                ad.getAdView().destroy();
            }
        }
    }
}
