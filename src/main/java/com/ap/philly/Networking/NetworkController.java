/*
 * Lazily created singleton that owns the Retrofit services used by the app: a feed service and a
 * search service, each on its own OkHttp client sharing one disk cache, and a scoreboard service
 * on a plain client. initialize must run before any request method, because until then the service
 * fields are null. Each request method builds a Retrofit Call from one of the services and
 * enqueues it, so results arrive asynchronously through the caller's Callback. The two cached
 * clients pass through a retry interceptor and a cache-control rewrite interceptor that lets the
 * cache serve stale responses while the device is offline.
 */
package com.ap.philly.Networking;

import android.util.Log;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DeleteUser;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkController {
    /**
     * Set only by getInstance; the volatile modifier makes a fully assigned instance visible to
     * threads that read the field directly.
     */
    public static volatile NetworkController instance;
    /**
     * Holds whichever client was built last, so its value depends on the order of the init calls.
     */
    private OkHttpClient okHttpClient;
    /**
     * Kept across buildOkHttpClient calls so that clients built for the same cache location reuse
     * one Cache object.
     */
    private Cache responseCache;
    private BackendAPI backendFeedServer;
    private SlsAPI slsAPI;
    private BackendAPI backendSearchServer;
    private Call<FeedItem> requestArticleCallBack;
    private Call<FeedItem> feedItemCallBack;

    private NetworkController() {
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances; the private constructor
     * does no setup, so callers still need initialize.
     */
    public static synchronized NetworkController getInstance() {
        if (instance == null) {
            instance = new NetworkController();
        }
        return instance;
    }

    public void initialize() {
        PhillyApplication.eventBus.register(this);

        final File cacheLocation = PhillyApplication.cacheLocation;

        // Feed and search clients share one response cache, so resetContent's evictAll through
        // okHttpClient (which ends up pointing at the search client) clears both.
        initNetworkDependencies(cacheLocation);

        initSearchNetworkDependencies(cacheLocation);

        // The scoreboard service takes no cache location because its client is built without a
        // cache.
        initScoreBoardNetworkDependencies();
    }

    /**
     * The result goes to a new CatFeedCallback rather than to a caller-supplied callback.
     */
    public void requestCategoryItems() {
        Call<List<CategoryItem>> call = backendFeedServer.getAllCategoryItems();
        call.enqueue(new CatFeedCallback());

    }

    void requestSavedItems(BookmarkPost bookmarkPost, Callback<FeedItem> itemCallback) {
        Call<FeedItem> call = backendFeedServer.retrieveFdItemsById(bookmarkPost);
        call.enqueue(itemCallback);
    }

    public void requestSearchTerm(Callback<JsonElement> callback) {
        Call<JsonElement> call = backendFeedServer.getTerms();
        call.enqueue(callback);
    }

    /**
     * The term is lowercased with the default locale, so terms that differ only in case produce
     * the same request; the second argument is always 75.
     */
    public void requestSearchArticles(String searchTerm, boolean fullSearch, Callback<FeedItem> callback) {
        Call<FeedItem> call = backendSearchServer.search(searchTerm.toLowerCase(), 75, fullSearch);
        call.enqueue(callback);
    }

    /**
     * Feedback is posted through the search service, so it goes to the GraphQL base URL and not
     * the feed base URL.
     */
    public void requestSendFeedback(JsonObject feedbackPayload, Callback<ResponseBody> callback) {
        Call<ResponseBody> call = backendSearchServer.sendFeedback(feedbackPayload);
        call.enqueue(callback);
    }

    /**
     * Sends {"token": token, "platform": "Android"} with no authorization header, unlike
     * subscribeFCMToken, which sends only the token plus Utils.getAuthorizationHeader().
     */
    public void initializeToken(String token, Callback<ResponseBody> callback) {
        JsonObject tokenObject = new JsonObject();
        tokenObject.addProperty("token", token);
        tokenObject.addProperty("platform", "Android");

        Call<ResponseBody> call = backendFeedServer.initializeToken(tokenObject);
        call.enqueue(callback);
    }

    public void subscribeFCMToken(String token, Callback<ResponseBody> callback) {
        JsonObject tokenObject = new JsonObject();
        tokenObject.addProperty("token", token);
        Call<ResponseBody> call = backendFeedServer.subScribeFcmtoServer(Utils.getAuthorizationHeader(), tokenObject);
        call.enqueue(callback);
    }

    public void cancelSectionFeedRequest() {
        if (feedItemCallBack != null) feedItemCallBack.cancel();
    }

    /**
     * The failure is logged and swallowed, so callers get no signal when eviction fails.
     */
    public void resetContent() {
        try {
            okHttpClient.cache().evictAll();
        } catch (IOException e) {
            Log.e("Philly", e.getLocalizedMessage());
        }
    }

    /**
     * Public, and it replaces both okHttpClient and backendFeedServer, so calling it again
     * rebuilds the feed service from the current base-URL preference.
     */
    public void initNetworkDependencies(final File cacheLocation) {
        // Set up the feed client and its Retrofit service
        okHttpClient = buildOkHttpClient(cacheLocation);

        GsonBuilder builder = new GsonBuilder();
        // FeedItem responses from the feed service are parsed by ResponseDeserializer; the search
        // service registers a different adapter for the same type.
        builder.registerTypeAdapter(FeedItem.class, new ResponseDeserializer());

        Gson gson = builder.create();

        final String baseUrl = PrefsDebugModeManager.getInstance().getBaseUrlPreference(false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        backendFeedServer = retrofit.create(BackendAPI.class);
    }

    private void initSearchNetworkDependencies(final File cacheLocation) {
        //client initializations
        okHttpClient = buildOkHttpClient(cacheLocation);

        //add type adapter
        GsonBuilder builder = new GsonBuilder();
        // Search results for FeedItem go through SearchResponseDeserializer, so one model type is
        // parsed differently depending on which service returned it.
        builder.registerTypeAdapter(FeedItem.class, new SearchResponseDeserializer());

        //generate gson instance
        Gson gson = builder.create();

        final String graphQlUrl = PrefsDebugModeManager.getInstance().getGraphQlUrlPreference(false);
        // Saved Search Network
        Retrofit savedSearchRetrofit = new Retrofit.Builder()
                .baseUrl(graphQlUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        backendSearchServer = savedSearchRetrofit.create(BackendAPI.class);
    }

    /**
     * This client has only 30-second timeouts: no cache, no retry and no cache-control rewrite,
     * and its Gson has no custom adapters.
     */
    private void initScoreBoardNetworkDependencies() {
        //client initializations
        OkHttpClient scoreOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        final String graphQlUrl = PrefsDebugModeManager.getInstance().getGraphQlUrlPreference(false);
        // Scoreboard Network
        slsAPI = new Retrofit.Builder()
                .baseUrl(graphQlUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(scoreOkHttpClient)
                .build()
                .create(SlsAPI.class);

    }

    public void requestPhotoOfTheDay(Callback<com.ap.philly.model.photoOfTheDay.PhotoOfTheDay> callback) {
        Call<com.ap.philly.model.photoOfTheDay.PhotoOfTheDay> call = slsAPI.photoOfTheDay();
        call.enqueue(callback);
    }

    public void requestBaseball(Callback<List<ScoreBoard>> callback) {
        // A new SimpleDateFormat per call avoids sharing a formatter that is not thread-safe; the
        // date is today's in the device's time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Each sport method sends a fixed integer as the team query parameter alongside today's
        // date.
        Call<List<ScoreBoard>> call = slsAPI.mlbGames(date, 246);
        call.enqueue(callback);
    }

    public void requestSoccer(Callback<List<ScoreBoard>> callback) {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Call<List<ScoreBoard>> call = slsAPI.soccer(date, 20289);
        call.enqueue(callback);
    }

    public void requestFootball(Callback<List<ScoreBoard>> callback) {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Call<List<ScoreBoard>> call = slsAPI.football(date, 354);
        call.enqueue(callback);
    }

    public void requestHockey(Callback<List<ScoreBoard>> callback) {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Call<List<ScoreBoard>> call = slsAPI.hockey(date, 4968);
        call.enqueue(callback);
    }

    public void requestBasketball(Callback<List<ScoreBoard>> callback) {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Call<List<ScoreBoard>> call = slsAPI.basketball(date, 20);
        call.enqueue(callback);
    }

    /**
     * Gallery responses are parsed into the same PhotoOfTheDay model as the photo-of-the-day feed.
     */
    public void requestGallery(String galleryId, Callback<com.ap.philly.model.photoOfTheDay.PhotoOfTheDay> callback) {
        Call<com.ap.philly.model.photoOfTheDay.PhotoOfTheDay> call = slsAPI.gallery(galleryId);
        call.enqueue(callback);
    }

    //CCPAPI
    public void deleteUser(String email, Callback<DeleteUser> callback) {
        // The email is placed in the URL path of a DELETE request.
        Call<DeleteUser> call = slsAPI.deleteUser(email);
        call.enqueue(callback);
    }

    /**
     * A new Cache is built only when none exists or its directory differs, so two calls with the
     * same location share one Cache of 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private OkHttpClient buildOkHttpClient(File cacheLocation) {
        final File responseCacheDir = new File(cacheLocation.getAbsolutePath(), "okHttpResponseCache");
        if (responseCache == null || !responseCache.directory().equals(responseCacheDir)) {
            responseCache = new Cache(responseCacheDir, 10 * 1024 * 1024); // 10MB cache
        }

        // Application interceptors run in the order added, so the retry policy wraps the rewrite
        // interceptor and every attempt, including a retry, gets the offline header logic.
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqRetryPolicy())
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .cache(responseCache)
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .build();
    }


    // Serves cached responses when offline and overrides the response cache headers
    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // When offline and nothing usable is cached, OkHttp answers an only-if-cached request
            // with a 504, which the retry policy treats as unsuccessful and sends once more.
            if (!Utils.isInternetOn(PhillyApplication.getInstance())) {
                // When offline, allow cached responses for up to 28 days
                // using only-if-cached, max-stale headers
                request = request.newBuilder()
                        .addHeader("Cache-Control", "public, only-if-cached, max-stale=2419200") // equal to 28 days
                        .build();
            }

            // Keep in mind that this header will override the header
            // set by the backend
            return chain.proceed(request).newBuilder()
                    .header("Cache-Control", "public, max-age=0")
                    .build();
        }
    };

}
