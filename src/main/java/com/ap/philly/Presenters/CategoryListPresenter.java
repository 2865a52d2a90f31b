/*
 * Backs the category tab and its search. The model map holds the category list under CATEGORIES
 * and the latest search results under SEARCH_RESULTS. bindView registers with both model
 * controllers and the event bus, then either asks for categories again or reuses the held ones;
 * categoriesUpdated stores the list and redraws. A text search is a Retrofit call that retries
 * once in loose mode when strict mode finds nothing. A URL search is a GraphQL story lookup that
 * opens the article directly.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.ResponseFailureEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.Views.CategoryTab.CategoryListView;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.CategoryModelController;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.feedItems.ApolloFeedItemFactory;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.feedItems.ListFeedItem;
import com.ap.philly.model.feedItems.SearchArticles;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.GetStoryByURLQuery;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListPresenter extends BasePresenter<Map<String, ArrayList>, CategoryListView>
{
    /**
     * The keys into the model map. put and get share them, so stored results survive a redraw.
     */
    private static String CATEGORIES = "CATEGORIES";
    private static String SEARCH_RESULTS = "SEARCH_RESULTS";
    private CategoryModelController mCategoryModelController;
    private DataModelController mDataModelController;
    /**
     * Cast to Activity so the GraphQL callbacks can post work to the UI thread.
     */
    private Context context;

    public CategoryListPresenter(Context context)
    {
        super();
        mCategoryModelController = CategoryModelController.getInstance();
        mDataModelController = DataModelController.getInstance();
        this.context = context;
    }

    @Override
    public void bindView(CategoryListView v)
    {
        super.bindView(v);
        mCategoryModelController.registerPresenter(this);
        mDataModelController.registerCategoryListPresenter(this);
        PhillyApplication.getEventBus().register(this);

        // setCustomTopics in CategoryFeedPresenter sets this flag. Clearing it after the refresh
        // stops later binds from refreshing again.
        if(PhillyApplication.getInstance().isResetContent())
        {
            manualRefreshedCalled();
            PhillyApplication.getInstance().setIsResetContent(false);
        }
        else if(mCategoryModelController.displayableCategories().size() > 0 &&
                mCategoryModelController.isCategoriesUpdated())
        {

            // Categories already held and marked updated are not requested again; getCategoryItems
            // is called on the controller instead.
            mCategoryModelController.getCategoryItems();
        }
        else
        {
            manualRefreshedCalled();
        }
    }

    @Override
    public void unbindView()
    {
        super.unbindView();
        PhillyApplication.getEventBus().unregister(this);
        mCategoryModelController.unregisterPresenter();
        mDataModelController.unregisterCategoryListPresenter();
    }

    public void manualRefreshedCalled()
    {
        // With no view bound, neither the spinner nor the request happens.
        if(view() != null)
        {
            view().startSpinner();
            CategoryModelController.getInstance().requestCategoryItems();
        }
    }

    public void categoriesUpdated(ArrayList<CategoryItem> categories)
    {
        // The model starts out null, so the map is created lazily here and in
        // searchArticlesUpdated.
        if(model == null)
            model = new HashMap<>();

        model.put(CATEGORIES, categories);
        // updateView also re-shows any stored non-empty search results along with the categories.
        updateView();
        if(view() != null)
            view().stopSpinner();
    }

    public void searchArticlesUpdated(ArrayList<FeedItem> searchArticle)
    {
        if(model == null)
            model = new HashMap<>();

        model.put(SEARCH_RESULTS, searchArticle);
    }

    public ArrayList<FeedItem> getSearchResults()
    {
        // Returns a fresh empty list when nothing is stored, so callers never get null.
        if(model == null || model.get(SEARCH_RESULTS) == null)
            return new ArrayList<>();
        else
            return model.get(SEARCH_RESULTS);
    }

    /**
     * The first call uses strict mode (loose false). When it finds no articles, the same search is
     * repeated once with loose true, and only the loose pass reports no result. Because
     * recordSearchResults runs on every response, a retried search records twice.
     */
    public void requestSearchResult(final String search, boolean loose)
    {
        FAEventManager.getInstance().recordPerformsSearch(search);
        NetworkController.getInstance().requestSearchArticles(search, loose, new Callback<FeedItem>()
        {
            @Override
            public void onResponse(Call<FeedItem> call, Response<FeedItem> response)
            {
                if(response.isSuccessful())
                {
                    // The body is cast to ListFeedItem and its first entry to SearchArticles. The
                    // articles of that first entry are the results.
                    ListFeedItem feedList = (ListFeedItem)response.body();
                    List<FeedItem> items = new ArrayList<>(feedList.getFeedItemList());
                    if(items.size() > 0 && ((SearchArticles)items.get(0)).getArticles().size() > 0)
                    {
                        DataModelController.getInstance().updateSearch(((SearchArticles)items.get(0)).getArticles());
                        saveRecentSearchHistory(search);
                        searchArticlesUpdated(((SearchArticles)items.get(0)).getArticles());
                        if(view() != null)
                            view().requestSearchResultSuccess(((SearchArticles)items.get(0)).getArticles());
                    }
                    else
                    {
                        if(view() != null)
                        {
                            if (loose)
                            {
                                searchArticlesUpdated(new ArrayList<>());
                                view().requestSearchResultSuccessNoResult(search);
                            }
                            else
                            {
                                // The loose retry happens only while a view is bound.
                                requestSearchResult(search, true);
                            }
                        }
                    }
                    FAEventManager.getInstance().recordSearchResults(search);
                }
                else
                {
                    onFailure(call, new Throwable("Response came back a success but was invalid"));
                }
            }

            @Override
            public void onFailure(Call<FeedItem> call, Throwable t)
            {
                FAEventManager.getInstance().recordSearchResults(search);
                if(view() != null)
                {
                    searchArticlesUpdated(new ArrayList<>());
                    view().requestSearchResultFail();
                }
            }
        });
    }

    public void retrieveArticleByCanonicalUrl(final String canonicalUrl)
    {
        // Only the path part of the URL, without scheme or host, is sent to the story lookup.
        Uri url = Uri.parse(canonicalUrl);
        FAEventManager.getInstance().recordPerformsSearch(canonicalUrl);
        ApolloClientController.getInstance().requestStoryByUrl("stories/graphql", url.getPath(), new ApolloCall.Callback<GetStoryByURLQuery.Data>() {
            @Override
            public void onResponse(com.apollographql.apollo.api.Response<GetStoryByURLQuery.Data> response) {
                // Missing data, story or article is treated as a failure, which ends in the
                // no-result message rather than a failure view.
                if(response.data() == null || response.data().getStoryByURL() == null || response.data().getStoryByURL().article() == null)
                {
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                }
                else
                {
                    GetStoryByURLQuery.Article apolloArticle = response.data().getStoryByURL().article();
                    ApolloFeedItemFactory factory = new ApolloFeedItemFactory();
                    Article article = factory.createArticleByUrl(apolloArticle);
                    ArrayList<FeedItem> articleList = new ArrayList<FeedItem>();

                    articleList.add(article);
                    if(article != null)
                    {
                        DataModelController.getInstance().updateSearch(articleList);
                        // The article screen takes the stored single article, as for a tapped result.
                        DataModelController.getInstance().updateSingleArticle(article);
                        saveRecentSearchHistory(canonicalUrl);
                        searchArticlesUpdated(articleList);
                        ((Activity)context).runOnUiThread(() ->
                        {
                            if (view() != null)
                            {
                                view().requestSearchUrlSuccess();
                            }
                        });
                        // Builds the click info as if a search result had been tapped. It names
                        // the detail activity, sets the search_inapp campaign and the from-search
                        // flag, and uses the SEARCH_ARTICLE_FEED entry of the category list as the
                        // topic.
                        CardClickInfo cardClickInfo = new CardClickInfo();
                        cardClickInfo.setItemID(article.getItemId());
                        cardClickInfo.setActivityClassName("com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity");
                        cardClickInfo.setUtmCampain("search_inapp");
                        cardClickInfo.setFromSearchTab(true);
                        ListTopics listTopics = new ListTopics();
                        CategoryItem categoryItem = listTopics.getCategoryItemList().get(ListTopics.SEARCH_ARTICLE_FEED);
                        cardClickInfo.setTopic(categoryItem);
                        if(view() != null)
                            view().openArticlePage(cardClickInfo);
                    }
                    else
                    {
                        if(view() != null)
                        {
                            searchArticlesUpdated(new ArrayList<>());
                            view().requestSearchResultSuccessNoResult(canonicalUrl);
                        }
                    }
                    FAEventManager.getInstance().recordSearchResults(canonicalUrl);
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                ((Activity)context).runOnUiThread(() ->
                {
                    if(view() != null)
                    {
                        searchArticlesUpdated(new ArrayList<>());
                        view().requestSearchResultSuccessNoResult(canonicalUrl);
                    }
                });

            }
        });
    }

    /**
     * An existing search is moved to the front. Otherwise, when the list is at capacity, the last
     * (oldest) entry is dropped before inserting at the front. With capacity 3, [c, b, a] plus d
     * gives [d, c, b]; then b gives [b, d, c].
     */
    private void saveRecentSearchHistory(String search)
    {
        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
        List<String> searchList = preferencesManager.getRecentSearch();
        if(searchList.contains(search))
        {
            searchList.remove(search);
        }
        else if(searchList.size() == preferencesManager.getNumberOfRecentSearch())
        {
            searchList.remove(searchList.size() - 1);
        }
        searchList.add(0, search);
        preferencesManager.setRecentSearch(searchList);
    }

    @Override
    protected void updateView()
    {
        if(view() != null)
        {
            // Dereferences model, so it runs only after categoriesUpdated has created the map.
            view().showCategoryItems(model.get(CATEGORIES));
            if(model.get(SEARCH_RESULTS) != null && model.get(SEARCH_RESULTS).size() > 0)
                view().requestSearchResultSuccess(model.get(SEARCH_RESULTS));
        }
    }

    @Subscribe
    public void responseFailure(ResponseFailureEvent event)
    {
        if(view() != null)
        {
            view().showCategoryItems(new ArrayList<>());
            view().stopSpinner();
        }
    }

    /**
     * Opens the alternate stored article in the app, always with the custom web view.
     */
    public void notifyArticleCanonicalUrlNotValid(String url)
    {
        if(view() != null)
        {
            Article article = mDataModelController.getAltStoryformArticle();
            view().openInAppArticle(article.getTitle(), true, url);
        }
    }

    /**
     * Uses the single article that retrieveArticleByCanonicalUrl stores; Utils picks the web view
     * from its subtype and type.
     */
    public void openNewArticleDetailsPage(String url)
    {
        if(view() != null)
        {
            Article article = mDataModelController.getSingleArticle();
            view().openInAppArticle(article.getTitle(), Utils.isOpenInCustomWebView(article.getSubtype(), article.getType()), url);
        }
    }
}
