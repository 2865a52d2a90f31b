package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Events.HideTopBarEvent;
import com.ap.philly.Events.ShowHomeFeedToggleEvent;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.R;
import com.ap.philly.model.feedItems.CoronavirusEntrypointFeed;
import com.ap.philly.model.feedItems.Header;
import com.ap.philly.model.feedItems.RatingModule;
import com.ap.philly.model.feedItems.TopStories;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;
import com.ap.philly.Events.StartActEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Views.HomeTab.FeedListView;
import com.ap.philly.adapters.FeedItemAdapter;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.feedItems.Ad;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.NativeAdItem;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.blueconic.BlueConicClient;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of one category's feed list. It registers with DataModelController while a view is
 * bound, asks for the feed when it has none, and shows every feed the job service delivers for
 * its category. The home feed starts from the list the splash screen already loaded. While its
 * screen is in front it opens the cards tapped in its feed (CardClickedEvent).
 */
public class FeedListPresenter extends BasePresenter<List<FeedItem>, FeedListView> {
    private static final String LATEST_HEADLINES = "Latest Headlines";

    private final CategoryItem mCategory;
    private final Context mContext;
    private final DataModelController mDataModelController;
    private FeedItemAdapter adapter;
    private int columnConstant;
    private int galleryIndex;
    private boolean homefeedToggleShowing;
    private boolean onBus;

    public FeedListPresenter(CategoryItem category, Context context) {
        mCategory = category;
        mContext = context != null ? context.getApplicationContext() : PhillyApplication.getInstance();
        mDataModelController = DataModelController.getInstance();
        if (isHomeFeed() && PhillyApplication.itemList != null && !PhillyApplication.itemList.isEmpty()) {
            model = withHomeExtras(PhillyApplication.itemList);
        }
    }

    /**
     * The home feed's extras around its stories: the top-stories carousel, the header with the
     * "latest headlines / my news" toggle, the photo of the day after the first stories and the
     * coronavirus entry point at its remote-config position (0 = off).
     */
    private List<FeedItem> withHomeExtras(List<FeedItem> feed) {
        List<FeedItem> items = new ArrayList<>(feed);
        if (!isHomeFeed()) return items;
        List<Article> top = mDataModelController.getTopStoriesArticles(mCategory);
        items.removeAll(top);
        boolean myNews = SharedPreferencesManager.getInstance().isHomeFeedSeeMyNews();
        items.add(0, new Header(mContext.getString(myNews ? R.string.see_my_news : R.string.see_latest_headlines),
                mContext.getString(myNews ? R.string.see_latest_headlines : R.string.see_my_news)));
        if (!top.isEmpty()) items.add(0, new TopStories(top));
        PhotoOfTheDay photo = mDataModelController.getPhotoOfTheDay();
        if (photo != null) items.add(Math.min(items.size(), (top.isEmpty() ? 1 : 2) + 2), photo);
        int coronavirus = FeatureFlagService.getInstance().homeCoronavirusEntrypoint();
        if (coronavirus > 0) items.add(Math.min(items.size(), coronavirus - 1), new CoronavirusEntrypointFeed());
        // After enough opened articles the rating card joins the feed, keeping the step it had reached.
        if (SharedPreferencesManager.getInstance().hasRatingModule())
            items.add(Math.min(items.size(), 4), adapter != null ? adapter.getRatingModule() : new RatingModule());
        return items;
    }

    /** The header's toggle: switches the home feed between the latest headlines and my news. */
    @Subscribe
    public void toggleHomeFeed(ShowHomeFeedToggleEvent event) {
        if (!isHomeFeed() || !isInFront()) return;
        // The choice is the one the shown header offers (every bound home feed agrees on it).
        boolean showingMyNews = false;
        if (model != null) for (FeedItem item : model) {
            if (item instanceof Header) showingMyNews = TextUtils.equals(((Header) item).getCategoryName(), mContext.getString(R.string.see_my_news));
        }
        SharedPreferencesManager.getInstance().setHomeFeedSeeMyNews(!showingMyNews);
        FAEventManager.getInstance().recordCustomizeFeedToggleSelect(mContext);
        requestFeed();
    }

    private boolean isHomeFeed() {
        return mCategory != null && TextUtils.equals(mCategory.getTitle(), LATEST_HEADLINES);
    }

