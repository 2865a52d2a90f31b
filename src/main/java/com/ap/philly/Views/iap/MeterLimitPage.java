/*
 * Shows a dialog that offers a subscription or a day pass, a login link and a help sheet, and
 * labels the subscribe button as a trial when billing history shows no earlier purchase. The
 * billing history comes from the shared IAPController, either straight away or after its
 * connection finishes. A restore runs IAPController.queryPurchases, then ApolloClientController
 * verification, then opens a SubscriptionDialog success page. Every way out reports to the
 * IClickCloseDialog listener whether the user ended up subscribed. isFirstPurchase, isMeterShowing
 * and offerLocation are saved across recreation, and the billing callbacks are registered in
 * onCreate, before onViewCreated starts the billing work.
 */
package com.ap.philly.Views.iap;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.IAPController;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.UserInteractionInterceptor;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.sendfeedback.SendFeedbackDialog;
import com.ap.philly.databinding.CustomDialogBinding;
import com.ap.philly.databinding.MeterLimitLayoutBinding;
import com.chartbeat.ChartBeatTracker;

import java.util.List;

/**
 * This class registers itself as a listener on shared singletons, so billing and verification
 * callbacks can arrive off the main thread. That is why those handlers check the activity and move
 * their work onto runOnUiThread.
 */
