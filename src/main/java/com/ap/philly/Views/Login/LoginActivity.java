/*
 * Runs sign-in and then restores account state. onCreate builds an Auth0 Lock with this activity's
 * callback and starts its screen. On successful authentication the callback clears data left by a
 * previous account and stores the new tokens. It then starts an asynchronous chain: custom topics,
 * then subscriber info, then a Play Billing connection that queries purchases, and finally server
 * verification of an active subscription. Each step reports back through a listener method on this
 * activity. The billing and verify outcomes end in reloadPreviousPage, either directly or after an
 * error dialog is dismissed.
 */
package com.ap.philly.Views.Login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.IAPController;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.databinding.CustomDialogBinding;
import com.ap.philly.model.TopicChild;
import com.ap.philly.model.Topics;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.GetTopicsQuery;
import com.auth0.android.Auth0;
import com.auth0.android.lock.AuthenticationCallback;
import com.auth0.android.lock.Lock;
import com.auth0.android.lock.LockCallback;
import com.auth0.android.lock.utils.LockException;
import com.auth0.android.result.Credentials;
import com.blueconic.BlueConicClient;
import com.blueconic.BlueConicClientFactory;
import com.chartbeat.ChartBeatTracker;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements ApolloClientController.OnGetSubscriberInfoListener,
        ApolloClientController.OnVerifyListener, IAPController.iStartConnection,
        IAPController.iRestorePurchase, DialogInterface.OnDismissListener  {

    /**
     * Keys shared by the launching intent's extras and the saved-instance bundle; IS_SIGN_UP holds
     * a boolean in the extras but the int initialScreen in saved state.
     */
    public static final String FROM_OFFER_PAGE = "from_offer_page";
    public static final String FROM_CONTACT_US = "from_contact_us";
    public static final String FROM_DETAIL = "from_detail";
    public static final String FROM_METER_LIMIT = "from_meter_limit";
    public static final String IS_SIGN_UP = "is_sign_up";
    private Lock lock;
    private boolean isFromOfferPage;
    private boolean isFromContactUs;
    /**
     * Index of the Lock's first screen: 0 by default, 1 when the intent asks for sign-up. It also
     * decides whether the login is recorded as SIGNUP or LOGIN.
     */
    private int initialScreen = 0;

    private FAEventManager faEventManager;


    /**
     * Keeps the launch flags so a recreated activity can restore them in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(FROM_OFFER_PAGE, isFromOfferPage);
        outState.putBoolean(FROM_CONTACT_US, isFromContactUs);
        outState.putInt(IS_SIGN_UP, initialScreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        faEventManager = FAEventManager.getInstance();

        setContentView(R.layout.activity_login);

        // Saved state is read first, and the intent extras are applied after it, so the extras win
        // for the two FROM flags.
        if(savedInstanceState != null) {
            isFromOfferPage = savedInstanceState.getBoolean(FROM_OFFER_PAGE, false);
            isFromContactUs = savedInstanceState.getBoolean(FROM_CONTACT_US, false);
            initialScreen = savedInstanceState.getInt(IS_SIGN_UP, 0);
        }

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            isFromOfferPage = extras.getBoolean(FROM_OFFER_PAGE, false);
            isFromContactUs = extras.getBoolean(FROM_CONTACT_US, false);

            // initialScreen is only ever raised to 1 here and never reset. A restored value of 1
            // stays even when the extra is false.
            if(extras.getBoolean(IS_SIGN_UP, false))
                initialScreen = 1;

        }

        PrefsDebugModeManager prefsDebugModeManager = PrefsDebugModeManager.getInstance();

        Auth0 account = new Auth0(prefsDebugModeManager.getAuth0ClientIdPreference(),
                prefsDebugModeManager.getAuth0BaseUrlPreference(false));

        // Enables the Auth0 SDK's OIDC-conformant authentication mode for this account.
        account.setOIDCConformant(true);

        // Results from the Lock screen come back to callback's onAuthentication, onCanceled or
        // onError. The Lock screen is started on top of this activity, which shows no login form
        // of its own.
        lock = Lock.newBuilder(account, callback)
                        .closable(true)
                        .withScheme("demo")
                        .withScope("openid profile email")
                        .initialScreen(initialScreen)
                        .setPrivacyURL("https://www.publisher.example/privacy-policy")
                        .setTermsURL("https://www.publisher.example/about/terms_and_conditions")
                        .build(this);

        Intent intent = lock.newIntent(this);
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ChartBeatTracker.getInstance().trackView(this, "authentication");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChartBeatTracker.getInstance().pauseTracker();
    }

    /**
     * The Lock is released with this context and then dropped. View tracking stops only when the
     * activity is really finishing, not when it is destroyed for recreation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lock.onDestroy(this);
        lock = null;
        if (isFinishing()) {
            ChartBeatTracker.getInstance().stopTrackingView("authentication");
        }
    }

    private LockCallback callback = new AuthenticationCallback() {
        @Override
        public void onAuthentication(Credentials credentials) {
            // Clears the previous account's user, subscription and property data and flags content
            // and the home feed for reload before the new tokens are saved.
            SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
            sharedPreferencesManager.removeUserInfo(PhillyApplication.getInstance());
            sharedPreferencesManager.removeSubscritpionInfo();
            sharedPreferencesManager.removeUserProperties();
            PhillyApplication.getInstance().setIsResetContent(true);
            sharedPreferencesManager.setNeedReloadHomeFeed(true);

            SharedPreferencesManager.getInstance().setAccessToken(credentials.getIdToken());
            SharedPreferencesManager.getInstance().setIdToken(credentials.getIdToken());
            SharedPreferencesManager.getInstance().setTokenType(credentials.getType());
            // The old customized topic list is removed so requestCustomTopics can refill it for
            // this account.
            SharedPreferencesManager.getInstance().removeCustomizedTopicList();

            BlueConicClient storyManager = BlueConicClientFactory.getInstance(LoginActivity.this);
            // The email profile value is sent only when a non-empty email is stored.
            if(!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getEmailAccount()))
                storyManager.setProfileValue("email", SharedPreferencesManager.getInstance().getEmailAccount());

            Utils.setSubscribeFCM();

            // The event type follows initialScreen: 1 records SIGNUP and any other value records
            // LOGIN.
            if(initialScreen == 1)
                faEventManager.recordUserLoginSignUp(Constants.UserLoginSignUp.SIGNUP);
            else
                faEventManager.recordUserLoginSignUp(Constants.UserLoginSignUp.LOGIN);

            // Starts the post-login chain; every step from here is asynchronous.
            requestCustomTopics();
        }

        @Override
        public void onCanceled() {
            // A cancelled login closes the activity without setting a result.
            finish();
        }

        @Override
        public void onError(LockException error) {
            Toast.makeText(LoginActivity.this, getString(R.string.error_title), Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Fetches the user's saved topics. Both success and failure continue to requestSubscriberInfo,
     * so a topic error never stops the chain.
     */
    private void requestCustomTopics() {
        ApolloClientController.getInstance().requestCustomTopics("feeds/graphql",
            new ApolloCall.Callback<GetTopicsQuery.Data>() {

                @Override
                public void onResponse(Response<GetTopicsQuery.Data> response) {
                    // With a null or empty topic list nothing is stored, and the customized list
                    // cleared at login stays empty.
                    runOnUiThread(() -> {
                        if(response.data() != null && response.data().getTopics() != null &&
                                response.data().getTopics().size() > 0) {

                            SharedPreferencesManager.getInstance().setTopicFeedCustomizedList(response.data().getTopics());
                            handleUserTopicCount(response.data().getTopics());
                            SharedPreferencesManager.getInstance().setTopicFeedCustomized(true);
                            SharedPreferencesManager.getInstance().setHomeFeedSeeMyNews(true);
                            SharedPreferencesManager.getInstance().setBannerNeverDisplay();
                        }

                        requestSubscriberInfo();
                    });
                }

                @Override
                public void onFailure(ApolloException e) {
                    requestSubscriberInfo();
                }
            });
    }

    /**
     * Counts how many feed topics the user's choices cover, matched by key against the stored
     * topics list.
     */
    private void handleUserTopicCount(List<String> userTopics) {
        int feedTopicCount = 0;
        ArrayList<Topics> topicsList = SharedPreferencesManager.getInstance().getTopicsList();
        // With no stored topics list the loops are skipped and 0 is saved.
        if(topicsList != null) {
            for (int i = 0; i < userTopics.size(); i++) {
                for (int j = 0; j < topicsList.size(); j++) {
                    List<TopicChild> childList = topicsList.get(j).getChildList();
                    for (int k = 0; k < childList.size(); k++) {
                        if (TextUtils.equals(childList.get(k).getKey(), userTopics.get(i))) {
                            // Matching a group's first child counts the whole group, and any other
                            // child counts one. For a group of 4 children, choosing the first adds
                            // 4; choosing the first and third adds 4 + 1 = 5.
                            if (k == 0) {
                                feedTopicCount += childList.size();
                            } else {
                                feedTopicCount++;
                            }
                        }
                    }
                }
            }
        }
        SharedPreferencesManager.getInstance().setFeedTopicCount(feedTopicCount);
    }

    /**
     * Runs only when Utils.isLogin() is true. The listener is set before the request so the result
     * reaches the onGetSubscriber methods here.
     */
    public void requestSubscriberInfo() {
        if(Utils.isLogin()) {
            ApolloClientController.getInstance().setOnGetSubscriberInfoListener(this);
            ApolloClientController.getInstance().requestSubscriberInfo("in-app-purchase/graphql");
        }
    }

    /**
     * The listener is set first, so the outcome arrives at onVerifySuccess or onVerifyFail. The
     * first flag marks this as a restore.
     */
    private void verifySubscriptionPurchase(boolean isRestorePurchase) {
        ApolloClientController.getInstance().setOnVerifyListener(this);
        ApolloClientController.getInstance().verifySubscriptionPurchase("in-app-purchase/graphql", isRestorePurchase, false);
    }

    /**
     * Reuses the launching intent as the result data and adds flags telling the caller to update,
     * dismiss its dialog when opened from the offer or contact page, and show a linking toast
     * after a verified purchase.
     */
    private void reloadPreviousPage(boolean fromVerifyPurchase) {
        Intent mIntent;

        if(getIntent() != null) {
            mIntent = getIntent();
            mIntent.putExtra("update", true);
            if (isFromOfferPage || isFromContactUs)
                mIntent.putExtra("dismissDialog", true);
            if(fromVerifyPurchase)
                mIntent.putExtra("displayLinkingSuccessToast", true);
        } else {
            mIntent = getIntent();
        }
        // Result code 91 goes back to the caller with these extras, and the activity closes.
        setResult(91, mIntent);
        finish();
    }

    @Override
    public void onGetSubscriberSuccessIsSubscriber() {
        restoreSubscriptionIAP();
    }

    @Override
    public void onGetSubscriberSuccessNotSubscriber() {
       restoreSubscriptionIAP();
    }

    /**
     * Billing is initialized and this activity is set as the connection listener before
     * connecting, so the setup result reaches onBillingSetupFinished or
     * onBillingServiceDisconnected.
     */
    private void restoreSubscriptionIAP() {
        IAPController iapController = IAPController.getInstance();
        iapController.initBilling(LoginActivity.this);
        iapController.setiStartConnection(LoginActivity.this);
        iapController.startConnection(false);
    }

    @Override
    public void onGetSubscriberFail() {
        // Restore is still tried when the stored state says the logged-in user is a subscriber;
        // otherwise the activity returns right away.
        if(Utils.isLogin() && SharedPreferencesManager.getInstance().isSubscriber())
            restoreSubscriptionIAP();
        else {
            reloadPreviousPage(false);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Purchases are queried only on an OK setup; any other response code returns without a
        // restore.
        if (billingResult.getResponseCode() ==  BillingResponseCode.OK) {
            IAPController.getInstance().setiRestorePurchase(this);
            IAPController.getInstance().queryPurchases(false);
        } else {
            reloadPreviousPage(false);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        reloadPreviousPage(false);
    }

    @Override
    public void onVerifySuccess(boolean isSuccess, String message) {
        // A successful link records the event and returns with the linking-toast flag. A refusal
        // shows the server's message, and dismissing it returns through onDismiss.
        if(isSuccess) {
            FAEventManager.getInstance().recordSubscriptionLink("authentication");
            reloadPreviousPage(true);
        } else {
            runOnUiThread(() -> displayDialog("", message, "OK") );
        }
    }

    @Override
    public void onVerifyFail(boolean isSuccess, boolean isMadeCall) {
        // If the verify call was made, the user sees the link error and returns on dismiss. If it
        // was never made, the activity returns immediately.
        if(isMadeCall) {
            runOnUiThread(() -> displayDialog("", getResources().getString(R.string.iap_error_unable_link_account), "OK"));
        } else {
            reloadPreviousPage(false);
        }
    }

    @Override
    public void onRestorePurchaseResult(boolean isSubscriptionActive, boolean error) {
        // An active subscription is verified as a restore; otherwise the activity returns on the
        // UI thread.
        if(isSubscriptionActive) {
            verifySubscriptionPurchase(true);
        } else {
            runOnUiThread(() -> reloadPreviousPage(false));
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ChartBeatTracker.getInstance().userInteracted();
    }

    /**
     * Shows a dialog the user cannot cancel, so only the OK button closes it. The title view is
     * shown only for a non-empty title, and each caller here passes "".
     */
    private void displayDialog(String title, String message, String buttonTitle) {
        final Dialog mDialog = new Dialog(this);
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CustomDialogBinding dialogContentLayout = CustomDialogBinding.inflate(mDialog.getLayoutInflater());

        View contentView = dialogContentLayout.getRoot();
        mDialog.setContentView(contentView);


        if(!TextUtils.isEmpty(title)) {
            dialogContentLayout.dialogTitle.setVisibility(View.VISIBLE);
            dialogContentLayout.dialogTitle.setText(title);
        }
        dialogContentLayout.dialogMessage.setText(message);
        dialogContentLayout.btnOK.setText(buttonTitle);

        dialogContentLayout.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        // Dismissal is routed to onDismiss, which ends the activity with reloadPreviousPage.
        mDialog.setOnDismissListener(this);

        mDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        reloadPreviousPage(false);
    }
}
