/*
 * Central singleton linking the app's presenters to a background job service, a feed item store
 * and scoreboard network calls. Feed, single-article and demo requests are packed into Bundle
 * extras together with one shared result receiver and enqueued on the job service. Replies come
 * back through the receiver's callback, keyed by an integer result code; the callback writes the
 * data into the store and then notifies whichever presenters are registered at that moment.
 * Bookmarks are kept as an id list in shared preferences and mirrored into store flags and an
 * article cache. Scoreboards are fetched as a chain of sequential calls, one per board listed for
 * a category, and a Handler schedules repeated refreshes for the key held in mCategoryKey.
 */
package com.ap.philly.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ap.philly.Events.RefreshBookMark;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.DataRequestJobServiceHomeFeed;
import com.ap.philly.Networking.DataRequestReceiver;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.Presenters.ArticleDetailPresenter;
import com.ap.philly.Presenters.ArticlePagerPresenter;
import com.ap.philly.Presenters.CategoryFeedPresenter;
import com.ap.philly.Presenters.CategoryListPresenter;
import com.ap.philly.Presenters.ElectionPresenter;
import com.ap.philly.Presenters.FeedListPresenter;
import com.ap.philly.Presenters.SplashScreenPresenter;
import com.ap.philly.R;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.ListFeedItem;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.ap.philly.model.scoreboard.ScoreBoards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter fields are single slots. Each register call overwrites the previous value, and each
 * unregister call sets it to null, so the callbacks only reach presenters that are registered when
 * a result arrives.
 */
public class DataModelController {

    /**
     * The shared instance. getInstance creates it lazily, while initialize replaces it
     * unconditionally.
     */
    private static DataModelController instance;
    /**
     * The receiver callback and the notify helpers check these references for null before use, so
     * a screen that has unregistered is skipped rather than called.
     */
    private ArticlePagerPresenter articlePagerPresenter;
    private ArticleDetailPresenter articleDetailPresenter;
    private CategoryFeedPresenter categoryFeedPresenter;
    private CategoryListPresenter categoryListPresenter;
    private ElectionPresenter electionPresenter;
    private SplashScreenPresenter splashScreenPresenter;

    /**
     * Created once in the constructor and put under the "Callback" extra of every request, so all
     * service replies for this instance arrive in the one onReceiveResult below.
     */
    private DataRequestReceiver messageReceiver;
    /**
     * Written by the receiver and the bookmark methods, and read by the public getters. It is
     * exposed through getFeedItemDatabase.
     */
    private FeedItemDatabase mFeedItemDatabase;
    /**
     * Keyed by category. Registering a second presenter for an equal category key replaces the
     * first. Several helpers scan the keys for the title "Latest Headlines" and stop at the first
     * match.
     */
    private HashMap<CategoryItem, FeedListPresenter> registeredPresenters;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller. It
     * carries only the timed scoreboard refresh, which cancelRequest clears.
     */
    private Handler handler = new Handler();
    /**
     * The category whose scoreboards the timed refresh re-requests. The lambda reads it when it
     * runs, so a later key change retargets a refresh that is already pending.
     */
    private String mCategoryKey;

    public void setCategoryKey(String categoryKey) {
        mCategoryKey = categoryKey;
    }

