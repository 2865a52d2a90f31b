/*
 * Background work service that turns an intent's extras into one GraphQL fetch: a story by id, a
 * story by canonical URL, a category feed, or the demo-article list. It then waits on a latch and
 * sends the collected bundle to the caller's ResultReceiver. Each callback writes its result or an
 * error key into returnBundle and counts the latch down exactly once, while the handler thread
 * blocks in await. Latest Headlines opens two counts, one for its feed and one for the photo of
 * the day. Result codes are 3 for an article body, 8 for demo articles, 1 for a category feed and
 * 2 otherwise.
 */
package com.ap.philly.Networking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.CustomJobIntentService;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.feedItems.ApolloFeedItemFactory;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.ListFeedItem;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.FeedsQuery;
import com.app.philly.GetDemoArticleDataQuery;
import com.app.philly.GetStoriesQuery;
import com.app.philly.GetStoryByURLQuery;
import com.app.philly.GetStoryQuery;
import com.app.philly.SectionFeedsQuery;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;

public class DataRequestJobServiceHomeFeed extends CustomJobIntentService {
    private String TAG = getClass().toString();
    /**
     * Created again for every work item, so each result holds only that work item's data.
     */
    private Bundle returnBundle;
    /**
     * Assigned with one count per expected callback before any request starts, because the
     * callbacks read this field when they fire and count it down.
     */
    private CountDownLatch latch;
    /**
     * Read from RequestedArticleBody on each work item; when true, result code 3 wins over every
     * other case.
     */
    boolean isRequestArticleBody = false;

    /**
     * Queues the intent for this service class under the shared PhillyApplication.JOB_ID, and
     * onHandleWork later receives it.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DataRequestJobServiceHomeFeed.class, PhillyApplication.JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the field a value before any work item; onHandleWork replaces it with a fresh
        // bundle each time.
        returnBundle = new Bundle();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // An intent without extras gets no reply at all, since the ResultReceiver itself travels
        // in the extras.
        if (intent.getExtras() == null) return;
        returnBundle = new Bundle();

        ResultReceiver receiver = null;
        CategoryItem requestedCategory = null;
        String articleID = null;
        String articleCanonicalUrl = null;

        boolean getDemoArticles = false;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("RequestCategory")) {
                // The category arrives wrapped by Parceler and is echoed under requestedCategory,
                // so the receiver can tell which feed the result is for.
                requestedCategory = Parcels.unwrap(bundle.getParcelable("RequestCategory"));
                if (requestedCategory != null) {
                    returnBundle.putParcelable("requestedCategory", Parcels.wrap(requestedCategory));
                    // Debug Mode
                    final PrefsDebugModeManager pm = PrefsDebugModeManager.getInstance();
                    if (pm.isDebugModeEnable() && TextUtils.equals(requestedCategory.getTitle(), "Latest Headlines")) {
                        requestedCategory.setUrl(pm.getBaseUrlPreference(false)+ "api/v4/philly/home");
                    }
                }
            }
            if (bundle.containsKey("Callback")) {
                receiver = bundle.getParcelable("Callback");
            }
            if (bundle.containsKey("RequestedArticleID")) {
                articleID = bundle.getString("RequestedArticleID");
                // The debug-mode flag is echoed only when an article id is also present.
                if (bundle.containsKey("IsForDebugMode")) {
                    boolean isForDebugMode = bundle.getBoolean("IsForDebugMode");
                    returnBundle.putBoolean("isForDebugMode", isForDebugMode);
                }
            }
            if (bundle.containsKey("RequestedArticleCanonicalUrl")) {
                articleCanonicalUrl = bundle.getString("RequestedArticleCanonicalUrl");
                // A canonical-URL request is tagged as an in-app link, and the caller's ArticleUrl
                // is passed back as given.
                returnBundle.putString("isForInAppLink", "isForInAppLink");
                returnBundle.putString("ArticleUrl", bundle.getString("ArticleUrl"));
            }
            // getDemoArticles turns true whenever the key exists, even with a false value; only
            // the echoed boolean keeps the stored value.
            if (bundle.containsKey("getDemoArticles")) {
                returnBundle.putBoolean("getDemoArticles", bundle.getBoolean("getDemoArticles", false));
                getDemoArticles = true;
            }
            if (bundle.containsKey("fromCategory")) {
                returnBundle.putString("fromCategory", bundle.getString("fromCategory", ""));
            }
            if (bundle.containsKey("utmCampainTags")) {
                returnBundle.putString("utm_campaign_tags", bundle.getString("utmCampainTags", ""));
            }
            if (bundle.containsKey("isScoreBoardLink")) {
                returnBundle.putBoolean("isScoreBoardLink", bundle.getBoolean("isScoreBoardLink",false));
            }
            if (bundle.containsKey("isForArticleFeed")) {
                returnBundle.putString("isForInAppLink", "isForInAppLink");
                returnBundle.putBoolean("isForOpeningArticleFeed", bundle.getBoolean("isForArticleFeed"));
            }
            // Reset before reading, so a flag from an earlier work item on this instance cannot
            // carry over.
            isRequestArticleBody = false;
            if (bundle.containsKey("RequestedArticleBody")) {
                isRequestArticleBody = bundle.getBoolean("RequestedArticleBody");
            }

        }
        // Only one request runs per work item, chosen in this order: article id, canonical URL,
        // category, demo articles. For example, extras with both an id and a category fetch only
        // the article.
        if (articleID != null) {
            latch = new CountDownLatch(1);
            requestArticleBody(articleID);
        } else if (articleCanonicalUrl != null) {
            latch = new CountDownLatch(1);
            requestArticleByUrl(articleCanonicalUrl);
        } else if (requestedCategory != null) {
            boolean isLatestHeadlines = TextUtils.equals(requestedCategory.getTitle(), "Latest Headlines");
            // Latest Headlines waits on two callbacks, the feed and the photo of the day; any
            // other category waits on one.
            latch = new CountDownLatch(isLatestHeadlines ? 2 : 1);

            requestDataFeed(requestedCategory);
            if (isLatestHeadlines) {
                this.requestPhotoOfTheDay();
            }
        } else if (getDemoArticles) {
            latch = new CountDownLatch(1);
            requestDemoArticleData();
        }

        try {
            if (latch != null) {
                // Blocks this worker thread until each started request has counted down, so the
                // bundle is complete before it is sent.
                latch.await();
                if (receiver != null) {
                    // Codes are checked in this order. For example, a category request with
                    // RequestedArticleBody true still sends 3, and an article fetched by id or URL
                    // without that flag sends 2.
                    if (isRequestArticleBody) {
                        receiver.send(3, returnBundle);
                    } else if (getDemoArticles) {
                        receiver.send(8, returnBundle);
                    } else if (requestedCategory != null) {
                        receiver.send(1, returnBundle);
                    } else {
                        receiver.send(2, returnBundle);
                    }
                }
            }
        } catch (InterruptedException e) {
            // If the wait is interrupted, the failure is logged but the result is never sent to
            // the receiver.
            Log.e("Philly", "DataRequestServiceHomeFeed " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches one story by id. Missing data, story or article is routed to onFailure, so either
     * way the latch drops by exactly one and the bundle gets item or error.
     */
    private void requestArticleBody(String storyId) {
        ApolloClientController.getInstance().requestStory("stories/graphql", storyId, new ApolloCall.Callback<GetStoryQuery.Data>() {
            @Override
            public void onResponse(Response<GetStoryQuery.Data> response) {
                if (response.data() == null || response.data().getStory() == null ||
                    response.data().getStory().article() == null) {
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                    return;
                }
                ApolloFeedItemFactory apolloFeedItemFactory = new ApolloFeedItemFactory();
                Article gArticle = apolloFeedItemFactory.createArticle(response.data().getStory().article());
                returnBundle.putParcelable("item", Parcels.wrap(gArticle));
                latch.countDown();
            }

            @Override
            public void onFailure(ApolloException e) {
                // The error key holds a null value, so receivers detect failure by the key's
                // presence, not its content.
                returnBundle.putParcelable("error", null);
                latch.countDown();
            }
        });
    }

