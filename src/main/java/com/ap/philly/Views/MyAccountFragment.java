/*
 * Shows the account screen and starts the account actions from it. Each onResume rebuilds the view
 * from login and subscription flags held by SharedPreferencesManager. Clicks open login, the
 * purchase dialog, billing repair, subscription management, log-out and account deletion. Log-out
 * clears stored user and subscription data, then reconnects billing through IAPController and
 * queries purchases. Any purchase found goes to ApolloClientController for verification, and the
 * verification callbacks redraw the layout. Loading state and navigation go out as
 * DisplayLoadingDialogEvent and OpenScreen posts on the shared Otto bus: a true loading event
 * shows the dialog and a later false event hides it.
 */
package com.ap.philly.Views;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.ap.philly.Events.DisplayLoadingDialogEvent;
import com.ap.philly.Events.OpenScreen;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.IAPController;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.R;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.iap.SubscriptionDialog;
import com.ap.philly.databinding.ActivityMyAccountBinding;
import com.ap.philly.databinding.CustomDialogBinding;
import com.ap.philly.databinding.NewCustomDialogBinding;
import com.ap.philly.model.DeleteUser;
import com.blueconic.BlueConicClient;
import com.blueconic.BlueConicClientFactory;
import com.chartbeat.ChartBeatTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements its own button listener and the callbacks it registers for. These are dismissal from
 * SubscriptionDialog, the billing connection and purchase restore from IAPController, and purchase
 * verification from ApolloClientController.
 */
public class MyAccountFragment extends Fragment implements View.OnClickListener, SubscriptionDialog.OnDialogDismissListener, IAPController.iStartConnection, IAPController.iRestorePurchase, ApolloClientController.OnVerifyListener {

    /**
     * Time of the last accepted tap from SystemClock.elapsedRealtime in milliseconds; starting at
     * 0 lets the first tap through once the device has been up for more than a second.
     */
    private long lastClickTime = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists; code reached from async callbacks goes through setAccountLayout, which checks it for
     * null.
     */
    private ActivityMyAccountBinding binding;

    /**
     * Application-wide Otto bus used to show or hide the loading dialog and to request screen
     * changes from the host.
     */
    private Bus communicationBus;

    /**
     * Assigned only in handleRestorePurchase, so onBillingSetupFinished can use it only after a
     * log-out has started the restore flow.
     */
    private IAPController iapController;
    private FAEventManager faEventManager;
    /**
     * Obtained anew on every onResume and used by onPause to destroy plugins, so the two calls
     * must stay paired.
     */
    private BlueConicClient blueConicClient;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both singletons are fetched here, before any view or click callback can use them.
        faEventManager = FAEventManager.getInstance();
        communicationBus =  PhillyApplication.eventBus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = ActivityMyAccountBinding.inflate(getLayoutInflater(), container, false);
        View view = binding.getRoot();
        view.setBackgroundColor(getResources().getColor(R.color.white));

        // All these buttons route to onClick by view id; the delete button gets its listener later
        // in setAccountLayout, and only when it is shown.
        binding.manageMySubscription.setOnClickListener(this);
        binding.logOutBtn.setOnClickListener(this);
        binding.exploreGroup.setOnClickListener(this);
        binding.fixBillingIssueGroup.setOnClickListener(this);
        binding.getAccessGroup.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records an analytics screen view and a BlueConic and Chartbeat page view on every
        // resume, not only on first display.
        faEventManager.recordManualScreenView(Constants.ScreenId.ACCOUNT_SETTINGS, null);
        blueConicClient = BlueConicClientFactory.getInstance(getActivity());
        Utils.sendBlueconicPageView(blueConicClient, Constants.ScreenId.ACCOUNT_SETTINGS);

        ChartBeatTracker.getInstance().trackView(getActivity(), "myaccount");

