/*
 * Declares the Retrofit endpoints the app calls: REST paths under api/v4 for categories, stories,
 * topics, search, bookmark lookups and push tokens. It also declares two POSTs to the graphql path
 * that differ only in the reply type. Relative paths resolve against the Retrofit base URL, while
 * the @Url methods take the request address as an argument.
 */
package com.ap.philly.Networking;

import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.Topics;
import com.ap.philly.model.TopicsDataGraphql;
import com.ap.philly.model.feedItems.FeedItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BackendAPI {

    // Feed
    @GET("api/v4/philly/")
    Call<List<CategoryItem>> getAllCategoryItems();

    /**
     * The whole address comes from sectionKey, either absolute or relative to the base URL, and
     * the Authorization header is sent exactly as given.
     */
    @GET
    Call<FeedItem> getAllFeedItems(@Header("Authorization") String header, @Url String sectionKey);


    // Article
    @GET("api/v4/stories/{id}/")
    Call<FeedItem> getSingleArticle(@Path("id") String id);

    /**
     * Retrofit percent-encodes the path value, so slashes in the canonical URL stay inside one
     * segment.
     */
    @GET("api/v4/stories/canonical/{canonicalUrl}")
    Call<FeedItem> getSingleArticleByCanonicalUrl(@Path("canonicalUrl") String canonicalUrl);

    //Send Feeback
    @POST("user-feedback/user-feedback/send")
    Call<ResponseBody> sendFeedback(@Body JsonObject object);

    /**
     * Overloads the POST search below. This one sends query, size and loose as URL parameters and
     * gets one FeedItem back; the other posts a JSON body and gets a list.
     */
    @GET("site-search/search")
    @Headers( { "Accept: application/json", "Content-Type: application/json" } )
    Call<FeedItem> search(@Query("query") String query, @Query("size") int size, @Query("loose") boolean spelling);

    @GET("api/v4/philly/topics")
    Call<List<Topics>> getTopics();

    @GET("api/v4/search/philly/terms")
    Call<JsonElement> getTerms();

    @POST("api/v4/search/philly")
    @Headers( { "Accept: application/json", "Content-Type: application/json", "User-Agent: _PhillyCom_AndroidGCMClient" } )
    Call<List<FeedItem>> search(@Body JsonObject object);

    @POST("api/v4/stories/ids")
    @Headers( { "Accept: application/json", "Content-Type: application/json", "User-Agent: _PhillyCom_AndroidGCMClient" } )
    Call<FeedItem> retrieveFdItemsById(@Body BookmarkPost item);

    //Registering Fcm Token to server
    @POST("api/v4/messages/tokens/initialize")
    Call<ResponseBody> initializeToken(@Body JsonObject object);

    @POST("api/v4/messages/tokens")
    Call<ResponseBody> subScribeFcmtoServer(@Header("Authorization") String header, @Body JsonObject object);

    //GraphQL
    @Headers( { "Accept: application/json", "Content-Type: application/json" } )
    @POST("graphql")
    Call<FeedItem> getAllFeedItemsGraphql(@Header("Authorization") String header, @Body GraphqlBodyPost graphqlBodyPost);

    /**
     * Uses the same path as getAllFeedItemsGraphql; the query text inside GraphqlBodyPost decides
     * what the server returns.
     */
    @Headers( { "Accept: application/json", "Content-Type: application/json" } )
    @POST("graphql")
    Call<TopicsDataGraphql> getTopics(@Header("Authorization") String header, @Body GraphqlBodyPost graphqlBodyPost);


    @GET
    Call<String> getSite(@Url String url);
}