    /**
     * Private, so instances come only from getInstance or initialize. The receiver is set up here
     * because every request method hands it to the service.
     */
    private DataModelController() {
        mFeedItemDatabase = new FeedItemDatabase();
        registeredPresenters = new HashMap<CategoryItem, FeedListPresenter>();

        setupServiceReceiver();
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still produce a single instance.
     */
    public static synchronized DataModelController getInstance() {
        if (instance == null) {
            instance = new DataModelController();
        }

        return instance;
    }

    /**
     * Always builds a fresh controller, dropping the registered presenters and stored data of the
     * old one. Code that kept the old reference, and receivers already handed to in-flight
     * requests, still point at the old instance.
     */
    public static synchronized void initialize() {
        instance = new DataModelController();
    }

    /**
     * A null presenter may be stored; notifyPresentersOfChange treats such an entry like an empty
     * feed.
     */
    public void registerPresenter(FeedListPresenter presenter, CategoryItem category) {
        registeredPresenters.put(category, presenter);
    }

    /**
     * Removes by key, so it depends on the same category equality that was used at registration.
     */
    public void unregisterPresenter(CategoryItem category) {
        registeredPresenters.remove(category);
    }

    /**
     * Used by the callback to cancel its countdown on any reply and for single-article and
     * not-found notices.
     */
    public void registerArticlePresenter(ArticlePagerPresenter articlePresenter) {
        this.articlePagerPresenter = articlePresenter;
    }

    public void unregisterArticlePresenter() {
        this.articlePagerPresenter = null;
    }

    /**
     * The detail presenter gets first choice in notifySingleArticlePresenter and
     * notifyArticleCanonicalUrlNotValid, and it alone receives article bodies and feed lists.
     */
    public void registerArticleDetailPresenter(ArticleDetailPresenter articleDetailPresenter) {
        this.articleDetailPresenter = articleDetailPresenter;
    }

    public void registerElectionPresenter(ElectionPresenter electionPresenter) {
        this.electionPresenter = electionPresenter;
    }

    public void unregisterElectionPresenter() {
        this.electionPresenter = null;
    }

    public void unregisterArticleDetailPresenter() {
        this.articleDetailPresenter = null;
    }

    /**
     * Only asked to navBack when a feed comes back empty or a registered category has no items.
     */
    public void registerCategoryFeedPresenter(CategoryFeedPresenter categoryFeedPresenter) {
        this.categoryFeedPresenter = categoryFeedPresenter;
    }

    public void unregisterCategoryFeedPresenter() {
        this.categoryFeedPresenter = null;
    }

    /**
     * The splash presenter receives the raw feed list, or null on error, plus a demo-ready signal.
     */
    public void registerSplashScreenPresenter(SplashScreenPresenter splashScreenPresenter) {
        this.splashScreenPresenter = splashScreenPresenter;
    }

    public void unregisterSplashScreenPresenter() {
        this.splashScreenPresenter = null;
    }

    /**
     * Third in line for opening articles and for invalid-URL notices.
     */
    public void registerCategoryListPresenter(CategoryListPresenter categoryListPresenter) {
        this.categoryListPresenter = categoryListPresenter;
    }

    public void unregisterCategoryListPresenter() {
        this.categoryListPresenter = null;
    }


    /**
     * Sets the scoreboard key, starts the scoreboard chain, and enqueues the feed job. The feed
     * reply returns asynchronously through messageReceiver.
     */
    public void requestDataNewFeed(CategoryItem category, Context context) {
        setCategoryKey(category.getKey());

        // Passes false so the chain's completion refreshes the feed presenters but does not push
        // boards to the detail presenter.
        requestScoreBoard(category.getKey(), false);

        //Start up the service
        Bundle extras = new Bundle();
        // Wrapped with Parceler so the category fits in the Bundle. The receiver unwraps
        // "requestedCategory" the same way.
        extras.putParcelable("RequestCategory", Parcels.wrap(category));
        extras.putParcelable("Callback", messageReceiver);

        Intent intent = new Intent(context, DataRequestJobServiceHomeFeed.class);
        intent.putExtras(extras);

        DataRequestJobServiceHomeFeed.enqueueWork(context, intent);
    }

    /**
     * Puts only the extras that have values. An empty id or a URI without a path leaves its keys
     * out, so the service sees them as absent rather than empty.
     */
    public void requestSingleArticle(Context context, Uri itemUrl, String itemId, boolean isFromDebugMode, boolean isForOpeningArticleFeed, String fromCategory, boolean needAddOutputType, String utmCampaignTags) {
        //Start up the service
        Bundle extras = new Bundle();


        if (!TextUtils.isEmpty(itemId)) {
            extras.putString("RequestedArticleID", itemId);
        }

        // The path part of the URI goes under the canonical-url key, and the full URI string goes
        // under ArticleUrl.
        if ((itemUrl != null) && !TextUtils.isEmpty(itemUrl.getPath())) {
            extras.putString("RequestedArticleCanonicalUrl", itemUrl.getPath());
            extras.putString("ArticleUrl", itemUrl.toString());
        }

        extras.putString("fromCategory", fromCategory);
        extras.putBoolean("isScoreBoardLink", needAddOutputType);
        extras.putString("utmCampainTags", utmCampaignTags);

        // Added only when true. Receivers test containsKey before reading such flags, so an absent
        // key acts as false.
        if (isForOpeningArticleFeed) {
            extras.putBoolean("isForArticleFeed", isForOpeningArticleFeed);
        }

        // Same pattern as above: the debug flag is present only when set, which steers the reply
        // into the debug branches.
        if (isFromDebugMode) {
            extras.putBoolean("IsForDebugMode", true);
        }
        // Lets the service reply to this controller's receiver.
        extras.putParcelable("Callback", messageReceiver);

        Intent intent = new Intent(context, DataRequestJobServiceHomeFeed.class);
        intent.putExtras(extras);

        DataRequestJobServiceHomeFeed.enqueueWork(context, intent);
    }


    //region Demo Articles

    public void requestDemoArticles(Context context) {
        //Start up the service
        Bundle extras = new Bundle();

        // Demo replies are handled in the receiver's result-code 8 branch.
        extras.putParcelable("Callback", messageReceiver);

        // A flag-only request; no category or article id is sent.
        extras.putBoolean("getDemoArticles", true);

        Intent intent = new Intent(context, DataRequestJobServiceHomeFeed.class);
        intent.putExtras(extras);

        DataRequestJobServiceHomeFeed.enqueueWork(context, intent);
    }

    //endregion


    public void removeBookmarks(Context context, String ids, List<Article> articleItems) {
        // The singular text is the default. It switches to the plural when the comma-separated ids
        // hold more than one entry, so "a,b" splits into 2 parts and gives the plural.
        String message = context.getString(R.string.bookmark_removed);

        if ((ids != null) && (ids.split(",").length > 1)) {
            message = context.getString(R.string.bookmarks_removed);
        }

        // The home-feed category is passed to the store here, whereas saveBookmark passes null to
        // cover every article.
        ListTopics listTopics = new ListTopics();
        CategoryItem category = listTopics.getCategoryItemList().get(ListTopics.HOME_FEED);

        //Retrieve the old set and remove the given ids from it
        List<String> bookmarked = Utils.generateBookmarkSet();

        // Each id is trimmed before removal, so "a, b" removes both "a" and "b". An id that is not
        // in the list is simply ignored.
        for (String id : ids.split(",")) {
            bookmarked.remove(id.trim());
        }

        //Save the bookmarked boolean on each item in DB
        mFeedItemDatabase.updateBookmarkStatus(category, bookmarked.toString());
        //Save the remaining bookmarks to shared preferences
        SharedPreferencesManager.getInstance().setBookmarkIds(bookmarked);

        // The cache call takes no arguments; the removed ids are reflected only through the
        // preferences list and the store flags.
        CacheUtils.getInstance().removeArticleInCache();

        // The toast is shown even if none of the ids were actually bookmarked.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Bookmarks by the article's item id, so the article object itself is not stored here.
     */
    public void saveBookmark(Context context, Article article) {
        saveBookmark(context, article.getItemId());
    }

    /**
     * Adds the id only if absent, so repeated saves never duplicate it. The store update, cache
     * refresh, event and toast still run on a repeat save.
     */
    public void saveBookmark(Context context, String id) {
        List<String> bookmarked = Utils.generateBookmarkSet();
        String message = context.getString(R.string.bookmark_added);

        if (bookmarked.contains(id) == false) {
            bookmarked.add(id);
            SharedPreferencesManager.getInstance().setBookmarkIds(bookmarked);
        }

        //Save the bookmarked boolean on each item in DB
        CategoryItem category = null; //Setting to null tells the DB to go through all the article items
        // The list's toString text is passed to the store as the id string.
        mFeedItemDatabase.updateBookmarkStatus(category, bookmarked.toString());

        CacheUtils.getInstance().addArticleToCache();
        // Posts RefreshBookMark on the app event bus so its subscribers can redraw bookmark state.
        PhillyApplication.eventBus.post(new RefreshBookMark());

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Concatenates each category's articles in ListTopics order. No de-duplication is done, so an
     * article held under two categories appears twice.
     */
    public ArrayList<Article> getAllArticle() {
        ListTopics listGen = new ListTopics();
        List<CategoryItem> categories = listGen.getCategoryItemList();

        ArrayList<Article> articleItems = new ArrayList<Article>();
        for (CategoryItem category : categories) {
            List<Article> items = getAllArticle(category);

            if (items.size() > 0) {
                articleItems.addAll(items);
            }
        }

        return articleItems;
    }

    /**
     * For the category titled "Bookmarks", an empty store result falls back to the article cache.
     * Every other category reads only from the store.
     */
    public ArrayList<Article> getAllArticle(CategoryItem category) {
        if (TextUtils.equals(category.getTitle(), "Bookmarks")) {
            ArrayList<Article> itemsFromDb = mFeedItemDatabase.getArticles(category, Constants.ArticleType.ALL);

            if (itemsFromDb.size() > 0) {
                return itemsFromDb;
            } else {
                return (ArrayList<Article>) CacheUtils.getInstance().loadArticlesFromCache();
            }
        } else {
            return mFeedItemDatabase.getArticles(category, Constants.ArticleType.ALL);
        }
    }

    /**
     * Same source as getAllArticle, but filtered to plain articles by ArticleType.
     */
    public ArrayList<Article> getArticlesOnly(CategoryItem category) {
        return mFeedItemDatabase.getArticles(category, Constants.ArticleType.ARTICLE_ONLY);
    }

    /**
     * Reads the boards stored for the key. requestScoreBoard clears them at the start of each
     * chain.
     */
    public List<ScoreBoards> getScoreBoards(String categoryKey) {
        return mFeedItemDatabase.getScoreBoards(categoryKey);
    }

    public PhotoOfTheDay getPhotoOfTheDay() {
        return mFeedItemDatabase.getPhotoOfTheDay();
    }

    /**
     * Filtered to top stories by ArticleType.
     */
    public ArrayList<Article> getTopStoriesArticles(CategoryItem category) {
        return mFeedItemDatabase.getArticles(category, Constants.ArticleType.TOP_STORIES);
    }

    /**
     * Marks the stored single article as bookmarked when the cache contains it. It only ever sets
     * the flag to true and never clears it; null is returned when no single article is stored.
     */
    public Article getSingleArticle() {
        if (mFeedItemDatabase.getSingleArticle() != null) {
            Article article = mFeedItemDatabase.getSingleArticle();

            if (CacheUtils.getInstance().loadArticlesFromCache().contains(article)) {
                article.setIsBookMarked(true);
            }

            return mFeedItemDatabase.getSingleArticle();
        } else {
            return null;
        }
    }

    /**
     * Writes the article into both the single and the alt storyform slots, so both getters return
     * it.
     */
    public void updateSingleArticle(Article article) {
        mFeedItemDatabase.updateSingleArticle(article);
        mFeedItemDatabase.updateAltStoryformArticle(article);
    }

    public Article getDebugArticle() {
        return mFeedItemDatabase.getDebugArticle();
    }

    public List<Article> getDemoArticles() {
        return mFeedItemDatabase.getDemoArticles();
    }


    /**
     * Follows the same pattern as getSingleArticle, applied to the alt storyform slot. The
     * invalid-URL path fills this slot with a placeholder that carries only a URL.
     */
    public Article getAltStoryformArticle() {
        if (mFeedItemDatabase.getAltStoryformArticle() != null) {
            Article article = mFeedItemDatabase.getAltStoryformArticle();

            if (CacheUtils.getInstance().loadArticlesFromCache().contains(article)) {
                article.setIsBookMarked(true);
            }

            return mFeedItemDatabase.getAltStoryformArticle();
        } else {
            return null;
        }

    }


    /**
     * Sets up the receiver for the Data Request service
     */
    private void setupServiceReceiver() {
        // Create the receiver
        messageReceiver = new DataRequestReceiver(new Handler());

        // This is where we specify what happens when data is received from the
        // service
        messageReceiver.setReceiver(new DataRequestReceiver.Receiver() {
            // Dispatches on resultCode. Code 1 carries feeds, bookmarks and errors, code 2 a
            // single article or its error, code 3 an article body, and code 8 demo articles. Any
            // other code only cancels the countdown.
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Runs before any branching, so every reply, including errors and unknown codes,
                // stops the pager's countdown.
                if (articlePagerPresenter != null) {
                    articlePagerPresenter.cancelCountDown();
                }

                // The keys in this branch are handled independently, so one bundle may update the
                // photo, the feed and the bookmarks together. Presenters are notified once at the
                // end.
                if (resultCode == 1) {
                    if (resultData.containsKey("photoOfTheDay")) {
                        mFeedItemDatabase.setPhotoOfTheDay((PhotoOfTheDay) Parcels.unwrap(resultData.getParcelable("photoOfTheDay")));
                    }

                    // Stays null when no category came back. A null category sends feedItems down
                    // the single-article path and tells updateBookmarkStatus to cover every
                    // article.
                    CategoryItem category = null;
                    ArrayList<FeedItem> articleItems = null;
                    if (resultData.containsKey("requestedCategory")) {
                        category = (CategoryItem) Parcels.unwrap(resultData.getParcelable("requestedCategory"));
                    }

                    // An error stops the spinner of the first presenter titled "Latest Headlines"
                    // and hands the splash screen null. Processing then continues with the other
                    // keys.
                    if (resultData.containsKey("error")) {
                        if (registeredPresenters != null) {
                            Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
                            while (iterator.hasNext()) {
                                CategoryItem iteratorCategory = iterator.next();

                                FeedListPresenter flp = registeredPresenters.get(iteratorCategory);

                                if (TextUtils.equals(iteratorCategory.getTitle(), "Latest Headlines")) {
                                    if (flp != null) {
                                        flp.stopSpinner();
                                    }
                                    break;
                                }
                            }
                        }

                        if (splashScreenPresenter != null) {
                            splashScreenPresenter.updateFeedList(null);
                        }

                    }


                    if (resultData.containsKey("feedItems")) {
                        ListFeedItem listFeedItem = Parcels.unwrap(resultData.getParcelable("feedItems"));
                        // A null or empty list leaves articleItems null, so categoryFeedPresenter
                        // navigates back and the splash screen below receives null.
                        if ((listFeedItem != null) && (listFeedItem.getFeedItemList().size() > 0)) {
                            articleItems = new ArrayList<FeedItem>(listFeedItem.getFeedItemList());

                            // With no category, the first item is treated as a single article.
                            // Debug mode, in-app link and plain open each store and notify
                            // differently.
                            if (category == null) {
                                if (resultData.containsKey("isForDebugMode") && resultData.getBoolean("isForDebugMode")) {
                                    // Casts the first item to Article, so this path expects the
                                    // service to send an Article first.
                                    Article article = (Article) articleItems.get(0);
                                    mFeedItemDatabase.updateDebugArticle(article);

                                    notifySingleArticlePresenter(false, true, false, "", "");
                                } else if (resultData.containsKey("isForInAppLink")) {
                                    Article article = (Article) articleItems.get(0);
                                    mFeedItemDatabase.updateSingleArticle(article);
                                    mFeedItemDatabase.updateAltStoryformArticle(article);
                                    notifySingleArticlePresenter(true, resultData.getBoolean("isForDebugMode"), false, resultData.getString("fromCategory", ""), resultData.getString("utm_campaign_tags", ""));
                                } else {
                                    // With openNewArticle and debug both false,
                                    // notifySingleArticlePresenter reaches categoryListPresenter
                                    // if one is set, and otherwise the pager presenter.
                                    Article article = (Article) articleItems.get(0);
                                    mFeedItemDatabase.updateSingleArticle(article);
                                    mFeedItemDatabase.updateAltStoryformArticle(article);
                                    notifySingleArticlePresenter(false, false, false, "", resultData.getString("fromCategory", ""));
                                }
                            } else {

                                // An article-feed reply is only handed to the detail presenter and
                                // is not written to the store.
                                if (resultData.containsKey("isForArticleFeed") && resultData.getBoolean("isForArticleFeed")) {
                                    notifyRequestArticleFeed(articleItems);
                                } else {
                                    // Stores the new items, then reapplies the bookmark ids from
                                    // preferences, so freshly fetched items show the user's
                                    // existing bookmarks.
                                    mFeedItemDatabase.updateModel(articleItems, category);

                                    String bookmarkIds = SharedPreferencesManager.getInstance().getBookmarkIds();
                                    //For each category, check if the article is bookmarked by the user
                                    mFeedItemDatabase.updateBookmarkStatus(category, bookmarkIds);
                                }
                            }
                        } else {
                            if (categoryFeedPresenter != null) {
                                categoryFeedPresenter.navBack();
                            }
                        }


                        // Runs whether or not the list was usable; null tells the splash screen
                        // that no feed came back.
                        if (splashScreenPresenter != null) {
                            splashScreenPresenter.updateFeedList(articleItems);
                        }
                    }

                    // Uses the category found above, which may be null and so cover every article.
                    if (resultData.containsKey("savedBMs")) {
                        //Save the bookmarked boolean on each item in DB
                        String bookmarkIds = resultData.getString("savedBMs");

                        mFeedItemDatabase.updateBookmarkStatus(category, bookmarkIds);
                    }

                    if (resultData.containsKey("savedItems")) {
                        //Cache the bookmarked items and store them under the Bookmarks category
                        ListFeedItem listFeedItem = Parcels.unwrap(resultData.getParcelable("savedItems"));
                        // A null list becomes an empty one, which still replaces the cache
                        // contents and the Bookmarks category.
                        ArrayList<FeedItem> bookmarkFeedItems = new ArrayList<FeedItem>();
                        if (listFeedItem != null) {
                            bookmarkFeedItems.addAll(listFeedItem.getFeedItemList());
                        }


                        storeArticlesToCache(bookmarkFeedItems);

                        ListTopics listGen = new ListTopics();
                        List<CategoryItem> categories = listGen.getCategoryItemList();

                        // The Bookmarks category is picked by its fixed index in ListTopics.
                        CategoryItem bookmarksCategory = categories.get(ListTopics.BOOKMARKS_FEED);

                        mFeedItemDatabase.updateBookmarks(bookmarkFeedItems, bookmarksCategory);
                    }


                    // Runs after every code-1 reply, including error-only ones, so presenters
                    // redraw from whatever the store now holds.
                    notifyPresentersOfChange();
                } else if (resultCode == 2) {
                    // A single-article error is routed by mode: debug goes to the "Latest
                    // Headlines" presenter, in-app link to the invalid-URL handler, and anything
                    // else to the pager.
                    if (resultData.containsKey("error")) {
                        if (resultData.containsKey("isForDebugMode") && resultData.getBoolean("isForDebugMode")) {
                            Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
                            while (iterator.hasNext()) {
                                CategoryItem category = iterator.next();

                                FeedListPresenter flp = registeredPresenters.get(category);
                                if (TextUtils.equals(category.getTitle(), "Latest Headlines")) {
                                    if (flp != null) {
                                        flp.notifyArticleNotExist();
                                    }
                                    break;
                                }
                            }
                        } else if (resultData.containsKey("isForInAppLink")) {
                            // Each value defaults to empty or false when its key is missing, so
                            // the handler always receives non-null strings from this branch.
                            String ArticleUrl = "";
                            if (resultData.containsKey("ArticleUrl")) {
                                ArticleUrl = resultData.getString("ArticleUrl", "");
                            }

                            String fromCategory = "";
                            if (resultData.containsKey("fromCategory")) {
                                fromCategory = resultData.getString("fromCategory");
                            }

                            boolean needAddOutputType = false;
                            if (resultData.containsKey("isScoreBoardLink")) {
                                needAddOutputType = resultData.getBoolean("isScoreBoardLink");
                            }

                            boolean isForOpeningArticleFeed = false;
                            if (resultData.containsKey("isForOpeningArticleFeed")) {
                                isForOpeningArticleFeed = resultData.getBoolean("isForOpeningArticleFeed");
                            }

                            String utmCampaignTags = "";
                            if (resultData.containsKey("utm_campaign_tags")) {
                                utmCampaignTags = resultData.getString("utm_campaign_tags", "");
                            }

                            // Lets a screen fall back to the raw URL once the canonical lookup has
                            // failed.
                            notifyArticleCanonicalUrlNotValid(ArticleUrl, fromCategory, needAddOutputType, isForOpeningArticleFeed, utmCampaignTags);
                        } else {
                            if (articlePagerPresenter != null) {
                                articlePagerPresenter.notifyArticleNotExist();
                            }
                        }
                    } else if (resultData.containsKey("item") || resultData.containsKey("feedItems")) {
                        FeedItem articleItem = null;

                        if (resultData.containsKey("item")) {
                            articleItem = Parcels.unwrap(resultData.getParcelable("item"));
                        } else {
                            ListFeedItem listFeedItem = Parcels.unwrap(resultData.getParcelable("feedItems"));
                            // The list is assumed non-empty here.
                            articleItem = listFeedItem.getFeedItemList().get(0);
                        }

                        // Follows the same three-way split as the code-1 path, but here the in-app
                        // link carries the article-feed flag and campaign tags from the reply.
                        if (resultData.containsKey("isForDebugMode") && resultData.getBoolean("isForDebugMode")) {
                            mFeedItemDatabase.updateDebugArticle((Article) articleItem);

                            notifySingleArticlePresenter(false, true, false, "", "");
                        } else if (resultData.containsKey("isForInAppLink")) {
                            mFeedItemDatabase.updateSingleArticle((Article) articleItem);
                            mFeedItemDatabase.updateAltStoryformArticle((Article) articleItem);

                            boolean isForOpeningArticleFeed = false;
                            if (resultData.containsKey("isForOpeningArticleFeed")) {
                                isForOpeningArticleFeed = resultData.getBoolean("isForOpeningArticleFeed");
                            }

                            String fromCategory = "";
                            if (resultData.containsKey("fromCategory")) {
                                fromCategory = resultData.getString("fromCategory");
                            }

                            String utmCampaignTags = "";
                            if (resultData.containsKey("utm_campaign_tags")) {
                                utmCampaignTags = resultData.getString("utm_campaign_tags", "");
                            }

                            notifySingleArticlePresenter(true, false, isForOpeningArticleFeed, fromCategory, utmCampaignTags);
                        } else {
                            // Neither fromCategory nor tags are passed, so a category-list or
                            // pager presenter is notified.
                            mFeedItemDatabase.updateSingleArticle((Article) articleItem);
                            mFeedItemDatabase.updateAltStoryformArticle((Article) articleItem);
                            notifySingleArticlePresenter(false, false, false, "", "");
                        }
                    }
                } else if (resultCode == 3) {
                    FeedItem articleItem = null;
                    articleItem = Parcels.unwrap(resultData.getParcelable("item"));

                    //if all is good, then we got an article from service
                    if (articleItem != null) {
                        // Both conditions are needed: an empty body is still forwarded after the
                        // view reset, while a null item is not.
                        if (articleItem instanceof Article && ((Article) articleItem).getContentElementList().size() == 0) {
                            setDisplayBottomView();
                            setDisableProgressBar();
                        }

                        notifyRequestArticleBody(articleItem);
                    } else {
                        setDisplayBottomView();
                        setDisableProgressBar();
                    }
                } else if (resultCode == 8) {
                    // error at onReceive point
                    if (resultData.containsKey("error")) {
                        mFeedItemDatabase.updateDemoArticles(new ArrayList<FeedItem>());
                        notifyDemoArticlePresenter(new ArrayList<FeedItem>());
                    } else {
                        // A reply with neither an error nor feedItems changes nothing.
                        if (resultData.containsKey("feedItems")) {
                            ListFeedItem listFeedItem = Parcels.unwrap(resultData.getParcelable("feedItems"));

                            mFeedItemDatabase.updateDemoArticles(listFeedItem.getFeedItemList());
                            notifyDemoArticlePresenter(listFeedItem.getFeedItemList());
                        }
                    }
                }
            }
        });
    }


    /**
     * Every item must be an Article, since each one is cast before the cache stores the list.
     */
    private void storeArticlesToCache(ArrayList<FeedItem> feedItems) {
        ArrayList<Article> articles = new ArrayList<Article>();
        for (FeedItem feedItem : feedItems) {
            articles.add((Article) feedItem);
        }

        CacheUtils.getInstance().storeArticlesToCache(articles);
    }

    /**
     * Sets the bookmark flag both ways from the cache. The body is applied only if the detail page
     * is not yet visible and shows the same item id, so a late body for another article is
     * ignored.
     */
    private void notifyRequestArticleBody(FeedItem article) {
        Article bookMarkArticle = checkBookMarkItem((Article) article);
        if (articleDetailPresenter != null) {
            if (!articleDetailPresenter.isArticleVisible()) {
                if (TextUtils.equals(articleDetailPresenter.getModel().getItemId(), bookMarkArticle.getItemId())) {
                    articleDetailPresenter.setModel(bookMarkArticle);
                    articleDetailPresenter.articleVisible(true, false);
                    articleDetailPresenter.updateView();
                }
            }
        }
    }

    /**
     * Hands the whole list to the detail presenter; nothing happens if none is registered.
     */
    private void notifyRequestArticleFeed(List<FeedItem> feedItems) {
        if (articleDetailPresenter != null) {
            articleDetailPresenter.retrieveArticleFeedItems(feedItems);
        }
    }

    /**
     * Tries the detail, then election, then category-list, and finally the feed presenter whose
     * title equals fromCategory. The first match gets a placeholder Article carrying only the URL,
     * stored in the alt storyform slot before it is notified.
     */
    private void notifyArticleCanonicalUrlNotValid(final String itemUrl, String fromCategory, boolean needAddOutputType, boolean isForOpeningArticleFeed, String utmCampaignTags) {
        if (articleDetailPresenter != null) {
            Article tempArticle = new Article();
            tempArticle.setItemUrl(itemUrl);

            if (needAddOutputType) {
                tempArticle.setNeedAddOutputType(true);
            }

            mFeedItemDatabase.updateAltStoryformArticle(tempArticle);
            articleDetailPresenter.notifyArticleCanonicalUrlNotValid(isForOpeningArticleFeed, utmCampaignTags);
        } else if (electionPresenter != null) {
            Article tempArticle = new Article();
            tempArticle.setItemUrl(itemUrl);

            if (needAddOutputType) {
                tempArticle.setNeedAddOutputType(true);
            }

            mFeedItemDatabase.updateAltStoryformArticle(tempArticle);
            electionPresenter.notifyArticleCanonicalUrlNotValid(utmCampaignTags);
        } else if (categoryListPresenter != null) {
            Article tempArticle = new Article();
            tempArticle.setItemUrl(itemUrl);

            if (needAddOutputType) {
                tempArticle.setNeedAddOutputType(true);
            }

            mFeedItemDatabase.updateAltStoryformArticle(tempArticle);
            categoryListPresenter.notifyArticleCanonicalUrlNotValid(utmCampaignTags);
        } else {
            // With an empty fromCategory and none of the other presenters registered, nothing is
            // stored or notified.
            if (!TextUtils.isEmpty(fromCategory)) {
                Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
                while (iterator.hasNext()) {
                    CategoryItem category = iterator.next();

                    FeedListPresenter flp = registeredPresenters.get(category);
                    if (TextUtils.equals(category.getTitle(), fromCategory)) {
                        if (flp != null) {
                            Article tempArticle = new Article();
                            tempArticle.setItemUrl(itemUrl);

                            if (needAddOutputType) {
                                tempArticle.setNeedAddOutputType(true);
                            }

                            mFeedItemDatabase.updateAltStoryformArticle(tempArticle);
                            flp.notifyArticleCanonicalUrlNotValid(utmCampaignTags);
                        }
                        break;
                    }
                }
            }
        }
    }

    private void setDisplayBottomView() {
        if (articleDetailPresenter != null) {
            articleDetailPresenter.displayBottomView();
        }
    }

    private void setDisableProgressBar() {
        if (articleDetailPresenter != null) {
            articleDetailPresenter.disableProgressBar();
        }
    }

    /**
     * Unlike getSingleArticle, this also clears the flag when the cache lacks the article. It
     * returns the same object it was given.
     */
    private Article checkBookMarkItem(Article article) {
        if (CacheUtils.getInstance().loadArticlesFromCache().contains(article)) {
            article.setIsBookMarked(true);
        } else {
            article.setIsBookMarked(false);
        }

        return article;
    }

    /**
     * Checks a fixed priority chain and notifies only the first match. For example, openNewArticle
     * false with debug true skips the first three branches and calls articleRetrieved on the
     * "Latest Headlines" presenter.
     */
    private void notifySingleArticlePresenter(boolean openNewArticle, boolean isDebugModeArticle, boolean isForOpeningArticleFeed, String fromCategory, String utmCampaignTags) {
        if ((articleDetailPresenter != null) && openNewArticle) {
            articleDetailPresenter.openNewArticleDetailsPage(isForOpeningArticleFeed, utmCampaignTags);
        } else if ((electionPresenter != null) && openNewArticle) {
            electionPresenter.openNewArticleDetailsPage(utmCampaignTags);
        } else if (!TextUtils.isEmpty(fromCategory) && openNewArticle) {
            Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
            while (iterator.hasNext()) {
                CategoryItem category = iterator.next();

                FeedListPresenter flp = registeredPresenters.get(category);
                if (TextUtils.equals(category.getTitle(), fromCategory)) {
                    if (flp != null) {
                        flp.inAppLinkArticleRetrieved(utmCampaignTags);
                    }
                    break;
                }
            }
        } else if (isDebugModeArticle) {
            Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
            while (iterator.hasNext()) {
                CategoryItem category = iterator.next();

                FeedListPresenter flp = registeredPresenters.get(category);
                if (TextUtils.equals(category.getTitle(), "Latest Headlines")) {
                    if (flp != null) {
                        flp.articleRetrieved();
                    }
                    break;
                }
            }
        } else if (categoryListPresenter != null) {
            categoryListPresenter.openNewArticleDetailsPage(utmCampaignTags);
        } else {
            // getSingleArticle also sets the bookmark flag as a side effect of this check.
            if ((articlePagerPresenter != null) && (getSingleArticle() != null)) {
                articlePagerPresenter.articleRetrieved();
            }
        }
    }

    /**
     * Signals readiness only. Presenters read the stored demo list back through getDemoArticles.
     */
    private void notifyDemoArticlePresenter(List<FeedItem> feedItems) {

        Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
        while (iterator.hasNext()) {
            CategoryItem category = iterator.next();

            FeedListPresenter flp = registeredPresenters.get(category);
            if (TextUtils.equals(category.getTitle(), "Latest Headlines")) {
                if (flp != null) {
                    flp.demoArticlesRetrieved();
                }
                break;
            }
        }

        if (splashScreenPresenter != null) {
            splashScreenPresenter.demoArticlesRetrieved();
        }


    }

    /**
     * Loops through the registeredPresenters and hands each one the current
     * feed of its category; if a feed is missing or empty, the category feed
     * presenter is told to navigate back.
     */
    private void notifyPresentersOfChange() {
        // navBack may be called several times in one pass, once for each registered category with
        // no items.
        Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
        while (iterator.hasNext()) {
            CategoryItem category = iterator.next();

            FeedListPresenter flp = registeredPresenters.get(category);

            // A null feed is treated like an empty one.
            List<FeedItem> articles = mFeedItemDatabase.getFeed(category);

            if (flp != null && articles != null && articles.size() > 0) {
                flp.currentModelChanged(articles);
            } else {
                if (categoryFeedPresenter != null) {
                    categoryFeedPresenter.navBack();
                }
            }
        }
    }

    /**
     * Callers receive the live store, so changes made through it bypass the notifications here.
     */
    public FeedItemDatabase getFeedItemDatabase() {
        return mFeedItemDatabase;
    }

    /**
     * Stores search results under the search category and reapplies the bookmark ids. Callers must
     * pass an ArrayList, because the list is cast before storage.
     */
    public void updateSearch(List<FeedItem> feedItems) {
        ListTopics listGen = new ListTopics();
        List<CategoryItem> categories = listGen.getCategoryItemList();

        CategoryItem category = categories.get(ListTopics.SEARCH_ARTICLE_FEED);
        mFeedItemDatabase.updateModel((ArrayList<FeedItem>) feedItems, category);

        String bookmarkIds = SharedPreferencesManager.getInstance().getBookmarkIds();
        mFeedItemDatabase.updateBookmarkStatus(category, bookmarkIds);
    }


    //region Requets ScoreBoards

    public void requestScoreBoard(String categoryKey, boolean needModifyData) {

        // Lists the board paths shown for the category. An empty list does nothing: no cancel, no
        // key change and no request.
        List<String> scoreBoardsList = Utils.isDisplayScoreBoards(categoryKey);
        if (scoreBoardsList.size() > 0) {

            // Clears any pending timed refresh, so it cannot overlap the new chain.
            cancelRequest();

            // set the requested categoryKey into mCategoryKey for later use
            setCategoryKey(categoryKey);

            // Old boards are removed first, so the chain refills the category from scratch.
            mFeedItemDatabase.removeScoreBoardsMap(categoryKey);

            requestScoreboard(categoryKey, scoreBoardsList, 0, needModifyData);
        }
    }

    /**
     * Stores one board, then either requests the next index or finishes. With two paths, index 0
     * stores and requests 1, and index 1 equals size minus 1, so it notifies and schedules the
     * next refresh.
     */
    private void handleScoreboardResponse(String categoryKey, List<String> scoreBoardsList, int newPosition, boolean needModifyData, ScoreBoards scoreBoards) {

        mFeedItemDatabase.setScoreBoards(categoryKey, scoreBoards);

        if (newPosition == (scoreBoardsList.size() - 1)) {
            // The first chain runs while the feed itself loads: its boards may come after the feed
            // is shown, so the feeds on screen take them in whenever a chain completes.
            if (registeredPresenters != null) {
                Iterator<CategoryItem> iterator = registeredPresenters.keySet().iterator();
                while (iterator.hasNext()) {
                    CategoryItem category = iterator.next();

                    FeedListPresenter flp = registeredPresenters.get(category);
                    if (flp != null) {
                        flp.modifyModel();
                    }
                }
            }
            // True only for timed refreshes; requestDataNewFeed passes false.
            if (needModifyData) {
                if (articleDetailPresenter != null) {
                    // Only the board from the last call of the chain is passed here.
                    articleDetailPresenter.displayScoreBoard(scoreBoards);
                }
            }

            // Schedules the next round from the boards now stored.
            requestScoreBoard();
        } else {
            requestScoreboard(categoryKey, scoreBoardsList, (newPosition + 1), needModifyData);
        }
    }

    /**
     * Picks the network call by path. An unknown path makes no call, so the chain stops without
     * notifying presenters or scheduling a refresh.
     */
    private void requestScoreboard(String categoryKey, List<String> scoreBoardsList, int position, boolean needModifyData) {
        String iterationCat = scoreBoardsList.get(position);

        if (TextUtils.equals("/phillies", iterationCat)) {
            NetworkController.getInstance().requestBaseball(new Callback<List<ScoreBoard>>() {

                @Override
                public void onResponse(Call<List<ScoreBoard>> call, Response<List<ScoreBoard>> response) {

                    // A non-successful response stores nothing and ends the chain, so later boards
                    // and the refresh are skipped.
                    if (response.isSuccessful()) {

                        ScoreBoards scoreBoards = new ScoreBoards();
                        // The body is cast to ArrayList and tagged with a fixed label for display.
                        scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Phillies/MLB");

                        handleScoreboardResponse(categoryKey, scoreBoardsList, position, needModifyData, scoreBoards);
                    }
                }

                @Override
                public void onFailure(Call<List<ScoreBoard>> call, Throwable t) {

                    // A failure stores an empty ScoreBoards and also ends the chain.
                    mFeedItemDatabase.setScoreBoards(categoryKey, new ScoreBoards());
                }
            });
        } else if (TextUtils.equals("/soccer", iterationCat)) {
            NetworkController.getInstance().requestSoccer(new Callback<List<ScoreBoard>>() {

                @Override
                public void onResponse(Call<List<ScoreBoard>> call, Response<List<ScoreBoard>> response) {

                    if (response.isSuccessful()) {

                        ScoreBoards scoreBoards = new ScoreBoards();
                        scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Union/MLS");

                        handleScoreboardResponse(categoryKey, scoreBoardsList, position, needModifyData, scoreBoards);
                    }
                }

                @Override
                public void onFailure(Call<List<ScoreBoard>> call, Throwable t) {

                    mFeedItemDatabase.setScoreBoards(categoryKey, new ScoreBoards());
                }
            });
        } else if (TextUtils.equals("/eagles", iterationCat)) {
            NetworkController.getInstance().requestFootball(new Callback<List<ScoreBoard>>() {

                @Override
                public void onResponse(Call<List<ScoreBoard>> call, Response<List<ScoreBoard>> response) {

                    if (response.isSuccessful()) {

                        ScoreBoards scoreBoards = new ScoreBoards();
                        scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Eagles/NFL");

                        handleScoreboardResponse(categoryKey, scoreBoardsList, position, needModifyData, scoreBoards);
                    }
                }

                @Override
                public void onFailure(Call<List<ScoreBoard>> call, Throwable t) {

                    mFeedItemDatabase.setScoreBoards(categoryKey, new ScoreBoards());
                }
            });
        }
    }

    /**
     * Removes every callback and message on the handler, which here means the pending scoreboard
     * refresh.
     */
    public void cancelRequest() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Schedules the next scoreboard refresh for the current category, if one is needed
     */
    public void requestScoreBoard() {
        // Clearing first keeps at most one refresh pending at a time.
        cancelRequest();

        // The delay comes from the stored boards, and -1 means no refresh. postDelayed takes
        // milliseconds, so 30000 reruns the chain about 30 seconds later.
        int scoreBoardTimeRequest = Utils.getScoreBoardTimeRequest(mFeedItemDatabase.getScoreBoards(mCategoryKey));

        if (scoreBoardTimeRequest != -1) {
            if (handler != null) {
                // The rerun passes true, so its completion also pushes boards to the detail
                // presenter and then schedules again, which keeps the cycle going.
                handler.postDelayed(() -> requestScoreBoard(mCategoryKey, true), scoreBoardTimeRequest);
            } else {
                cancelRequest();
            }
        } else {
            cancelRequest();
        }
    }

    //endregion
}