    @Override
    protected void updateView() {
        view().showFeedItems(withAdsAndScores(model));
        view().stopSpinner();
    }

    /**
     * What the feed shows around its items: the scoreboards of its teams after the top stories,
     * the sponsored (Nativo) slot and the display ads every adsFeedFrequency items from
     * adsFeedPositionFirst, all at their remote-config positions.
     */
    private List<FeedItem> withAdsAndScores(List<FeedItem> feed) {
        List<FeedItem> items = new ArrayList<>(feed);
        FeatureFlagService flags = FeatureFlagService.getInstance();
        String title = mCategory != null ? mCategory.getTitle() : "";
        for (int i = flags.adsFeedPositionFirst(), slot = 1; i <= items.size(); i += flags.adsFeedFrequency(), slot++) {
            Ad ad = new Ad(Utils.getAdUnit(mContext, title, isHomeFeed(), slot), Utils.getPrebidStoreId(mContext, title, isHomeFeed(), slot),
                    title, mCategory != null ? mCategory.getKey() : "");
            ad.setFirstAds(slot == 1);
            items.add(i, ad);
        }
        items.add(Math.min(flags.nativoFeedPosition(), items.size()), new NativeAdItem(flags.nativoFeedPosition()));
        List<ScoreBoards> boards = mCategory != null ? mDataModelController.getScoreBoards(mCategory.getKey()) : null;
        if (boards != null) items.addAll(!items.isEmpty() && items.get(0) instanceof TopStories ? 1 : 0, boards);
        return items;
    }

    @Override
    public void bindView(FeedListView newView) {
        mDataModelController.registerPresenter(this, mCategory);
        if (!onBus) {
            PhillyApplication.eventBus.register(this);
            onBus = true;
        }
        super.bindView(newView);
        // Changed topics (onboarding, managing topics, a follow, a login) flag the home feed to load again once.
        boolean topicsChanged = isHomeFeed() && SharedPreferencesManager.getInstance().isNeedReloadHomeFeed();
        if (topicsChanged) SharedPreferencesManager.getInstance().setNeedReloadHomeFeed(false);
        if (model == null || model.isEmpty() || topicsChanged) {
            requestFeed();
        }
    }

    @Override
    public void unbindView() {
        mDataModelController.unregisterPresenter(mCategory);
        if (onBus) {
            PhillyApplication.eventBus.unregister(this);
            onBus = false;
        }
        super.unbindView();
    }

    /** The feed's screen is the one in front (a feed left behind another screen stays bound). */
    private boolean isInFront() {
        Context context = view() != null ? view().getViewContext() : null;
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return context != null;
    }

    /**
     * A card of this feed was tapped. A card that links by URL (scoreboard, entry points) is first
     * looked up as a story and opens through inAppLinkArticleRetrieved; any other card opens the
     * article screen on this feed's category. Cards of an article's own feed are left to the
     * article screen.
     */
    @Subscribe
    public void cardClicked(CardClickedEvent event) {
        CardClickInfo info = event.getClickInfo();
        if (!isInFront() || !TextUtils.isEmpty(info.getFromArticleFeedCard())) return;
        if (!TextUtils.isEmpty(info.getItemUrl())) {
            mDataModelController.requestSingleArticle(mContext, Uri.parse(info.getItemUrl()), null, false, false,
                    mCategory.getTitle(), info.isScoreBoardLink(), info.getUtmCampain());
            return;
        }
        info.setActivityClassName("com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity");
        info.setTopic(mCategory);
        SharedPreferencesManager.getInstance().handleSetNumberOfOpenedArticles();
        PhillyApplication.eventBus.post(new StartActEvent(info));
    }

    private void requestFeed() {
        if (view() == null) return;
        if (!Utils.isInternetOn(mContext)) {
            view().stopSpinner();
            view().displayNoInternetConnectionDialog();
            return;
        }
        view().startSpinner();
        mDataModelController.requestDataNewFeed(mCategory, mContext);
    }

    /** Pull to refresh (or a changed subscription): loads the feed again. */
    public void manualRefreshedCalled() {
        requestFeed();
    }

    /** A new feed for this category arrived from the job service. */
    public void currentModelChanged(List<FeedItem> feedItems) {
        if (isHomeFeed()) {
            PhillyApplication.itemList = new ArrayList<>(feedItems);
        }
        setModel(withHomeExtras(feedItems));
    }