public class MeterLimitPage extends DialogFragment implements View.OnClickListener,
        IAPController.iStartConnection,
        IAPController.iQueryPurchaseHistoryAsync,
        IAPController.iRestorePurchase,
        SubscriptionDialog.OnDialogDismissListener,
        NeedHelpDialogBottom.OnRestorePurchaseListener,
        NeedHelpDialogBottom.OnOpenScreen,
        ApolloClientController.OnVerifyListener,
        IAPController.iError{
    private IAPController iapController;
    public static final String TAG = "MeterLimitPage";
    /**
     * Starts true, so the button shows the trial label unless a successful, non-empty purchase
     * history says otherwise.
     */
    private boolean isFirstPurchase = true;
    private MeterLimitLayoutBinding binding;
    private IClickCloseDialog iClickCloseDialog;
    private String offerLocation;
    /**
     * Set to false while a SubscriptionDialog opened from this page is in front, and set back to
     * true when that dialog closes without a subscription. It controls whether onResume and
     * onPause start and pause ChartBeat tracking.
     */
    private boolean isMeterShowing = true;
    public String getOfferLocation() {
        return offerLocation;
    }

    public void setOfferLocation(String offerLocation) {
        this.offerLocation = offerLocation;
    }

    public void setiClickCloseDialog(IClickCloseDialog iClickCloseDialog){
        this.iClickCloseDialog = iClickCloseDialog;
    }

    /**
     * onViewCreated reads these keys back, and when they are present it skips the billing query
     * and rebuilds the button label from the saved flag.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_meter_showing",isMeterShowing);
        outState.putBoolean("is_first_purchase",isFirstPurchase);
        outState.putString("offer_location", offerLocation);
    }

    /**
     * Ignores the given tag and always adds under TAG. It commits with state loss allowed, so
     * calling it after the host has saved state does not throw, but the dialog can then be lost on
     * recreation.
     */
    @Override
    public void show(final FragmentManager fragmentManager, final String str) {
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DisplayMetrics displayGetMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayGetMetrics);
        // This is the width in density-independent pixels. For example, 1080 px at density 3.0
        // gives 360, which is below 600 and picks the full-screen style, while wider screens get
        // the transparent theme.
        float xInches= displayGetMetrics.widthPixels/displayGetMetrics.density;
        if (xInches <600) {
            setStyle(DialogFragment.STYLE_NORMAL,R.style.FullScreenDialogStyle);
        }else{
            setStyle(DialogFragment.STYLE_NORMAL,R.style.AppTheme_Transparent);
        }
        // The listeners are set here so the callbacks from onViewCreated's connection or query
        // reach this page. The restore listener is set later, in restorePurchase.
        iapController = IAPController.getInstance();
        iapController.initBilling(getActivity());
        iapController.setiStartConnection(this);
        iapController.setiError(this);
        iapController.setiQueryPurchaseHistoryAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeterLimitLayoutBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is ignored while the loading indicator shows, so a restore or verification cannot
        // be left halfway. Otherwise the listener is told false and the dialog closes without
        // going through onCancel.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                if(binding.loadingIndicator.getVisibility() == View.VISIBLE){
                    return;
                }
                if (iClickCloseDialog != null) {
                    iClickCloseDialog.closeDialog(false);
                }
                dismissAllowingStateLoss();
            }
        };
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnExit.setOnClickListener(this);
        binding.subscribeButton.setOnClickListener(this);
        binding.dayPassButton.setOnClickListener(this);
        if(FeatureFlagService.getInstance().getABDayPassEnable("iaplimit")){
            binding.dayPassButton.setVisibility(View.VISIBLE);
        }
        binding.needHelpButton.setOnClickListener(this);
        // On recreation the label comes from saved state. On a fresh start a billing round trip
        // decides it, and queryPurchaseHistoryAsync then hides the loader.
        if (savedInstanceState != null) {
            isMeterShowing = savedInstanceState.getBoolean("is_meter_showing");
            isFirstPurchase = savedInstanceState.getBoolean("is_first_purchase");
            offerLocation = savedInstanceState.getString("offer_location");
            setTitleButton(isFirstPurchase);
        } else {
            // A ready client is queried at once. Otherwise startConnection reports to
            // onBillingSetupFinished, which runs the same query on success.
            if(iapController.getmBillingClient().isReady()){
                iapController.queryPurchaseHistoryAsync();
            }else{
                iapController.startConnection(false);
            }

        }
    }

    /** Set title and description of the page based on the linked user.
     *
     */
    private void setTitleAndDescription() {
        boolean isLoggedIn = Utils.isLogin();
        if (isLoggedIn) {
            binding.emailLayout.setVisibility(View.VISIBLE);
            String email = SharedPreferencesManager.getInstance().getEmailAccount() + ",";
            int atSign = email.indexOf("@");
            binding.emailPrefix.setText(email.substring(0, atSign));
            binding.emailSuffix.setText(email.substring(atSign));
        } else {
            binding.emailLayout.setVisibility(View.GONE);
        }
        String title = getResources().getString(R.string.meter_page_title);
        binding.timeTv.setText(title);
        String desription = getResources().getString(isLoggedIn ? R.string.meter_page_des_logged_in : R.string.meter_page_des_not_logged_in);
        SpannableString spannableString = new SpannableString(desription);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openLoginScreen();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // The link is grey for logged-in users and blue otherwise, always underlined.
                ds.setColor(isLoggedIn ? getResources().getColor(R.color.inqPairGrey):getResources().getColor(R.color.inqPairBlue));
            }
        };
        // The span uses fixed character offsets into the string resources, so the logged-in text
        // must be at least 52 characters long and the other at least 54.
        if(isLoggedIn){
            spannableString.setSpan(clickableSpan, 21, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannableString.setSpan(clickableSpan, 21, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.priceTv.setText(spannableString);
        binding.priceTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.priceTv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Any non-OK setup result is handled like a disconnection: an error toast, then dismissal.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            iapController.queryPurchaseHistoryAsync();
        } else {
            onBillingServiceDisconnected();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.iap_error_message), Toast.LENGTH_LONG).show();
        }
        dismissAllowingStateLoss();
    }

    /**
     * When the response code is not OK or the list is null or empty, isFirstPurchase keeps its
     * current value. The label is still set, and the loader is still hidden.
     */
    @Override
    public void queryPurchaseHistoryAsync(int responseCode, List<PurchaseHistoryRecord> records) {
        if (getActivity() == null) {
            return;
        }
        requireActivity().runOnUiThread(()->{
            if (responseCode == BillingClient.BillingResponseCode.OK && records != null && records.size() > 0) {
                isFirstPurchase = iapController.isFirstPurchase(records);
            }
            setTitleButton(isFirstPurchase);
        });
    }

    //// SUBCRIPTION DIALOG ////
    @Override
    public void dismissSubscriptionDialog(boolean isSubcribed) {
        // After a subscription, the listener gets true and the page closes. Otherwise tracking is
        // turned back on and onResume is called directly, which restarts tracking, refreshes the
        // text and rechecks subscriber status.
        if(isSubcribed){
            if (iClickCloseDialog != null){
                iClickCloseDialog.closeDialog(isSubcribed);
            }
            dismissAllowingStateLoss();
        }else{
            isMeterShowing = true;
            onResume();
        }
    }

    //// NEED HELP DIALOG ////
    @Override
    public void restorePurchase() {
        // Content is hidden behind the loader until onRestorePurchaseResult, and later the verify
        // callbacks, restore it.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.INVISIBLE);
        iapController.setiRestorePurchase(this);
        iapController.queryPurchases(false);
        FAEventManager.getInstance().recordRestorePurchase("iaplimit");
    }

    @Override
    public void openLoginScreen() {
        final Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("from_meter_limit",true);
        // Request code 91 is matched in onActivityResult, which closes the page if the user is now
        // a subscriber.
        startActivityForResult(intent,91);
    }

    @Override
    public void openSendFeedBackScreen() {
        String prefix;
        // The feedback prefix depends on the stored subscriber flag at the time of the tap.
        if(!SharedPreferencesManager.getInstance().isSubscriber()){
            prefix = "Article Limit Not Subscriber";
        }else{
            prefix = "Article limit issue";
        }
        SendFeedbackDialog dialog = new SendFeedbackDialog();
        dialog.setData("APPTEAM",
                "Article limit",
                prefix,
                getString(R.string.place_holder_article_limit));
        dialog.show(getActivity().getSupportFragmentManager(),SendFeedbackDialog.TAG);
    }

    /**
     * Returns early when detached, because getResources needs an attached fragment. Otherwise it
     * ends the loading state and shows the content.
     */
    private void setTitleButton(boolean isFirstPurchase) {
        if(getActivity() == null){
            return;
        }
        String start_trial = getResources().getString(R.string.iap_title_button_start_trial);
        String start = getResources().getString(R.string.iap_title_button_start);
        binding.subscribeButton.setText(isFirstPurchase ? start_trial : start);
        hideProgressBar();
        showContainerLayout();
    }

    private void hideProgressBar() {
        binding.loadingIndicator.setVisibility(View.GONE);
    }

    private void showContainerLayout() {
        binding.containerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog there is no window to size or wrap.
        if (getDialog() == null) {
            return;
        }
        updateDialogSize();

        new UserInteractionInterceptor().wrapWindowCallback(getDialog().getWindow(), getActivity());
    }
    @Override
    public void onResume() {
        super.onResume();
        // This also runs when dismissSubscriptionDialog calls it directly, not only from the
        // lifecycle.
        if (isMeterShowing){
            ChartBeatTracker.getInstance().trackView(getActivity(), "iaplimit");
        }
        setTitleAndDescription();
        // Checked on every resume, so a subscription completed elsewhere closes the page and
        // reports true.
        if (SharedPreferencesManager.getInstance().isSubscriber()){
            if (iClickCloseDialog != null){
                iClickCloseDialog.closeDialog(true);
            }
            dismissAllowingStateLoss();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (isMeterShowing) {
            ChartBeatTracker.getInstance().pauseTracker();
        }
    }
    public void updateDialogSize(){
        // A dimension of 0 means full screen in both directions. Any other value fixes the width
        // and lets the height wrap, so 400 px gives a 400-px-wide window as tall as its content.
        int width = getResources().getDimensionPixelOffset(R.dimen.subscrition_dialog_w);
        int height;
        if (width == 0){
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        getDialog().getWindow().setLayout(width, height);
    }


    @Override
    public void onClick(final View v) {
        // Taps that Utils.isFasterTap rejects are ignored, so one button cannot open two dialogs.
        if (Utils.isFasterTap()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_exit:
                if (iClickCloseDialog != null) {
                    iClickCloseDialog.closeDialog(false);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.subscribeButton:
            case R.id.dayPassButton:
                // Tracking is paused before the subscription dialog opens, and
                // dismissSubscriptionDialog turns it back on if the user does not subscribe.
                isMeterShowing = false;
                ChartBeatTracker.getInstance().pauseTracker();
                final SubscriptionDialog subscriptionDialog = new SubscriptionDialog();
                // The flag is reset to false first, so the subscribe button always opens the
                // regular plan. Only the day-pass button takes the feature flag's value.
                subscriptionDialog.setDayPass(false);
                if(v.getId() == R.id.dayPassButton){
                    subscriptionDialog.setDayPass(FeatureFlagService.getInstance().getABDayPassEnable("iaplimit"));
                }
                // A null or empty offerLocation is passed on as "modal".
                subscriptionDialog.show(getFragmentManager(), "SubscriptionActivity", TextUtils.isEmpty(offerLocation) ? "modal" : offerLocation);
                subscriptionDialog.setDialogDismissListener(this);
                break;
            case R.id.needHelpButton:
                showNeedHelpDialog();
                break;
        }
    }

    private void showNeedHelpDialog() {
        // The help sheet is shown on the child fragment manager, so it needs an attached fragment.
        if(getActivity() == null || !isAdded() ){
            return;
        }
        final NeedHelpDialogBottom needHelpDialogBottom = new NeedHelpDialogBottom();
        needHelpDialogBottom.setRestorePurchaseLayout(this);
        needHelpDialogBottom.setOnOpenScreen(this);
        needHelpDialogBottom.show(getChildFragmentManager(),NeedHelpDialogBottom.TAG);
    }

    @Override
    public void handleError(int index) {
        // Index 1 is ignored. Any other index hides the loader and closes the page on the main
        // thread.
        if(index == 1){
            return;
        }
        if (getActivity() == null) {
            return;
        }
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressBar();
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChartBeatTracker.getInstance().stopTrackingView("iaplimit");
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reports false when the dialog is cancelled other than by the overridden back press, for
        // example by a tap outside.
        super.onCancel(dialog);
        if (iClickCloseDialog != null) {
            iClickCloseDialog.closeDialog(false);
        }
    }

    /**
     * The argument is true only when the page closes because the user is, or has just become, a
     * subscriber.
     */
    public interface IClickCloseDialog{
        void closeDialog(boolean isSubscriber);
    }
    @Override
    public void onRestorePurchaseResult(boolean isSubcribe, boolean isPending) {
        // A found subscription goes to server verification with the loader still showing.
        // Otherwise the content comes back with a message that distinguishes a pending purchase
        // from no subscription found.
        if(isSubcribe){
            verifySubscriptionPurchase(true);
        } else{
            if (getActivity() == null) {
                return;
            }
            requireActivity().runOnUiThread(()->{
                hideProgressBar();
                showContainerLayout();
                String errorMessage;
                if(isPending){
                    errorMessage = getString(R.string.iap_error_purchase_not_completed);
                }else{
                    errorMessage = getString(R.string.iap_error_unable_find_subscription);
                }
                displayDialog("", errorMessage, "OK");
            });
        }
    }
    private void verifySubscriptionPurchase(boolean restore) {
        ApolloClientController.getInstance().setOnVerifyListener(this);
        // The endpoint string and both flags are passed through unchanged. The result arrives in
        // onVerifySuccess or onVerifyFail.
        ApolloClientController.getInstance().verifySubscriptionPurchase("in-app-purchase/graphql", restore, false);
    }

    @Override
    public void onVerifySuccess(boolean linkSuccess, String email) {
        // Like onVerifyFail, nothing is done if the activity is gone when verification returns.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(()->{
            // The link event is recorded only when linkSuccess is true, but the success page opens
            // either way.
            if (linkSuccess) {
                FAEventManager.getInstance().recordSubscriptionLink("iaplimit");
            }
            displayPaymentSuccessPage(Utils.isLogin());
        });
    }

    @Override
    public void onVerifyFail(boolean isError, boolean isAppleActivatePurchase) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(()->{
            // Only an error shows the retry-later dialog. A failure without an error still opens
            // the success page.
            if (isError) {
                showContainerLayout();
                hideProgressBar();
                displayDialog("", getString(R.string.iap_error_unable_restore_this_time), "OK");
            } else {
                displayPaymentSuccessPage(Utils.isLogin());
            }
        });
    }
    private void displayPaymentSuccessPage(boolean isLoggedInUser) {
        hideProgressBar();
        showContainerLayout();
        SubscriptionDialog subscriptionDialog = new SubscriptionDialog();
        subscriptionDialog.setDialogDismissListener(this);
        Bundle bundle = new Bundle();
        // Logged-in users get page 3 and everyone else gets page 2. This page is the dismiss
        // listener, so closing the success page goes through dismissSubscriptionDialog.
        if (isLoggedInUser) {
            bundle.putInt("page_to_open", 3);
        } else {
            bundle.putInt("page_to_open", 2);
        }
        subscriptionDialog.setArguments(bundle);
        subscriptionDialog.show(getFragmentManager(), "SubscriptionActivity", "modal");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 5, an "update" extra of true closes the page. Code 91 is the login screen
        // opened by openLoginScreen.
        switch (requestCode ){
            case 5:
                if (data != null && data.getExtras().getBoolean("update", false)) {
                    dismissAllowingStateLoss();
                }
                break;
            case 91:
                if (SharedPreferencesManager.getInstance().isSubscriber()){
                    if (iClickCloseDialog != null){
                        iClickCloseDialog.closeDialog(true);
                    }
                    dismissAllowingStateLoss();
                }
                break;
        }
    }
    /**
     * The dialog cannot be cancelled, so only the button closes it. The title is filled only when
     * it is non-empty, and every caller here passes "".
     */
    protected void displayDialog(String title, String message, String button) {
        final Dialog mDialog = new Dialog(getContext());
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final CustomDialogBinding binding = CustomDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(binding.getRoot());
        if(!TextUtils.isEmpty(title)){
            binding.dialogTitle.setVisibility(View.VISIBLE);
            binding.dialogTitle.setText(title);
        }
        binding.dialogMessage.setText(message);
        binding.btnOK.setText(button);
        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