    /**
     * Works in two steps: first the list of demo story ids, then those stories through
     * requestArticles, which does the single countdown. An empty list counts down at once and
     * leaves neither feedItems nor error in the bundle.
     */
    private void requestDemoArticleData() {
        ApolloClientController.getInstance().requestDemoArticleData("stories/graphql", new ApolloCall.Callback<GetDemoArticleDataQuery.Data>() {
            @Override
            public void onResponse(Response<GetDemoArticleDataQuery.Data> response) {
                if (response.data() == null || response.data().getDemoArticleData() == null) {
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                    return;
                }
                if (response.data().getDemoArticleData().size() > 0) {
                    List<String> demoArray = response.data().getDemoArticleData();
                    StringBuilder demoArticleIds = new StringBuilder("");
                    String seperator = ",";
                    // Joins ids with bare commas, with no separator before the first id; for
                    // example, [a1, b2, c3] becomes a1,b2,c3.
                    for (int i = 0; i < demoArray.size(); i++) {
                        if (i == 0) {
                            demoArticleIds.append(demoArray.get(i));
                        } else {
                            demoArticleIds.append(seperator).append(demoArray.get(i));
                        }
                    }
                    requestArticles(demoArticleIds.toString());
                } else {
                    latch.countDown();
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                returnBundle.putParcelable("error", null);
                latch.countDown();
            }
        });
    }

    /**
     * Fetches several stories from a comma-joined id string and stores them as a ListFeedItem
     * under feedItems. On the demo path it is the only countdown, and any failure stores error
     * instead.
     */
    private void requestArticles(String storyIDs) {

        ApolloClientController.getInstance().requestStories("stories/graphql", storyIDs, new ApolloCall.Callback<GetStoriesQuery.Data>() {
            @Override
            public void onResponse(Response<GetStoriesQuery.Data> response) {
                if (response.data() == null || response.data().getStories() == null ||
                    response.data().getStories().articles() == null) {
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                    return;
                }
                ListFeedItem listFeedItem = new ListFeedItem();
                ApolloFeedItemFactory apolloFeedItemFactory = new ApolloFeedItemFactory();
                // The factory's return value is what gets stored, not the empty instance passed
                // in.
                listFeedItem = apolloFeedItemFactory.createArticlesFromGetStories(listFeedItem, response.data());
                returnBundle.putParcelable("feedItems", Parcels.wrap(listFeedItem));
                latch.countDown();
            }

            @Override
            public void onFailure(ApolloException e) {
                returnBundle.putParcelable("error", null);
                latch.countDown();
            }
        });
    }

    /**
     * Same flow as requestArticleBody, but the story is looked up by canonical URL and the Article
     * comes from createArticleByUrl.
     */
    private void requestArticleByUrl(String articleUrl) {
        ApolloClientController.getInstance().requestStoryByUrl("stories/graphql", articleUrl, new ApolloCall.Callback<GetStoryByURLQuery.Data>() {
            @Override
            public void onResponse(Response<GetStoryByURLQuery.Data> response) {
                if (response.data() == null || response.data().getStoryByURL() == null ||
                    response.data().getStoryByURL().article() == null) {
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                    return;
                }
                GetStoryByURLQuery.Article gArticle = response.data().getStoryByURL().article();
                ApolloFeedItemFactory apolloFeedItemFactory = new ApolloFeedItemFactory();
                Article article = apolloFeedItemFactory.createArticleByUrl(gArticle);
                returnBundle.putParcelable("item", Parcels.wrap(article));
                latch.countDown();
            }

            @Override
            public void onFailure(ApolloException e) {
                returnBundle.putParcelable("error", null);
                latch.countDown();
            }
        });
    }

    /**
     * Other categories fetch their section feed by category key, while Latest Headlines fetches
     * the general feeds query instead. Only that second branch locks returnBundle, since only
     * there can the photo callback write to it at the same time.
     */
    private void requestDataFeed(CategoryItem categoryItem) {

        if (!TextUtils.equals(categoryItem.getTitle(), "Latest Headlines")) {
            ApolloClientController.getInstance().requestDataSectionFeed("feeds/graphql", categoryItem.getKey(), new ApolloCall.Callback<SectionFeedsQuery.Data>() {
                @Override
                public void onResponse(Response<SectionFeedsQuery.Data> response) {
                    // Only a null data object counts as invalid here; sectionFeeds is handed to
                    // the factory without its own check.
                    if (response.data() == null) {
                        onFailure(new ApolloException("Response came back a success but was invalid"));
                        return;
                    }
                    ApolloFeedItemFactory apolloFeedItemFactory = new ApolloFeedItemFactory();
                    ListFeedItem listFeedItem = apolloFeedItemFactory.createSectionFeedItem(response.data().sectionFeeds());
                    returnBundle.putParcelable("feedItems", Parcels.wrap(listFeedItem));
                    latch.countDown();
                }

                @Override
                public void onFailure(ApolloException e) {
                    returnBundle.putParcelable("error", null);
                    latch.countDown();
                }
            });
        } else {
            ApolloClientController.getInstance().requestDataFeed("feeds/graphql", new ApolloCall.Callback<FeedsQuery.Data>() {
                @Override
                public void onResponse(Response<FeedsQuery.Data> response) {
                    if (response.data() == null) {
                        onFailure(new ApolloException("Response came back a success but was invalid"));
                        return;
                    }
                    ApolloFeedItemFactory apolloFeedItemFactory = new ApolloFeedItemFactory();
                    ListFeedItem listFeedItem = apolloFeedItemFactory.createFeedItem(response.data().feeds());
                    // The photo of the day's answer (main thread) may fill the same bundle meanwhile.
                    synchronized (returnBundle) { returnBundle.putParcelable("feedItems", Parcels.wrap(listFeedItem)); }
                    latch.countDown();
                }

                @Override
                public void onFailure(ApolloException e) {
                    synchronized (returnBundle) { returnBundle.putParcelable("error", null); }
                    latch.countDown();
                }
            });
        }
    }


    /**
     * Counts the latch down on every outcome, so a failed photo never holds back the feed result.
     * An HTTP error or empty body just leaves photoOfTheDay out of the bundle.
     */
    private void requestPhotoOfTheDay() {
        Callback<PhotoOfTheDay> pictureCallback = new Callback<PhotoOfTheDay>() {
            @Override
            public void onResponse(Call<PhotoOfTheDay> call, retrofit2.Response<PhotoOfTheDay> response) {

                if (response.isSuccessful()) {
                    PhotoOfTheDay responseBodyReturned = response.body();
                    if (responseBodyReturned != null) {
                        // Locks the same bundle as the headline feed callback, so the two writes
                        // never overlap.
                        synchronized (returnBundle) { returnBundle.putParcelable("photoOfTheDay", Parcels.wrap(responseBodyReturned)); }
                    }
                }
                latch.countDown();
            }

            @Override
            public void onFailure(Call<PhotoOfTheDay> call, Throwable t) {
                latch.countDown();
            }
        };
        NetworkController.getInstance().requestPhotoOfTheDay(pictureCallback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