    /** Data inside the shown items changed (scoreboards): the list is bound again. */
    public void modifyModel() {
        if (view() != null && model != null) {
            updateView();
        }
    }

    public void clearFeed() {
        model = null;
    }

    public void stopSpinner() {
        if (view() != null) view().stopSpinner();
    }

    /** The debug article asked for in debug mode arrived: it is shown on top of the feed. */
    public void articleRetrieved() {
        Article article = mDataModelController.getDebugArticle();
        if (article == null) return;
        List<FeedItem> items = model != null ? new ArrayList<>(model) : new ArrayList<>();
        items.add(0, article);
        setModel(items);
    }

    public void notifyArticleNotExist() {
        if (view() != null) {
            view().stopSpinner();
            view().notifyArticleNotExist("");
        }
    }

    public void demoArticlesRetrieved() {
        setModel(Utils.addDemoArticlesToFeed(mCategory, model != null ? model : new ArrayList<>()));
    }

    /** An in-app link was resolved to an article: it opens in the article screen. */
    public void inAppLinkArticleRetrieved(String utmCampaignTags) {
        Article article = mDataModelController.getSingleArticle();
        if (view() != null && article != null) {
            view().openInAppArticle(Utils.isOpenInCustomWebView(article.getSubtype(), article.getType()), utmCampaignTags);
        }
    }

    /** The link is no known story: it opens as a web page in the article screen. */
    public void notifyArticleCanonicalUrlNotValid(String utmCampaignTags) {
        if (view() != null) {
            view().openInAppArticle(true, utmCampaignTags);
        }
    }

    public void displayTopBar() {
        PhillyApplication.eventBus.post(new HideTopBarEvent(false));
    }

    public String getSectionUrl() {
        return mCategory != null ? mCategory.getUrl() : "";
    }

    public String getAdTag() {
        return Utils.getAdUnit(mContext, mCategory != null ? mCategory.getTitle() : "", isHomeFeed(), 1);
    }

    public void setAdapter(FeedItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setColumnConstant(int columnConstant) {
        this.columnConstant = columnConstant;
    }

    public int getGalleryIndex() {
        return galleryIndex;
    }

    public void setGalleryIndex(int galleryIndex) {
        this.galleryIndex = galleryIndex;
    }

    public boolean isHomefeedToggleShowing() {
        return homefeedToggleShowing;
    }

    public void setHomefeedToggleShowing(boolean showing) {
        homefeedToggleShowing = showing;
    }

    public void setCurrentCategory(String category) {
        FAEventManager.getInstance().setCurrentCategory(category);
    }

    public void setCurrentKey(String key) {
        mDataModelController.setCategoryKey(key);
    }

    public void manualTrackScreen(Activity activity, String screenName) {
        FAEventManager.getInstance().manualTrackScreen(activity, screenName);
    }

    public void recordManualScreen(CategoryItem category, BlueConicClient blueConicClient) {
        Constants.ScreenId screenId = isHomeFeed() ? Constants.ScreenId.HOME : Constants.ScreenId.CATEGORY_ITEM;
        FAEventManager.getInstance().recordManualScreenView(screenId, null);
        Utils.sendBlueconicPageView(blueConicClient, screenId);
    }

    public void recordViewItemList(CategoryItem category) {
        FAEventManager.getInstance().recordViewItemList(category);
    }

    public void recordTabVisit(CategoryItem category) {
        if (isHomeFeed()) {
            FAEventManager.getInstance().recordHomeFeedVisit();
        } else {
            FAEventManager.getInstance().recordCategoryFeedVisit();
        }
    }

    public void recordFirstOpenHomeFeed() {
        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance();
        if (!preferences.getFirstOpenHomeFeed()) {
            FAEventManager.getInstance().recordFirstViewHomeFeed();
            preferences.setFirstOpenHomeFeed();
        }
    }

    public void recordFeedRefresh() {
        FAEventManager.getInstance().recordFeedRefresh();
    }

    public void recordFeedDeepScroll(int percent) {
        FAEventManager.getInstance().recordScrollDepthFeed(percent);
    }

    public void recordCarouselTopStoryView() {
        FAEventManager.getInstance().recordCarouselTopStoryView();
    }

    public void recordRatingsModuleView() {
        FAEventManager.getInstance().recordRatingsModuleView();
    }
}
