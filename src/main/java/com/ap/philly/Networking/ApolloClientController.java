/*
 * Builds Apollo GraphQL clients for several backend paths and sends the app's feed, story, topic,
 * newsletter and subscription queries and mutations through them, passing results to
 * caller-supplied callbacks. Every request makes a fresh client. Its OkHttp interceptor adds a
 * stage-environment header for the QA variant and, when asked, an Authorization header. The
 * subscription half reads the stored purchase from SharedPreferencesManager and verifies it or
 * looks up account status on the server. It compares expiry dates with network time from
 * SNTPClient, writes the outcome back into SharedPreferencesManager and reports through the two
 * listener interfaces. Listeners are single fields on the shared singleton, so the last one set
 * receives every result.
 */
package com.ap.philly.Networking;

import android.text.TextUtils;
import android.util.Log;

import com.ap.philly.Global.IAPController;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SNTPClient;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.model.LatestReceiptInfoApple;
import com.ap.philly.model.ReceiptValidationResponse;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.CustomTypeAdapter;
import com.apollographql.apollo.api.CustomTypeValue;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.FeedsQuery;
import com.app.philly.GetDemoArticleDataQuery;
import com.app.philly.GetNonLoggedInSubscriptionStatusQuery;
import com.app.philly.GetStoriesQuery;
import com.app.philly.GetStoryByURLQuery;
import com.app.philly.GetStoryQuery;
import com.app.philly.GetSubscriberInfoQuery;
import com.app.philly.GetTopicsQuery;
import com.app.philly.SectionFeedsQuery;
import com.app.philly.SetTopicMutation;
import com.app.philly.SubscribeAListMutation;
import com.app.philly.TopicsQuery;
import com.app.philly.VerifyMutation;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApolloClientController {

    /**
     * Holds the one shared instance, created lazily by the first getInstance call; because
     * getInstance is synchronized, two threads cannot both see null and each create their own.
     */
    public static volatile ApolloClientController instance = null;
    /**
     * The latest call started by requestStory or requestStoryByUrl; starting another overwrites
     * it, so cancelStoryCall can only reach this one.
     */
    private ApolloCall storyCall;
    /**
     * Receives the outcome of requestSubscriberInfo; when null, results are still written to
     * preferences but nobody is told.
     */
    private OnGetSubscriberInfoListener onGetSubscriberInfoListener;
    /**
     * Receives the outcome of verifySubscriptionPurchase and requestNonLoggedInSubscriptionStatus;
     * every call site checks it for null before use.
     */
    private OnVerifyListener onVerifyListener;

    public static synchronized ApolloClientController getInstance() {
        if (instance == null) {
            instance = new ApolloClientController();
        }
        return instance;
    }

    /**
     * Replaces any earlier listener instead of adding one, so only the last screen to register
     * hears results; passing null silences callbacks.
     */
    public void setOnGetSubscriberInfoListener(OnGetSubscriberInfoListener onGetSubscriberInfoListener) {
        this.onGetSubscriberInfoListener = onGetSubscriberInfoListener;
    }

    public void setOnVerifyListener(OnVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }

    /**
     * Path suffixes that getApolloClient appends directly to the GraphQL base URL; the type or
     * feedsType argument of the request methods is expected to be one of these.
     */
    public static class TYPE {
        public static final String FEEDS = "feeds/graphql";
        public static final String STORIES = "stories/graphql";
        public static final String NEWS_LETTERS = "newsletter/graphql";
        public static final String IN_APP_PURCHASE = "in-app-purchase/graphql";
    }

    /**
     * Builds a new client on every call, so nothing is shared between requests. The isAuthorized
     * flag is captured by the interceptor lambda and decides whether this client's requests carry
     * the Authorization header. The URL is the base and the type joined with no separator added,
     * e.g. base followed by feeds/graphql, so the base must already end with the separator.
     */
    public ApolloClient getApolloClient(String type, boolean isAuthorized) {
        CustomTypeAdapter customTypeAdapter = new CustomTypeAdapter() {
            @Override
            public Object decode(CustomTypeValue value) {
                // Every custom scalar is decoded to its string form, so a JSON-object scalar comes
                // back as its toString text rather than a map.
                return value.value.toString();
            }

            @Override
            public CustomTypeValue encode(Object obj) {
                // Maps are sent as JSON objects so structured values keep their shape; anything
                // else is sent as its string form.
                if (obj instanceof Map) {
                    return (new CustomTypeValue.GraphQLJsonObject((Map) obj));
                } else {
                    return (new CustomTypeValue.GraphQLString(obj.toString()));
                }
            }
        };
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The request is rebuilt with the same method and body, so only the headers
                    // differ from what Apollo produced.
                    Request original = chain.request();
                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .method(original.method(), original.body());
                    // Only the QA variant adds this header; other builds send no environment
                    // header.
                    if (PrefsDebugModeManager.getInstance().isQaVariant()) {
                        requestBuilder.header("x-environment", "stage");
                    }

                    if (isAuthorized) {
                        // The header value is read each time a request passes through, not when
                        // the client is built, so a token stored after building still applies.
                        requestBuilder.header("Authorization", Utils.getAuthorizationHeader());
                    }
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }).build();
        // The base URL is read from the debug preferences on each call, so a changed setting takes
        // effect on the next request.
        String baseUrl = PrefsDebugModeManager.getInstance().getGraphQlUrlPreference(false);
        return ApolloClient.builder()
                .serverUrl(baseUrl + type)
                .okHttpClient(okHttpClient)
                .build();
    }

    /**
     * Fetches the home feed limited to story, video and gallery items; the request is authorized
     * only while isHomeFeedSeeMyNews is true.
     */
    public void requestDataFeed(String feedsType, ApolloCall.Callback<FeedsQuery.Data> callback) {
        FeedsQuery feedsQuery = FeedsQuery.builder().includeOpts("story,video,gallery").build();
        ApolloClient apolloClient = getApolloClient(feedsType,SharedPreferencesManager.getInstance().isHomeFeedSeeMyNews());
        apolloClient.query(feedsQuery).enqueue(callback);
    }

    /**
     * Same as requestDataFeed but narrowed to one section, with the same content filter and the
     * same authorization rule.
     */
    public void requestDataSectionFeed(String feedsType, String section, ApolloCall.Callback<SectionFeedsQuery.Data> callback) {
        SectionFeedsQuery sectionFeedsQuery = SectionFeedsQuery.builder().includeOpts("story,video,gallery").section(section).build();
        ApolloClient apolloClient = getApolloClient(feedsType,SharedPreferencesManager.getInstance().isHomeFeedSeeMyNews());
        apolloClient.query(sectionFeedsQuery).enqueue(callback);
    }

    /**
     * The topic list is fetched without authorization, while requestCustomTopics and
     * subscribeCustomTopics send the token together with the stored account email.
     */
    public void requestTopicItems(String feedsType, ApolloCall.Callback<TopicsQuery.Data> callback) {
        TopicsQuery topicsQuery = TopicsQuery.builder().build();
        ApolloClient apolloClient = getApolloClient(feedsType,false);
        apolloClient.query(topicsQuery).enqueue(callback);
    }

    /**
     * Reads the topics chosen for the stored account email through an authorized client.
     */
    public void requestCustomTopics(String feedsType, ApolloCall.Callback<GetTopicsQuery.Data> callback) {
        GetTopicsQuery topicsQuery = GetTopicsQuery.builder().email(SharedPreferencesManager.getInstance().getEmailAccount()).build();
        ApolloClient apolloClient = getApolloClient(feedsType,true);
        apolloClient.query(topicsQuery).enqueue(callback);
    }

    /**
     * Sends the given topic list for the stored account email as one mutation through an
     * authorized client.
     */
    public void subscribeCustomTopics(String feedsType, List<String> topics, ApolloCall.Callback<SetTopicMutation.Data> callback) {
        SetTopicMutation topicsQuery = SetTopicMutation.builder().email(SharedPreferencesManager.getInstance().getEmailAccount()).topics(topics).build();
        ApolloClient apolloClient = getApolloClient(feedsType,true);
        apolloClient.mutate(topicsQuery).enqueue(callback);
    }

    public void requestStories(String feedsType, String ids, ApolloCall.Callback<GetStoriesQuery.Data> callback) {
        // Removes all whitespace so "1, 2 ,3" is sent as "1,2,3"; a null ids throws here before
        // any request is made.
        String filteredIds = ids.replaceAll("\\s+", "");
        GetStoriesQuery storiesQuery = GetStoriesQuery.builder().ids(filteredIds).build();
        ApolloClient apolloClient = getApolloClient(feedsType,false);
        apolloClient.query(storiesQuery).enqueue(callback);
    }

    /**
     * Fetches the demo article through an unauthorized client.
     */
    public void requestDemoArticleData(String feedsType, ApolloCall.Callback<GetDemoArticleDataQuery.Data> callback) {
        GetDemoArticleDataQuery demoArticleDataQuery = GetDemoArticleDataQuery.builder().build();
        ApolloClient apolloClient = getApolloClient(feedsType,false);
        apolloClient.query(demoArticleDataQuery).enqueue(callback);
    }

    public void requestStory(String feedsType, String id, ApolloCall.Callback<GetStoryQuery.Data> callback) {
        GetStoryQuery storyQuery = GetStoryQuery.builder().id(id).size(6).build();
        ApolloClient apolloClient = getApolloClient(feedsType,false);
        // Kept so cancelStoryCall can abort it; size is fixed at 6 for every story request.
        storyCall = apolloClient.query(storyQuery);
        storyCall.enqueue(callback);
    }

    /**
     * Same as requestStory but looks the story up by URL; it shares the storyCall slot, so
     * whichever of the two started last is the cancellable one.
     */
    public void requestStoryByUrl(String feedsType, String url, ApolloCall.Callback<GetStoryByURLQuery.Data> callback) {
        GetStoryByURLQuery storyQuery = GetStoryByURLQuery.builder().url(url).size(6).build();
        ApolloClient apolloClient = getApolloClient(feedsType,false);
        storyCall = apolloClient.query(storyQuery);
        storyCall.enqueue(callback);
    }

    /**
     * Cancels only the call held in storyCall; with no story request started it does nothing.
     */
    public void cancelStoryCall() {
        if(storyCall != null) {
            storyCall.cancel();
        }
    }

    /**
     * Subscribes the email to the list id with the given source through an authorized client.
     */
    public void submitNewsletter(String feedsType, String email, String id, String source, ApolloCall.Callback<SubscribeAListMutation.Data> callback) {
        SubscribeAListMutation newsletterMutation = SubscribeAListMutation.builder().email(email).listId(id).source(source).build();
        ApolloClient apolloClient = getApolloClient(feedsType,true);
        apolloClient.mutate(newsletterMutation).enqueue(callback);
    }

 // ---------- Subscription sections here -------------------
    public void verifySubscriptionPurchase(final String typeQuery, final boolean isFromRestorePurchase, final boolean hasGotStatus){
        // Sends the stored purchase to the server and, on a valid reply, saves the returned start
        // and expiry times, then lets handleSubscription judge them against network time.
        // isFromRestorePurchase is only passed back through onVerifyFail. A true hasGotStatus
        // tells handleSubscription the non-logged-in status was already fetched, so a verification
        // started from that status query does not request the status again.
        final SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        // All values are read from preferences now, before the call is queued, so later changes do
        // not affect this request.
        Map<String, Object> inputObject = new HashMap<>();
        inputObject.put("purchaseToken", sharedPreferencesManager.getPurchaseToken());
        inputObject.put("productId", sharedPreferencesManager.getProductId());
        inputObject.put("packageName", PhillyApplication.getInstance().getPackageName());
        inputObject.put("purchaseDate", sharedPreferencesManager.getSubscriptionStartDate());
        inputObject.put("isProduct", sharedPreferencesManager.isInAppProduct());
        // Logged-out users send an empty string as auth0Id rather than any stored user id.
        VerifyMutation verifyQuery = VerifyMutation.builder().auth0Id(Utils.isLogin() ? sharedPreferencesManager.getUserID() : "").data(inputObject).build();
        // Unlike the account status lookups, verification goes through an unauthorized client.
        ApolloClient apolloClient = getApolloClient(typeQuery, false);
        apolloClient.mutate(verifyQuery).enqueue(new ApolloCall.Callback<VerifyMutation.Data>() {
            // Set just before onResponse routes an invalid reply into onFailure, so onVerifyFail
            // can tell an invalid reply (true) from a failed request (false).
            boolean isVerifyFail = false;
            @Override
            public void onResponse(@NotNull Response<VerifyMutation.Data> response) {
                // An error list or missing data counts as failure even though the call itself
                // completed.
                if (response.hasErrors() || response.getData() == null) {
                    isVerifyFail = true;
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                } else {
                    VerifyMutation.Verify verify = response.getData().verify();
                    // The returned times overwrite both the general and the IAP-specific start and
                    // expiry, so later reads of either pair see the verified values.
                    sharedPreferencesManager.setSubscriptionExpireDate(verify.expiredDateMs());
                    sharedPreferencesManager.setSubscriptionStartDate(verify.purchaseDateMs());
                    sharedPreferencesManager.setIapSubscriptionExpireDate(verify.expiredDateMs());
                    sharedPreferencesManager.setIapSubscriptionStartDate(verify.purchaseDateMs());
                    if (sharedPreferencesManager.isInAppProduct()){
                        // For one-time products the cache expiry follows the purchase expiry,
                        // which lets requestSubscriberInfo answer from cache until that time.
                        sharedPreferencesManager.setCacheExpireDate(verify.expiredDateMs());
                        if (PrefsDebugModeManager.getInstance().isDebugModeEnable() && PrefsDebugModeManager.getInstance().isABDayPassEnable()){
                            // With debug mode and the AB day-pass switch on, 85800000 ms is taken
                            // off the expiry in all three stored copies; e.g. a returned expiry of
                            // 90000000 is stored as 4200000.
                            long time = Long.parseLong(verify.expiredDateMs()) - 85800000;
                            sharedPreferencesManager.setSubscriptionExpireDate(String.valueOf(time));
                            sharedPreferencesManager.setIapSubscriptionExpireDate(String.valueOf(time));
                            sharedPreferencesManager.setCacheExpireDate(String.valueOf(time));
                        }
                    }
                    // The expiry read inside the callback is the value just stored, including any
                    // debug adjustment.
                    SNTPClient.getDate(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())), new SNTPClient.Listener() {
                        @Override
                        public void onTimeReceived(String rawDate) {
                            try {
                                String expireDate = sharedPreferencesManager.getSubscriptionExpireDate();
                                // An empty stored expiry becomes the epoch, so any real current
                                // time is after it and the user is treated as not subscribed.
                                Date expiryDate = !TextUtils.isEmpty(expireDate) ? new Date(Long.parseLong(expireDate)) : new Date(0);
                                // The time string must match this pattern with a numeric zone
                                // offset; a mismatch throws and is reported through onFailure with
                                // isVerifyFail still false.
                                Date currentTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(rawDate);
                                handleSubscription(expiryDate, currentTime, verify.success(), hasGotStatus, verify.errorMessage());
                            } catch (ParseException ex) {
                                Log.e("Philly", ex.getLocalizedMessage());
                                ApolloException exception = new ApolloException("Response came back a success but was invalid");
                                onFailure(exception);
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            // Without network time the device clock is used, so the outcome then
                            // depends on the local clock setting.
                            String expireDate = sharedPreferencesManager.getSubscriptionExpireDate();
                            Date expiryDate = !TextUtils.isEmpty(expireDate) ? new Date(Long.parseLong(expireDate)) : new Date(0);
                            Date currentTime = Calendar.getInstance().getTime();
                            handleSubscription(expiryDate, currentTime, verify.success(), hasGotStatus, verify.errorMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                // Reached both from failed requests and from invalid replies routed here above;
                // with no listener set the failure is dropped.
                if (ApolloClientController.this.onVerifyListener != null) {
                    ApolloClientController.this.onVerifyListener.onVerifyFail(isFromRestorePurchase, isVerifyFail);
                }
            }
        });
    }

    /**
     * The user counts as subscribed only if the expiry is strictly later than the current time and
     * the debug IAP status is not SUBSCRIPTION_REVOKED. A logged-out user whose status has not
     * been fetched is handed to requestNonLoggedInSubscriptionStatus, whose result then reaches
     * onVerifyListener; every other case reports here directly.
     */
    private void handleSubscription(Date expiryDate, Date currentDate, boolean success,
                                   boolean hasGotStatus, String message) {
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        String iapStatus = PrefsDebugModeManager.getInstance().getIAPStatus();
        // after() is strict, so an expiry equal to the current time counts as expired.
        boolean isSubscriber = expiryDate.after(currentDate);
        if (isSubscriber && !TextUtils.equals(iapStatus, "SUBSCRIPTION_REVOKED")) {
            sharedPreferencesManager.setIsSubscriber(PhillyApplication.getInstance(), true);
            sharedPreferencesManager.setIsIapSubscriber(PhillyApplication.getInstance(), true);
            if (!Utils.isLogin()) {
                if (!hasGotStatus) {
                    // Run with isForGettingIapInfo false, so the status query may clear subscriber
                    // flags but never starts another verification.
                    requestNonLoggedInSubscriptionStatus("in-app-purchase/graphql", false);
                } else {
                    if (ApolloClientController.this.onVerifyListener != null) {
                        ApolloClientController.this.onVerifyListener.onVerifySuccess(success, message);
                    }
                }
            } else {
                // The purchase is marked as linked, and the outside-subscription flag is cleared,
                // only for a logged-in user with a stored user id whose verification succeeded.
                if (!TextUtils.isEmpty(sharedPreferencesManager.getUserID()) && success) {
                    sharedPreferencesManager.setSubscriptionLinked(true);
                    sharedPreferencesManager.setIsSubOutSide(false);
                }
                if (ApolloClientController.this.onVerifyListener != null) {
                    ApolloClientController.this.onVerifyListener.onVerifySuccess(success, message);
                }
            }
        } else {
            // Expired or revoked: both subscriber flags and the IAP billing-issue flag are
            // cleared, and the listener receives false whatever success the server returned.
            sharedPreferencesManager.setIsSubscriber(PhillyApplication.getInstance(), false);
            sharedPreferencesManager.setIsIapSubscriber(PhillyApplication.getInstance(), false);
            sharedPreferencesManager.setIsIapBillingIssue(false);
            if (ApolloClientController.this.onVerifyListener != null) {
                ApolloClientController.this.onVerifyListener.onVerifySuccess(false, message);
            }
        }
    }

    /**
     * A stored cache expiry of "0" or "-1" means no usable cache, so the server is asked at once.
     * Otherwise network time is fetched, and the server is asked only when the cache expiry is
     * earlier than now. Else the user is reported as a subscriber straight from the cache.
     */
    public void requestSubscriberInfo(final String typeQuery) {
        final SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        String cacheExpireDate = sharedPreferencesManager.getCacheExpireDate(false);
        if (!TextUtils.equals(cacheExpireDate, "0") && !TextUtils.equals(cacheExpireDate, "-1")) {
            final String cacheTime = cacheExpireDate;
            SNTPClient.getDate(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())), new SNTPClient.Listener() {
                @Override
                public void onTimeReceived(String time) {
                    // A non-numeric cache value or an unparseable time lands in the catch and is
                    // passed to onError below, which queries the server, so bad cached data never
                    // blocks a fresh lookup.
                    try {
                        long cacheTimeMiLS = Long.parseLong(cacheTime);
                        long currentTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(time).getTime();
                        // Equal values still count as cached; e.g. cache 5000 against time 6000
                        // queries the server, while cache 7000 against time 6000 reports a
                        // subscriber without a request.
                        if (cacheTimeMiLS < currentTime) {
                            getUserStatus(sharedPreferencesManager, typeQuery);
                        } else {
                            if (ApolloClientController.this.onGetSubscriberInfoListener != null) {
                                ApolloClientController.this.onGetSubscriberInfoListener.onGetSubscriberSuccessIsSubscriber();
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("Philly", ex.getLocalizedMessage());
                        onError(new Exception("Error"));
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // Without network time the cache cannot be checked, so the server is always
                    // asked.
                    getUserStatus(sharedPreferencesManager, typeQuery);
                }
            });
        } else {
            getUserStatus(sharedPreferencesManager, typeQuery);
        }
    }

    /**
     * Queries the server for the account's subscriber info and writes it into preferences. The
     * email is sent only when the stored user id is empty, so at most one of the two identifiers
     * is non-empty. A confirmed subscriber ends in onGetSubscriberSuccessIsSubscriber. A
     * non-subscriber or a revoked linked purchase ends in setUnsubscriberAccount, and a failed
     * lookup ends in onGetSubscriberFail.
     */
    private void getUserStatus(final SharedPreferencesManager sharedPreferencesManager, String typeQuery) {
        String auth0Id = sharedPreferencesManager.getUserID();
        String email = TextUtils.isEmpty(auth0Id) ? sharedPreferencesManager.getEmailAccount() : "";
        GetSubscriberInfoQuery subscriberInfoQuery = GetSubscriberInfoQuery.builder().auth0Id(auth0Id).email(email).build();
        ApolloClient apolloClient = getApolloClient(typeQuery, true);
        apolloClient.query(subscriberInfoQuery).enqueue(new ApolloCall.Callback<GetSubscriberInfoQuery.Data>() {
            @Override
            public void onResponse(@NotNull Response<GetSubscriberInfoQuery.Data> response) {
                // This one server message is tolerated: if it is the first error and data came
                // back, the reply is still processed. Only the first error is checked.
                boolean isError = false;
                if (response.hasErrors()) {
                    isError = true;
                    com.apollographql.apollo.api.Error error = response.getErrors().get(0);
                    if (error.getMessage().equals("Cannot destructure property 'receiptId' of 't' as it is undefined."))
                        isError = false;
                }

                GetSubscriberInfoQuery.Data responses = response.getData();
                // Errors other than the tolerated one, or no data, send the reply to onFailure,
                // which may grant provisional access.
                if (isError || responses == null) {
                    onFailure(new ApolloException("Response came back a success but was invalid"));
                } else {
                    final GetSubscriberInfoQuery.GetSubscriberInfo subscriberInfo = response.getData().getSubscriberInfo();
                    SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
                    // The user id returned by the server replaces the stored one, so a lookup made
                    // by email leaves an id in place for later calls.
                    sharedPreferencesManager.setUserID(subscriberInfo.auth0Id());
                    String iapStatus = PrefsDebugModeManager.getInstance().getIAPStatus();
                    // One-time products keep the cache expiry set from their purchase; only other
                    // purchases take the server's cache date.
                    if (!sharedPreferencesManager.isInAppProduct() && subscriberInfo.subscriberInfo() != null)
                        sharedPreferencesManager.setCacheExpireDate(subscriberInfo.subscriberInfo().cacheStatusExpireDate());
                    /* Save logged in salesforce info*/
                    if (subscriberInfo.subscriberInfo() != null) {
                        // Verification and sales info are saved whether or not the account turns
                        // out to be a subscriber.
                        sharedPreferencesManager.setIsVerified(subscriberInfo.subscriberInfo().isVerified());
                        if (subscriberInfo.subscriberInfo().salesforceInfo() != null) {
                            sharedPreferencesManager.setSfOffer(subscriberInfo.subscriberInfo().salesforceInfo().sfOffer());
                            sharedPreferencesManager.setSfSubExpire(subscriberInfo.subscriberInfo().salesforceInfo().sfSubExpire());
                            sharedPreferencesManager.setSfSubscriberStatus(subscriberInfo.subscriberInfo().salesforceInfo().sfSubscriberStatus());
                            sharedPreferencesManager.setSfOfferProductName(subscriberInfo.subscriberInfo().salesforceInfo().sfOfferProductName());
                            sharedPreferencesManager.setSfSubscriptionStart(subscriberInfo.subscriberInfo().salesforceInfo().sfSubscriptionStart());
                        }
                    }
                    if (subscriberInfo.subscriberInfo() != null && subscriberInfo.subscriberInfo().isSubscriber()) {
                        // Because && binds tighter than ||, this reads as a server cache date of
                        // "0", or debug mode on with the debug cache override "0"; either starts
                        // the application's recheck countdown timer.
                        if (TextUtils.equals(subscriberInfo.subscriberInfo().cacheStatusExpireDate(), "0") || PrefsDebugModeManager.getInstance().isDebugModeEnable() && TextUtils.equals(PrefsDebugModeManager.getInstance().getCacheExpiredDate(), "0")) {
                            PhillyApplication.getInstance().getCountDownRecheckSubscriber().start();
                        }

                        // A linked purchase that the debug IAP status marks as revoked makes the
                        // account a non-subscriber and stops here, before any flag is set to
                        // subscribed.
                        if (sharedPreferencesManager.isLinkedSubscription() && TextUtils.equals(iapStatus, "SUBSCRIPTION_REVOKED")) {
                            setUnsubscriberAccount();
                            return;
                        }
                        // An account with no receipt info is flagged as subscribed outside; one
                        // with a receipt is not.
                        if (response.getData().getSubscriberInfo().receiptInfo() == null) {
                            sharedPreferencesManager.setIsSubOutSide(true);
                        } else {
                            sharedPreferencesManager.setIsSubOutSide(false);
                        }
                        // The billing-issue flag is cleared first and set again below only for
                        // grace-period or failed-renewal receipt statuses.
                        sharedPreferencesManager.setIsAccountBillingIssue(false);
                        sharedPreferencesManager.setIsSubscriberAccount(true);

                        sharedPreferencesManager.setIsSubscriber(PhillyApplication.getInstance(), true);
                        if (subscriberInfo.receiptInfo() != null) {
                            // is not null
                            String subscriberStatus = subscriberInfo.receiptInfo().status();
                            if (!TextUtils.isEmpty(subscriberStatus) &&
                                    (TextUtils.equals(subscriberStatus, "SUBSCRIPTION_IN_GRACE_PERIOD") ||
                                    TextUtils.equals(subscriberStatus, "DID_FAIL_TO_RENEW"))) {
                                sharedPreferencesManager.setIsAccountBillingIssue(true);
                                // A tap time of -1, written by setUnsubscriberAccount, becomes 0
                                // once the account is a subscriber again; any other stored time is
                                // kept.
                                if (SharedPreferencesManager.getInstance().getLastTimeBillingIssueTap() == -1) {
                                    sharedPreferencesManager.setLastTimeBillingIssueTap(0);
                                }
                            } else {
                                sharedPreferencesManager.setIsAccountBillingIssue(false);
                                if (sharedPreferencesManager.getLastTimeBillingIssueTap() == -1) {
                                    sharedPreferencesManager.setLastTimeBillingIssueTap(0);
                                }
                            }
                            // The receipt validation response is turned into the app's model by
                            // serialising it with Gson and reading it back, which copies the
                            // fields whose names match ReceiptValidationResponse.
                            if (!TextUtils.isEmpty(subscriberInfo.receiptInfo().receiptValidationResponse().toString())) {
                                Gson gson = new Gson();
                                String jsonReceiptInfo = gson.toJson(subscriberInfo.receiptInfo().receiptValidationResponse());
                                ReceiptValidationResponse receiptValidationResponse =
                                        gson.fromJson(jsonReceiptInfo.toString(), ReceiptValidationResponse.class);
                                // An Apple receipt list takes priority, and only its first entry
                                // supplies the start and expiry dates.
                                if (receiptValidationResponse.getLatestReceiptInfoApple() != null &&
                                        receiptValidationResponse.getLatestReceiptInfoApple().size() > 0) {
                                    LatestReceiptInfoApple latestReceiptInfoApple = receiptValidationResponse.getLatestReceiptInfoApple().get(0);
                                    sharedPreferencesManager.setSubscriptionStartDate(latestReceiptInfoApple.getPurchaseDateMs());
                                    sharedPreferencesManager.setSubscriptionExpireDate(latestReceiptInfoApple.getExpiresDateMs());
                                    sharedPreferencesManager.setIsAppleSubscriber(true);
                                    // For this one product id the cache expiry is set to its
                                    // expiry, so requestSubscriberInfo answers from cache until
                                    // then, and the purchase is marked as a one-time product.
                                    if (TextUtils.equals(latestReceiptInfoApple.getProductId(), "inq_digital_daypass_prod")){
                                        sharedPreferencesManager.setCacheExpireDate(latestReceiptInfoApple.getExpiresDateMs());
                                        if (PrefsDebugModeManager.getInstance().isDebugModeEnable() && PrefsDebugModeManager.getInstance().isABDayPassEnable()){
                                            // With debug mode and AB day-pass on, expiry becomes
                                            // purchase plus 600000 ms; e.g. purchase 1000000 gives
                                            // 1600000. If that is already before the device clock,
                                            // the account is made a non-subscriber and processing
                                            // stops.
                                            long time = Long.parseLong(latestReceiptInfoApple.getPurchaseDateMs()) + 600000;
                                            if (time < System.currentTimeMillis()){
                                                setUnsubscriberAccount();
                                                return;
                                            }
                                            sharedPreferencesManager.setSubscriptionExpireDate(String.valueOf(time));
                                            sharedPreferencesManager.setCacheExpireDate(String.valueOf(time));
                                        }
                                        sharedPreferencesManager.setIsInAppProduct(true);
                                    }
                                } else {
                                    // Without Apple entries, a Google Play purchase of this kind
                                    // gets an expiry derived from purchase time plus 86400000 ms;
                                    // e.g. purchase 1000000 gives 87400000.
                                    if (TextUtils.equals(receiptValidationResponse.getKind(), "androidpublisher#productPurchase")) {
                                        String purchaseTimeMillis = receiptValidationResponse.getPurchaseTimeMillis();
                                        sharedPreferencesManager.setSubscriptionStartDate(purchaseTimeMillis);
                                        long time = Long.parseLong(purchaseTimeMillis) + 86400000;
                                        if (PrefsDebugModeManager.getInstance().isDebugModeEnable() && PrefsDebugModeManager.getInstance().isABDayPassEnable()) {
                                            // With debug mode and AB day-pass on, expiry is
                                            // instead purchase plus 600000 ms. If that is still in
                                            // the future, the subscriber flag comes from
                                            // IAPController's own expiry check on the purchase
                                            // time, and the derived time is still stored below.
                                            time = Long.parseLong(purchaseTimeMillis) + 600000;
                                            if (time < System.currentTimeMillis()) {
                                                setUnsubscriberAccount();
                                                return;
                                            }
                                            sharedPreferencesManager.setIsSubscriber(PhillyApplication.getInstance(), !IAPController.getInstance().isInAppProductExpired(Long.parseLong(purchaseTimeMillis)));

                                        }
                                        sharedPreferencesManager.setSubscriptionExpireDate(String.valueOf(time));
                                        sharedPreferencesManager.setCacheExpireDate(String.valueOf(time));
                                        sharedPreferencesManager.setIsAppleSubscriber(false);
                                        sharedPreferencesManager.setIsInAppProduct(true);
                                    } else {
                                        // Any other kind is stored as a non-one-time purchase,
                                        // with start and expiry taken straight from the response.
                                        sharedPreferencesManager.setSubscriptionStartDate(receiptValidationResponse.getStartTimeMillis());
                                        sharedPreferencesManager.setSubscriptionExpireDate(receiptValidationResponse.getExpiryTimeMillis());
                                        sharedPreferencesManager.setIsAppleSubscriber(false);
                                        sharedPreferencesManager.setIsInAppProduct(false);
                                    }
                                }
                            }
                        }
                        // Reached only after all values above are stored, including the case with
                        // no receipt info.
                        if (ApolloClientController.this.onGetSubscriberInfoListener != null) {
                            ApolloClientController.this.onGetSubscriberInfoListener.onGetSubscriberSuccessIsSubscriber();
                        }
                    } else {
                        // Missing subscriber info and isSubscriber false both end here.
                        setUnsubscriberAccount();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull ApolloException e) {
                // A failed lookup while online grants subscriber access for now and starts the
                // recheck countdown. It also sets the cache expiry to "0", so the next
                // requestSubscriberInfo skips the cache and asks the server. Offline, stored
                // status is left as it was, and the listener hears of the failure either way.
                if(Utils.isInternetOn(PhillyApplication.getInstance())) {
                    sharedPreferencesManager.setIsSubscriber(PhillyApplication.getInstance(), true);
                    sharedPreferencesManager.setCacheExpireDate("0");
                    PhillyApplication.getInstance().getCountDownRecheckSubscriber().start();
                }

                if (ApolloClientController.this.onGetSubscriberInfoListener != null) {
                    ApolloClientController.this.onGetSubscriberInfoListener.onGetSubscriberFail();
                }
            }
        });
    }

    /**
     * Clears the outside, account and general subscriber flags. The IAP flag is cleared only for a
     * linked purchase, so an unlinked store purchase keeps its own status. It then writes -1 as
     * the billing-issue tap time, which a later subscriber lookup turns back into 0.
     */
    private void setUnsubscriberAccount() {
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        sharedPreferencesManager.setIsSubOutSide(false);
        sharedPreferencesManager.setIsSubscriberAccount(false);
        sharedPreferencesManager.setIsSubscriber(PhillyApplication.getInstance(), false);
        if (sharedPreferencesManager.isLinkedSubscription()) {
            sharedPreferencesManager.setIsIapSubscriber(PhillyApplication.getInstance(), false);
        }
        sharedPreferencesManager.setLastTimeBillingIssueTap(-1);
        if (ApolloClientController.this.onGetSubscriberInfoListener != null) {
            ApolloClientController.this.onGetSubscriberInfoListener.onGetSubscriberSuccessNotSubscriber();
        }
    }

    /**
     * Asks the server for the status of the stored purchase token; handleSubscription calls it for
     * logged-out users. Its own outcomes, including a failed request, always reach onVerifySuccess
     * with true and an empty message. When isForGettingIapInfo is true it refreshes only IAP state
     * and may re-verify renewed or recovered purchases. When false, it clears all subscriber flags
     * for revoked, on-hold or paused purchases.
     */
    public void requestNonLoggedInSubscriptionStatus(final String typeQuery, boolean isForGettingIapInfo) {
        String token = SharedPreferencesManager.getInstance().getPurchaseToken();
        GetNonLoggedInSubscriptionStatusQuery nonLoggedInSubscription = GetNonLoggedInSubscriptionStatusQuery.builder().receiptData(token).build();
        // Unlike verification, this status query goes through an authorized client.
        ApolloClient apolloClient = getApolloClient(typeQuery, true);
        apolloClient.query(nonLoggedInSubscription)
                .enqueue(new ApolloCall.Callback<GetNonLoggedInSubscriptionStatusQuery.Data>() {
                    @Override
                    public void onResponse(@NotNull Response<GetNonLoggedInSubscriptionStatusQuery.Data> response) {
                        if (response.hasErrors() || response.getData() == null) {
                            onFailure(new ApolloException("Response came back a success but was invalid"));
                        } else {
                            String subscriptionStatus = response.getData().getNonLoggedInSubscriptionStatus().subscriptionStatus();
                            String iapStatus = PrefsDebugModeManager.getInstance().getIAPStatus();
                            // A grace-period status sets the IAP billing-issue flag and turns a
                            // tap time of -1 into 0.
                            if (TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_IN_GRACE_PERIOD")) {
                                SharedPreferencesManager.getInstance().setIsIapBillingIssue(true);
                                if (SharedPreferencesManager.getInstance().getLastTimeBillingIssueTap() == -1) {
                                    SharedPreferencesManager.getInstance().setLastTimeBillingIssueTap(0);
                                }
                            } else {
                                SharedPreferencesManager.getInstance().setIsIapBillingIssue(false);
                                // The inner if has no braces, so the tap-time reset runs only when
                                // the debug IAP status is the grace period.
                                if (TextUtils.equals(iapStatus, "SUBSCRIPTION_IN_GRACE_PERIOD"))
                                    if (SharedPreferencesManager.getInstance().getLastTimeBillingIssueTap() == -1) {
                                        SharedPreferencesManager.getInstance().setLastTimeBillingIssueTap(0);
                                    }
                            }
                            if (isForGettingIapInfo) {
                                // A server or debug status of revoked or expired, or a server
                                // status of on hold or paused, clears IAP subscriber state and its
                                // dates. The general subscriber flag is left alone.
                                if (    TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_REVOKED") ||
                                        TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_EXPIRED") ||
                                        TextUtils.equals(iapStatus, "SUBSCRIPTION_REVOKED") ||
                                        TextUtils.equals(iapStatus, "SUBSCRIPTION_EXPIRED") ||
                                        TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_ON_HOLD") ||
                                        TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_PAUSED")){
                                    SharedPreferencesManager.getInstance().setIsIapSubscriber(PhillyApplication.getInstance(), false);
                                    SharedPreferencesManager.getInstance().setIapSubscriptionExpireDate("");
                                    SharedPreferencesManager.getInstance().setIapSubscriptionStartDate("");
                                    if (ApolloClientController.this.onVerifyListener != null){
                                        ApolloClientController.this.onVerifyListener.onVerifySuccess(true, "");
                                    }
                                } else {
                                    // A renewed subscription whose stored IAP expiry is not later
                                    // than now is verified again to pick up new dates; e.g. expiry
                                    // 5000 at time 6000 re-verifies, while expiry 7000 only
                                    // reports success. These verifications pass hasGotStatus true,
                                    // so they do not ask for this status again.
                                    if (TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_RENEWED")){
                                        SNTPClient.getDate(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())), new SNTPClient.Listener() {
                                            @Override
                                            public void onTimeReceived(String rawDate) {
                                                try {
                                                    String expireDate = SharedPreferencesManager.getInstance().getIapSubscriptionExpireDate();
                                                    Date expiryDate = !TextUtils.isEmpty(expireDate) ? new Date(Long.parseLong(expireDate)) : new Date(0);
                                                    Date currentTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(rawDate);
                                                    if (!expiryDate.after(currentTime)){
                                                        verifySubscriptionPurchase(TYPE.IN_APP_PURCHASE, false, true);
                                                    } else {
                                                        if (ApolloClientController.this.onVerifyListener != null){
                                                            ApolloClientController.this.onVerifyListener.onVerifySuccess(true, "");
                                                        }
                                                    }
                                                } catch (ParseException ex) {
                                                    Log.e("Philly", ex.getLocalizedMessage());
                                                    ApolloException exception = new ApolloException("Response came back a success but was invalid");
                                                    // onFailure here resolves to this query's callback,
                                                    // so an unparseable time is reported as success with
                                                    // an empty message.
                                                    onFailure(exception);
                                                }
                                            }

                                            @Override
                                            public void onError(Exception ex) {
                                                // Without network time the device clock decides
                                                // whether to re-verify.
                                                String expireDate = SharedPreferencesManager.getInstance().getIapSubscriptionExpireDate();
                                                Date expiryDate = !TextUtils.isEmpty(expireDate) ? new Date(Long.parseLong(expireDate)) : new Date(0);
                                                Date currentTime = Calendar.getInstance().getTime();
                                                if (!expiryDate.after(currentTime)){
                                                    verifySubscriptionPurchase(TYPE.IN_APP_PURCHASE, false, true);
                                                } else {
                                                    if (ApolloClientController.this.onVerifyListener != null){
                                                        ApolloClientController.this.onVerifyListener.onVerifySuccess(true, "");
                                                    }
                                                }
                                            }
                                        });
                                    } else if (TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_RECOVERED") ||
                                            TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_RESTARTED")){
                                        // Recovered or restarted purchases are re-verified only if
                                        // the device no longer counts them as IAP subscribers.
                                        if (!SharedPreferencesManager.getInstance().isIapSubscriber()){
                                            verifySubscriptionPurchase(TYPE.IN_APP_PURCHASE, false, true);
                                        } else {
                                            if (ApolloClientController.this.onVerifyListener != null){
                                                ApolloClientController.this.onVerifyListener.onVerifySuccess(true, "");
                                            }
                                        }
                                    } else {
                                        // Any other status changes nothing beyond the
                                        // billing-issue handling above.
                                        if (ApolloClientController.this.onVerifyListener != null){
                                            ApolloClientController.this.onVerifyListener.onVerifySuccess(true, "");
                                        }
                                    }
                                }
                            } else {
                                // On this path expiry alone clears nothing; only revoked (server
                                // or debug), on hold or paused clear the flags, and the listener
                                // is told success either way.
                                if (TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_REVOKED") ||
                                        TextUtils.equals(iapStatus, "SUBSCRIPTION_REVOKED") || TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_ON_HOLD") ||
                                        TextUtils.equals(subscriptionStatus, "SUBSCRIPTION_PAUSED")){
                                    SharedPreferencesManager.getInstance().setIsSubscriber(PhillyApplication.getInstance(), false);
                                    SharedPreferencesManager.getInstance().setIsIapSubscriber(PhillyApplication.getInstance(), false);
                                    SharedPreferencesManager.getInstance().setIapSubscriptionExpireDate("");
                                    SharedPreferencesManager.getInstance().setIapSubscriptionStartDate("");
                                    SharedPreferencesManager.getInstance().setIsIapBillingIssue(false);
                                }
                                if (ApolloClientController.this.onVerifyListener != null){
                                    ApolloClientController.this.onVerifyListener.onVerifySuccess(true, "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        // A failed status request changes no stored flags and is still reported as
                        // success with an empty message.
                        if (ApolloClientController.this.onVerifyListener != null) {
                            ApolloClientController.this.onVerifyListener.onVerifySuccess(true,"");
                        }
                    }
                });
    }

    /**
     * Fail comes from a failed server lookup, IsSubscriber from a valid cache or a confirmed
     * server answer, and NotSubscriber only from setUnsubscriberAccount.
     */
    public interface OnGetSubscriberInfoListener {
        void onGetSubscriberFail();
        void onGetSubscriberSuccessIsSubscriber();
        void onGetSubscriberSuccessNotSubscriber();
    }

    /**
     * onVerifySuccess carries the verified success flag and message, or true and an empty message
     * from the status query; onVerifyFail is only called by verifySubscriptionPurchase.
     */
    public interface OnVerifyListener {
        void onVerifySuccess(boolean success, String message);
        void onVerifyFail(boolean isFromRestorePurchase, boolean isVerifyFail);
    }
}