        // Redraws on every resume so changes made on other screens, such as logging in or buying,
        // appear when the user returns.
        setAccountLayout();
    }

    /**
     * Chooses one of five layouts from three stored flags plus login state: logged-in
     * unsubscribed, logged-in subscribed, logged-in with a billing issue, logged-out subscribed,
     * and logged-out with a billing issue. A logged-out user with no subscription matches no
     * branch, so the views keep whatever visibility they already had. Safe to call repeatedly;
     * every branch sets the groups it shows or hides.
     */
    public void setAccountLayout() {

        // Leaves the view untouched while detached, because getString and the resources need an
        // attached host, and while the view is destroyed, because binding is then null.
        if (getActivity() == null || binding == null) {
            return;
        }

        binding.mainContent.setVisibility(View.VISIBLE);

        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        // Placeholder shown when no email is stored.
        String emailAccount = "Private email";

        boolean isSubscribe = sharedPreferencesManager.isSubscriber();
        boolean isBillingIssue = sharedPreferencesManager.isBillingIssue();
        boolean isSubOutside = sharedPreferencesManager.isSubOutSide();

        String email = SharedPreferencesManager.getInstance().getEmailAccount();
        if (!TextUtils.isEmpty(email)) {
            emailAccount = email;
        }

        // The delete option needs both the remote feature flag and a logged-in user; otherwise it
        // and its divider are removed from the layout.
        if (FeatureFlagService.getInstance().isDeleteMyAccountVisible() && Utils.isLogin()) {
            binding.deleteMyAccount.setOnClickListener(this);
            binding.deleteMyAccount.setVisibility(View.VISIBLE);
            binding.deleteMyAccountLineDivider.setVisibility(View.VISIBLE);
        } else {
            binding.deleteMyAccount.setVisibility(View.GONE);
            binding.deleteMyAccountLineDivider.setVisibility(View.GONE);
        }

        if (Utils.isLogin()) {

            if (!isSubscribe) {

                binding.subscriptionGroup.setVisibility(View.VISIBLE);
                binding.email.setText(emailAccount);
                binding.subscribeStatus.setText(getResources().getString(R.string.unsubscribed));
                binding.description.setVisibility(View.GONE);
                binding.exploreGroup.setVisibility(View.VISIBLE);
                binding.manageMySubscription.setVisibility(View.GONE);

                binding.fixBillingIssueGroup.setVisibility(View.GONE);
                binding.getAccessGroup.setVisibility(View.GONE);
                binding.logOutBtn.setVisibility(View.VISIBLE);

            } else {

                // isSubscribe is always true in this branch, so only the billing-issue flag
                // decides between the two cases.
                if (isSubscribe && !isBillingIssue) {

                    binding.subscriptionGroup.setVisibility(View.VISIBLE);
                    binding.email.setText(emailAccount);
                    binding.subscribeStatus.setText(getResources().getString(R.string.subscribed));
                    String description;

                    String subscriptionStartDate;
                    // Dates from the in-app purchase take precedence over the account dates. Start
                    // and expiry fall back separately, so they can come from different sources.
                    if (!TextUtils.isEmpty(sharedPreferencesManager.getIapSubscriptionStartDate())) {
                        subscriptionStartDate = sharedPreferencesManager.getIapSubscriptionStartDate();
                    } else {
                        subscriptionStartDate = sharedPreferencesManager.getSubscriptionStartDate();
                    }

                    String subscriptionExpireDate;
                    if (!TextUtils.isEmpty(sharedPreferencesManager.getIapSubscriptionExpireDate())) {
                        subscriptionExpireDate =  sharedPreferencesManager.getIapSubscriptionExpireDate();
                    } else {
                        subscriptionExpireDate =  sharedPreferencesManager.getSubscriptionExpireDate();
                    }

                    // Dates are stored as strings of epoch milliseconds. A single in-app product
                    // shows only its expiry, with time of day, using the pattern MM/dd/yyyy 'at'
                    // h:mm aa; a recurring subscription needs both dates.
                    if (sharedPreferencesManager.isInAppProduct() && !TextUtils.isEmpty(subscriptionExpireDate)) {
                        String expireDate = Utils.formatDate(Long.parseLong(subscriptionExpireDate), "MM/dd/yyyy 'at' h:mm aa");
                        description = getString(R.string.iap_my_account_details_date_day_pass, expireDate);

                    } else if (!TextUtils.isEmpty(subscriptionStartDate) && !TextUtils.isEmpty(subscriptionExpireDate)) {

                        // The store name in the text depends on the flags: the non-Google store
                        // label is used only when the account reports that store and there is no
                        // in-app subscription; every other case says Google Play.
                        if (sharedPreferencesManager.isAppleSubscriber() && !sharedPreferencesManager.isIapSubscriber()) {
                            description = getString(R.string.iap_my_account_details_date, Utils.convertDate(Long.parseLong(subscriptionStartDate)), "Apple", Utils.convertDate(Long.parseLong(subscriptionExpireDate)));

                        } else {
                            description = getString(R.string.iap_my_account_details_date, Utils.convertDate(Long.parseLong(subscriptionStartDate)), "Google Play", Utils.convertDate(Long.parseLong(subscriptionExpireDate)));
                        }

                    } else {
                        description = "";
                    }

                    binding.description.setText(description);
                    // The manage button is hidden for an in-app product bought here, but shown
                    // when the subscription is managed outside the app or is recurring.
                    binding.manageMySubscription.setVisibility(sharedPreferencesManager.isInAppProduct() && !sharedPreferencesManager.isSubOutSide() ? View.GONE : View.VISIBLE);
                    binding.exploreGroup.setVisibility(View.GONE);
                    binding.fixBillingIssueGroup.setVisibility(View.GONE);
                    binding.getAccessGroup.setVisibility(View.GONE);
                    binding.logOutBtn.setVisibility(View.VISIBLE);
                    // Subscriptions managed outside the app hide the date text whatever was set
                    // above.
                    binding.description.setVisibility(isSubOutside ? View.GONE : View.VISIBLE);

                } else if (isSubscribe && isBillingIssue) {

                    binding.subscriptionGroup.setVisibility(View.VISIBLE);
                    binding.email.setText(emailAccount);
                    binding.subscribeStatus.setText(getResources().getString(R.string.billing_issue));
                    // The description text is replaced only when an expiry date exists; the
                    // visibility below is decided by the outside-subscription flag alone.
                    String expireDate = getExpireDateFormatForBillingIssue();
                    if (!TextUtils.isEmpty(expireDate)) {
                        binding.description.setText(getResources().getString(R.string.billing_issue_des, expireDate));
                    }
                    binding.manageMySubscription.setVisibility(View.GONE);
                    binding.exploreGroup.setVisibility(View.GONE);
                    binding.fixBillingIssueGroup.setVisibility(View.VISIBLE);
                    binding.getAccessGroup.setVisibility(View.GONE);
                    binding.logOutBtn.setVisibility(View.VISIBLE);
                    binding.description.setVisibility(isSubOutside ? View.GONE : View.VISIBLE);
                }
            }

            // The label follows the same outside-subscription flag that onClick uses to choose
            // between the account web page and the store subscriptions page.
            binding.manageMySubscription.setText(isSubOutside ? getString(R.string.manage_my_account_setting) : getString(R.string.manage_my_subscription));

        } else {

            // Logged out, a subscription belongs to the device only, so the email line shows the
            // app-only text and the get-access group invites the user to log in.
            if (isSubscribe && !isBillingIssue) {

                binding.getAccessGroup.setVisibility(View.VISIBLE);
                binding.subscriptionGroup.setVisibility(View.VISIBLE);
                binding.email.setText(getResources().getString(R.string.app_only));
                binding.subscribeStatus.setText(getResources().getString(R.string.subscribed));

                if (sharedPreferencesManager.isInAppProduct()) {
                    // Unlike the logged-in branch, this reads only the account expiry date, not
                    // the in-app purchase date.
                    String expireDate = Utils.formatDate(Long.parseLong(sharedPreferencesManager.getSubscriptionExpireDate()), "MM/dd/yyyy 'at' h:mm aa");
                    String description = getString(R.string.iap_my_account_details_date_day_pass, expireDate);
                    binding.description.setText(description);
                    binding.description.setVisibility(View.VISIBLE);

                } else if (!TextUtils.isEmpty(sharedPreferencesManager.getSubscriptionExpireDate()) && !TextUtils.isEmpty(sharedPreferencesManager.getSubscriptionStartDate())) {
                    String description = getString(R.string.iap_my_account_details_date, Utils.convertDate(Long.parseLong(sharedPreferencesManager.getSubscriptionStartDate())), "Google Play", Utils.convertDate(Long.parseLong(sharedPreferencesManager.getSubscriptionExpireDate())));
                    binding.description.setText(description);
                    binding.description.setVisibility(View.VISIBLE);
                } else {
                    binding.description.setVisibility(View.GONE);
                }

                // Log-out is hidden because no one is logged in.
                binding.manageMySubscription.setVisibility(sharedPreferencesManager.isInAppProduct() ? View.GONE : View.VISIBLE);
                binding.exploreGroup.setVisibility(View.GONE);
                binding.fixBillingIssueGroup.setVisibility(View.GONE);
                binding.logOutBtn.setVisibility(View.GONE);

            } else if (isSubscribe && isBillingIssue) {

                binding.subscriptionGroup.setVisibility(View.VISIBLE);
                binding.email.setText(getResources().getString(R.string.app_only));
                binding.subscribeStatus.setText(getResources().getString(R.string.billing_issue));
                String expireDate = getExpireDateFormatForBillingIssue();
                if (!TextUtils.isEmpty(expireDate)) {
                    binding.description.setText(getResources().getString(R.string.billing_issue_des, expireDate));
                    binding.description.setVisibility(View.VISIBLE);
                } else {
                    binding.description.setVisibility(View.GONE);
                }
                binding.manageMySubscription.setVisibility(View.GONE);
                binding.exploreGroup.setVisibility(View.GONE);
                binding.fixBillingIssueGroup.setVisibility(View.VISIBLE);
                binding.getAccessGroup.setVisibility(View.GONE);
                binding.logOutBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses Chartbeat and tears down the BlueConic plugins created for this resume.
        ChartBeatTracker.getInstance().pauseTracker();
        blueConicClient.destroyPlugins();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops view tracking only when the host activity is finishing. A fragment destroyed while
        // its activity lives on leaves the tracked view running.
        if (getActivity() != null && getActivity().isFinishing()) {
            ChartBeatTracker.getInstance().stopTrackingView("myaccount");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy. Later async callbacks then find binding null and
        // setAccountLayout returns early.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come within one second of the last accepted one.
        if (isFasterTap()) return;

        switch (v.getId()){
            case R.id.logOutBtn:
                displayDialog("Log Out?", "Log Out");
                break;

            case R.id.get_access_group:
                faEventManager.recordAccountSettings(Constants.Settings.LOGIN_SIGNUP_BUTTON);
                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                // The request code is matched in onActivityResult to check for a linked
                // subscription after login.
                startActivityForResult(intentLogin, 91);
                break;

            case R.id.explore_group:

                SubscriptionDialog subscriptionDialog = new SubscriptionDialog();
                subscriptionDialog.setDialogDismissListener(this);
                // Closing the dialog calls dismissSubscriptionDialog, which redraws only when a
                // subscription was bought.
                subscriptionDialog.show(getFragmentManager(), "SubscriptionActivity", "in-line CTA");
                break;

            case R.id.fix_billing_issue_group:

                FAEventManager.getInstance().recordBillingIssueFix("myaccount", "in-line CTA");
                Utils.openInternalWebView(getActivity(), "https://pay.google.com/", false);
                break;

            case R.id.manage_my_subscription:

                // Outside subscriptions are managed on the account web page, and store
                // subscriptions on the store page.
                if (SharedPreferencesManager.getInstance().isSubOutSide()) {
                    Utils.openInternalWebView(getActivity(), "https://account.news.example/", false);
                } else {
                    openPlayStoreManageSubscriptions();
                }
                break;

            case R.id.deleteMyAccount:
                String title, description;
                title = getString(R.string.delete_account_title_unSub);
                description = getString(R.string.delete_account_desc_iap_sub);
                // Three outcomes: unsubscribed gets the unsubscribed title and no message.
                // Subscribed through the store gets the subscribed title and the in-app
                // description. Subscribed outside the app, or with an in-app product, gets the
                // outside description plus the customer-service button.
                Boolean showCustomerService = false;

                if (!SharedPreferencesManager.getInstance().isSubscriber()) {
                    displayDialogDeleteAccount(title, "", showCustomerService);

                } else {                                        // have subscriptions
                    title = getString(R.string.delete_account_title_sub);

                    if (SharedPreferencesManager.getInstance().isSubOutSide() || SharedPreferencesManager.getInstance().isInAppProduct()) {
                        showCustomerService = true;
                        description = getString(R.string.delete_account_desc_out_side);
                    }

                    displayDialogDeleteAccount(title, description, showCustomerService);
                }
                break;
        }
    }

    private void openPlayStoreManageSubscriptions() {
        // With no stored product id the general subscriptions page opens; otherwise the URL
        // carries the product id as sku and this app's package, so the store opens that
        // subscription directly.
        String productId = SharedPreferencesManager.getInstance().getProductId();
        // getActivity is not null-checked here, so this relies on being reached from a
        // click while the fragment is attached.
        String packageName = getActivity().getPackageName();
        String subscriptionUrl = "https://play.google.com/store/account/subscriptions";

        if (!TextUtils.isEmpty(productId)) {
            subscriptionUrl = "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + packageName;
        }

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionUrl)));
    }

    /**
     * Returns the billing-issue expiry as MM/dd/yyyy in the device time zone, or an empty string
     * when no expiry is stored. The in-app purchase expiry is preferred over the account expiry;
     * the value is parsed as epoch milliseconds. US locale keeps the digits Western whatever the
     * device language.
     */
    public static String getExpireDateFormatForBillingIssue() {
        String subscriptionExpireDate = "";
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getIapSubscriptionExpireDate())) {
            subscriptionExpireDate = SharedPreferencesManager.getInstance().getIapSubscriptionExpireDate();
        } else {
            subscriptionExpireDate =  SharedPreferencesManager.getInstance().getSubscriptionExpireDate();
        }

        if (TextUtils.isEmpty(subscriptionExpireDate)) {
            return  subscriptionExpireDate;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        formatter.setTimeZone(TimeZone.getDefault());  // Set timezone to device
        return formatter.format(new Date(Long.parseLong(subscriptionExpireDate)));
    }

    /**
     * Builds the delete-account confirmation. The OK button sends the delete request, the
     * customer-service button opens the dialer, and cancel just closes.
     */
    private void displayDialogDeleteAccount(String title, String description, Boolean showCustomerService) {

        if (getActivity() == null) {
            return;
        }

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This local binding shadows the fragment field, so every reference inside this method and
        // its lambdas targets the dialog views.
        NewCustomDialogBinding binding = NewCustomDialogBinding.inflate(dialog.getLayoutInflater());
        View view = binding.getRoot();
        dialog.setContentView(view);

        binding.dialogTitle.setText(title);
        binding.dialogTitle.setVisibility(View.VISIBLE);
        binding.dialogMessage.setText(description);
        binding.dialogMessage.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        binding.topLine.setVisibility(showCustomerService ? View.VISIBLE : View.GONE);
        binding.callCustomerService.setVisibility(showCustomerService ? View.VISIBLE : View.GONE);
        binding.btnCancel.setText(getString(R.string.nevermind));

        binding.btnOK.setOnClickListener(v -> {
            // The loading dialog is shown before the request; both the response and failure paths
            // post the matching hide event.
            communicationBus.post(new DisplayLoadingDialogEvent(true));

            NetworkController.getInstance().deleteUser(SharedPreferencesManager.getInstance().getEmailAccount(), new Callback<DeleteUser>() {

                @Override
                public void onResponse(@NonNull Call<DeleteUser> call, @NonNull Response<DeleteUser> response) {
                    communicationBus.post(new DisplayLoadingDialogEvent(false));
                    String errorFromServer = "";

                    // Deletion counts as done only for a successful HTTP response with a body
                    // whose error flag is false. The stored user data is cleared before the
                    // attachment check, so it is removed even if the fragment has left its
                    // activity.
                    if (response.isSuccessful() && response.body() != null) {

                        if (!response.body().getError()) {
                            errorFromServer = response.body().getMessage();
                            SharedPreferencesManager.getInstance().removeUserInfo(getActivity());
                            SharedPreferencesManager.getInstance().removeUserProperties();
                            if (getActivity() == null) {
                                return;
                            }
                            // Leaves the account screen first, then shows the server's message as
                            // a success toast anchored on the activity's dialog view.
                            requireActivity().onBackPressed();
                            Utils.displayCustomToast(requireActivity(), requireActivity().findViewById(R.id.customDialog), "success", requireActivity().getResources().getColor(R.color.inqWhite), errorFromServer, "", "", true);
                            return;
                        }

                    } else {
                        // Error bodies are parsed as DeleteUser, and the server message is used
                        // only when its status code is 400. Read or parse failures leave the
                        // message empty.
                        try {
                            DeleteUser deleteUser = new Gson().fromJson(response.errorBody().string(), DeleteUser.class);
                            if (deleteUser != null && deleteUser.getStatusCode() == 400) {
                                errorFromServer = deleteUser.getMessage();
                            }
                        } catch (IOException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    // Every unsuccessful outcome goes through onFailure, which shows the generic
                    // error string when the message is empty.
                    onFailure(call, new Throwable(errorFromServer));
                }

                @Override
                public void onFailure(@NonNull Call<DeleteUser> call, @NonNull Throwable t) {
                    communicationBus.post(new DisplayLoadingDialogEvent(false));
                    if (getActivity() == null) {
                        return;
                    }

                    String errorFromServer = getString(R.string.error_message_from_server);
                    if (!TextUtils.isEmpty(t.getMessage())) {
                        errorFromServer = t.getMessage();
                    }
                    Toast.makeText(requireActivity(), errorFromServer, Toast.LENGTH_SHORT).show();
                }
            });

            // The dialog closes at once while the request continues; its result arrives through
            // the callback above.
            dialog.dismiss();
        });

        binding.callCustomerService.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            callCustomerService();
            dialog.dismiss();
        });

        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void callCustomerService() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "+1555-010-0199"));
        startActivity(intent);
    }

    /**
     * Shows the log-out confirmation; the message line is hidden, so only the title and the two
     * buttons appear.
     */
    private void displayDialog(String title, String btnOk) {

        if (getActivity() == null) {
            return;
        }

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CustomDialogBinding binding = CustomDialogBinding.inflate(dialog.getLayoutInflater());
        View view = binding.getRoot();
        dialog.setContentView(view);

        binding.dialogTitle.setVisibility(View.VISIBLE);
        binding.dialogTitle.setText(title);
        binding.dialogMessage.setVisibility(View.GONE);
        binding.btnOK.setText(btnOk);
        binding.btnCancel.setVisibility(View.VISIBLE);

        binding.btnCancel.setOnClickListener(v -> {
            faEventManager.recordAccountSettings(Constants.Settings.LOGOUT_CANCEL);
            dialog.dismiss();
        });

        // Stored user and subscription data are cleared before the restore starts, so the later
        // redraw from the verification callbacks starts from logged-out flags. The loading event
        // is posted last; billing and verification callbacks hide it.
        binding.btnOK.setOnClickListener(v -> {
            SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
            sharedPreferencesManager.removeUserInfo(getActivity());
            sharedPreferencesManager.removeSubscritpionInfo();
            faEventManager.recordAccountSettings(Constants.Settings.LOGOUT);

            PhillyApplication.getInstance().setIsResetContent(true);

            handleRestorePurchase();
            dialog.dismiss();

            communicationBus.post(new DisplayLoadingDialogEvent(true));
        });

        dialog.show();
        // The attempt is recorded as soon as the dialog appears, before the user chooses.
        faEventManager.recordAccountSettings(Constants.Settings.LOGOUT_ATTEMPT);
    }

    /**
     * Example: a tap at 5000 ms is accepted; one at 5600 ms is dropped, since 600 < 1000, and
     * leaves lastClickTime at 5000; one at 6100 ms is accepted. Dropped taps do not extend the
     * window.
     */
    private boolean isFasterTap() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    @Override
    public void dismissSubscriptionDialog(boolean isSubscribed) {
        if (isSubscribed) {
            setAccountLayout();
            Utils.checkAndDisplayLinkedSubscription(getActivity(), R.id.customDialog);
        }
    }

    /**
     * Both listeners are set before startConnection so the connection and restore results reach
     * this fragment. onBillingSetupFinished then queries purchases, whose result arrives in
     * onRestorePurchaseResult.
     */
    public void handleRestorePurchase() {
        iapController = IAPController.getInstance();
        iapController.initBilling(getActivity());

        iapController.setiStartConnection(this);
        iapController.setiRestorePurchase(this);
        iapController.startConnection(false);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // If billing does not connect, nothing is restored: the host is sent to the settings
        // screen and the loading dialog is hidden.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            iapController.queryPurchases(false);

        } else {
            communicationBus.post(new OpenScreen(Constants.OPEN_SCREEN.SETTING));
            communicationBus.post(new DisplayLoadingDialogEvent(false));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only navigation is posted here; no loading-hide event is sent.
        communicationBus.post(new OpenScreen(Constants.OPEN_SCREEN.SETTING));
    }

    @Override
    public void onRestorePurchaseResult(boolean alreadyPurchased, boolean isSubExpired) {
        // A purchase found on the device is sent for verification, and the verify callbacks then
        // finish the flow.
        if (alreadyPurchased) {
            verifySubscriptionPurchase(true);

        } else {
            if (getActivity() == null) {
                return;
            }
            // The bus posts are moved to the main thread before the host changes screens and hides
            // the loading dialog.
            requireActivity().runOnUiThread(() -> {
                communicationBus.post(new OpenScreen(Constants.OPEN_SCREEN.SETTING));
                communicationBus.post(new DisplayLoadingDialogEvent(false));
            });
        }
    }

    private void verifySubscriptionPurchase(boolean isRestoredPurchases) {
        // The listener is registered before the request so the result comes back to this fragment.
        ApolloClientController.getInstance().setOnVerifyListener(this);
        ApolloClientController.getInstance().verifySubscriptionPurchase("in-app-purchase/graphql", isRestoredPurchases, false);
    }

    @Override
    public void onVerifySuccess(boolean isLinkSub, String userId) {
        if (getActivity() == null) {
            return;
        }

        // Both verification outcomes redraw from the updated stored flags and hide the loading
        // dialog on the main thread; success also records a link event when the purchase was
        // linked to an account.
        getActivity().runOnUiThread(() -> {
            if (isLinkSub) {
                FAEventManager.getInstance().recordSubscriptionLink("myaccount");
            }
            setAccountLayout();
            communicationBus.post(new DisplayLoadingDialogEvent(false));
        });
    }

    @Override
    public void onVerifyFail(boolean isExpirePurchase, boolean isLinkSub) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            setAccountLayout();
            communicationBus.post(new DisplayLoadingDialogEvent(false));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever result code LoginActivity returned, so a linked subscription is checked
        // even after a cancelled login.
        if (requestCode == 91) {
            Utils.checkAndDisplayLinkedSubscription(getActivity(), R.id.customDialog);
        }
    }
}
