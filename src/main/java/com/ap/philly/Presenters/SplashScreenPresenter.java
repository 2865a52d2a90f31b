/*
 * Runs splash-screen startup. It checks or refreshes the user's subscription state, loads the feed
 * for the first topic category, optionally adds demo articles and the user's custom topics, and
 * then asks the view to open the main activity. handleSubscription picks the path: logged-in users
 * go through a subscriber-info request, stored subscribers get their saved expiry checked against
 * SNTP time, and other users with a saved purchase token get a status check. Most subscription
 * callbacks below end by calling requestDataFeed. bindView registers this presenter with the event
 * bus and the data controller, and unbindView undoes both.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.IAPController;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SNTPClient;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.Views.SplashScreenView;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.feedItems.FeedItem;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.GetTopicsQuery;
import com.squareup.otto.Bus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SplashScreenPresenter extends BasePresenter<List<FeedItem>, SplashScreenView> implements ApolloClientController.OnVerifyListener, ApolloClientController.OnGetSubscriberInfoListener, IAPController.iRestorePurchase, IAPController.iStartConnection {
    private DataModelController mDataModelController;
    private CategoryItem mCategory;
    private Context context;
    private Bus communicationBus;
    /**
     * Set only by verifySubscriptionPurchase. getSubscriptionStatus leaves it unchanged, so
     * onVerifySuccess sees the value from the last verifySubscriptionPurchase call.
     */
    private boolean isFromRestoreSubscription = false;

    public SplashScreenPresenter(Activity context) {
        this.context = context;
        mDataModelController = DataModelController.getInstance();
        // Every feed request from this presenter uses the first entry of ListTopics' category
        // list.
        mCategory = new ListTopics().getCategoryItemList().get(0);
        communicationBus = PhillyApplication.eventBus;
    }

    @Override
    public void bindView(SplashScreenView view) {
        super.bindView(view);
        communicationBus.register(this);
        mDataModelController.registerSplashScreenPresenter(this);
    }

    @Override
    public void unbindView() {
        super.unbindView();
        communicationBus.unregister(this);
        mDataModelController.unregisterSplashScreenPresenter();
    }

    @Override
    protected void updateView() {

    }

    /**
     * updateFeedList takes the resulting feed list; a null list there shows the retry button.
     */
    public void requestDataFeed() {
        mDataModelController.requestDataNewFeed(mCategory, context);
    }

    /**
     * Three branches: a logged-in user gets a server subscriber lookup; a stored subscriber with a
     * saved expiry gets a time check, and without one goes straight to verification; anyone else
     * gets a status check if a purchase token is saved, or the feed directly.
     */
    public void handleSubscription() {
        if (Utils.isLogin()) {
                requestSubscriberInfo();
        } else if (SharedPreferencesManager.getInstance().isSubscriber()) {
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getSubscriptionExpireDate())) {
                // The expiry is compared against the time delivered by SNTPClient's listener, not
                // against the local clock.
                SNTPClient.getDate(TimeZone.getTimeZone(String.valueOf(Calendar.getInstance().getTimeZone())), new SNTPClient.Listener() {
                    @Override
                    public void onTimeReceived(String rawDate) {
                        try {
                            String subscriptionExpireDate = SharedPreferencesManager.getInstance().getSubscriptionExpireDate();
                            Date subscriptionExpireDateObject;

                            if (!TextUtils.isEmpty(subscriptionExpireDate)) {
                                // The expiry is read as epoch milliseconds. If it is empty,
                                // Date(0) makes any received time count as later, so the
                                // subscription is treated as expired. A non-numeric value throws
                                // NumberFormatException, which the catch below does not handle.
                                subscriptionExpireDateObject = new Date(Long.parseLong(subscriptionExpireDate));
                            } else {
                                subscriptionExpireDateObject = new Date(0);
                            }

                            // The Z pattern letter expects an RFC 822 offset such as -0500 in
                            // rawDate.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                            Date deviceDate = sdf.parse(rawDate);

                            // On expiry, the subscriber, IAP-subscriber and billing-issue flags
                            // are cleared before the purchase is re-verified. Otherwise the status
                            // is refreshed without the restore flag.
                            if (deviceDate.after(subscriptionExpireDateObject)) {
                                SharedPreferencesManager.getInstance().setIsSubscriber(PhillyApplication.getInstance(), false);
                                SharedPreferencesManager.getInstance().setIsIapSubscriber(PhillyApplication.getInstance(), false);
                                SharedPreferencesManager.getInstance().setIsIapBillingIssue(false);
                                verifySubscriptionPurchase(false);
                            } else {
                                getSubscriptionStatus(false);
                            }
                        } catch (ParseException e) {
                            // No further step follows a parse failure, so requestDataFeed is not
                            // reached on this path.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // If time cannot be fetched, verification runs without the expiry check.
                        verifySubscriptionPurchase(false);
                    }
                });

            } else
                verifySubscriptionPurchase(false);
        } else {
            // A saved token with no subscriber flag is checked as a restore, passing true.
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getPurchaseToken())) {
                getSubscriptionStatus(true);
            } else {
                requestDataFeed();
            }
        }
    }

    /**
     * The listener is registered before the request so the response reaches this presenter's
     * onGetSubscriber callbacks.
     */
    private void requestSubscriberInfo() {
        ApolloClientController.getInstance().setOnGetSubscriberInfoListener(this);
        ApolloClientController.getInstance().requestSubscriberInfo("in-app-purchase/graphql");
    }

    /**
     * Billing is initialised and this presenter is set as connection listener before connecting.
     * The outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected.
     */
    private void querySubscriptionPurchase() {
        IAPController controller = IAPController.getInstance();
        controller.initBilling(context);
        controller.setiStartConnection(this);
        controller.startConnection(false);
    }

    /**
     * The flag is stored before the request so onVerifySuccess can read it.
     */
    private void verifySubscriptionPurchase(boolean fromRestore) {
        isFromRestoreSubscription = fromRestore;
        ApolloClientController.getInstance().setOnVerifyListener(this);
        ApolloClientController.getInstance().verifySubscriptionPurchase("in-app-purchase/graphql", fromRestore, false);
    }

    private void getSubscriptionStatus(boolean fromRestore) {
        ApolloClientController.getInstance().setOnVerifyListener(this);
        ApolloClientController.getInstance().requestNonLoggedInSubscriptionStatus("in-app-purchase/graphql", fromRestore);
    }

    /**
     * A null list stops startup at the retry button. Otherwise the list becomes the model and the
     * shared item list, then exactly one next step runs: demo articles when both debug settings
     * are on, custom topics when logged in, or the main activity.
     */
    public void updateFeedList(ArrayList<FeedItem> feedItems) {
        if (feedItems == null) {
            if (view() != null) view().displayRetryButton();
            return;
        }
        setModel(feedItems);
        PhillyApplication.itemList = model;


        PrefsDebugModeManager prefsDebugModeManager = PrefsDebugModeManager.getInstance();

        // Retrieve and attach demo articles to the Feed
        if (prefsDebugModeManager.isDebugModeEnable() && prefsDebugModeManager.isEnableDemoArticles()) {
            mDataModelController.requestDemoArticles(context);
        } else if (Utils.isLogin()) {
            requestCustomTopics();
        } else {
            if (view() != null) view().startMainActivity();
        }
    }

    /**
     * Merges demo articles for mCategory into the current model through Utils, republishes the
     * list, then continues as updateFeedList does after its debug branch.
     */
    public void demoArticlesRetrieved() {
        // Add demo articles to the feed
        setModel(Utils.addDemoArticlesToFeed(mCategory, model));
        PhillyApplication.itemList = model;
        if (Utils.isLogin()) {
            requestCustomTopics();
        } else {
            if (view() != null) view().startMainActivity();
        }
    }

    /**
     * Saved topics are replaced only when the response holds at least one topic; an empty or
     * missing list leaves the stored ones as they are. Success and failure both open the main
     * activity, posted to the UI thread through the Activity.
     */
    private void requestCustomTopics() {
        ApolloClientController.getInstance().requestCustomTopics("feeds/graphql", new ApolloCall.Callback<GetTopicsQuery.Data>() {
            @Override
            public void onResponse(Response<GetTopicsQuery.Data> response) {
                if (response.data() != null && response.data().getTopics() != null && response.data().getTopics().size() > 0) {
                    SharedPreferencesManager.getInstance().setTopicFeedCustomizedList(response.data().getTopics());
                    SharedPreferencesManager.getInstance().setTopicFeedCustomized(true);
                    SharedPreferencesManager.getInstance().setBannerNeverDisplay();
                }
                if (view() != null)
                    ((Activity) context).runOnUiThread(() -> view().startMainActivity());
            }

            @Override
            public void onFailure(ApolloException e) {
                if (view() != null)
                    ((Activity) context).runOnUiThread(() -> view().startMainActivity());
            }
        });
    }

    /**
     * For an IAP subscriber, the feed loads directly when isSubOutSide or either linked flag is
     * set; otherwise the status is checked as a restore. Non-IAP subscribers go straight to the
     * feed.
     */
    @Override
    public void onGetSubscriberSuccessIsSubscriber() {

          if (SharedPreferencesManager.getInstance().isIapSubscriber()) {
                if(SharedPreferencesManager.getInstance().isSubOutSide()){
                    requestDataFeed();
                }else {
                    if(SharedPreferencesManager.getInstance().isLinkedSubscription() || SharedPreferencesManager.getInstance().isLinkedSubscriptionLaterAutomatically()){
                        requestDataFeed();
                    }else {
                        getSubscriptionStatus(true);
                    }
                }
          }else {
              requestDataFeed();
          }

    }

    /**
     * A non-subscriber's device is checked for a store purchase through billing.
     */
    @Override
    public void onGetSubscriberSuccessNotSubscriber() {
        querySubscriptionPurchase();
    }

    /**
     * If the lookup fails, a logged-in stored subscriber is re-verified; everyone else proceeds to
     * the feed.
     */
    @Override
    public void onGetSubscriberFail() {
        if (Utils.isLogin() && SharedPreferencesManager.getInstance().isSubscriber()) {
            verifySubscriptionPurchase(false);
        } else {
            requestDataFeed();
        }
    }

    /**
     * A verified result that came from a restore also sets the linked-later flag. The feed is
     * requested whether or not verification succeeded.
     */
    @Override
    public void onVerifySuccess(boolean isVerified, String subscriptionAbrogationStatus) {
        if (isVerified) {
            if (isFromRestoreSubscription)
                SharedPreferencesManager.getInstance().setLinkedLaterAutomatically(true);
            FAEventManager.getInstance().recordSubscriptionLink("splash");
        }
        requestDataFeed();
    }

    @Override
    public void onVerifyFail(boolean activateRetryButton, boolean hasInternet) {
        requestDataFeed();
    }

    /**
     * A found purchase is verified as a restore. Otherwise the IAP flag is cleared and startup
     * continues to the feed.
     */
    @Override
    public void onRestorePurchaseResult(boolean isPurchased, boolean billingSetupFinished) {
        if (isPurchased) {
            verifySubscriptionPurchase(true);
        } else {
            SharedPreferencesManager.getInstance().setIsIapSubscriber(context, false);
            requestDataFeed();
        }
    }

    /**
     * Only an OK response code queries purchases, with this presenter set as restore listener
     * first; any other code skips straight to the feed.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            IAPController.getInstance().setiRestorePurchase(this);
            IAPController.getInstance().queryPurchases(false);
        } else {
            requestDataFeed();
        }
    }

    /**
     * Shows the fixed text as a short toast when a context exists, then continues to the feed.
     */
    @Override
    public void onBillingServiceDisconnected() {
        if (context != null)
            Toast.makeText(context, "onBillingServiceDisconnected", Toast.LENGTH_SHORT).show();
        requestDataFeed();
    }
}
