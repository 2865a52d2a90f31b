package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ap.philly.Events.HideTopBarEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Views.HomeTab.FeedListView;
import com.ap.philly.adapters.FeedItemAdapter;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.blueconic.BlueConicClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of one category's feed list. It registers with DataModelController while a view is
 * bound, asks for the feed when it has none, and shows every feed the job service delivers for
 * its category. The home feed starts from the list the splash screen already loaded.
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

    public FeedListPresenter(CategoryItem category, Context context) {
        mCategory = category;
        mContext = context != null ? context.getApplicationContext() : PhillyApplication.getInstance();
        mDataModelController = DataModelController.getInstance();
        if (isHomeFeed() && PhillyApplication.itemList != null && !PhillyApplication.itemList.isEmpty()) {
            model = new ArrayList<>(PhillyApplication.itemList);
        }
    }

    private boolean isHomeFeed() {
        return mCategory != null && TextUtils.equals(mCategory.getTitle(), LATEST_HEADLINES);
    }

    @Override
    protected void updateView() {
        view().showFeedItems(model);
        view().stopSpinner();
    }

    @Override
    public void bindView(FeedListView newView) {
        mDataModelController.registerPresenter(this, mCategory);
        super.bindView(newView);
        if (model == null || model.isEmpty()) {
            requestFeed();
        }
    }

    @Override
    public void unbindView() {
        mDataModelController.unregisterPresenter(mCategory);
        super.unbindView();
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
        setModel(new ArrayList<>(feedItems));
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
