/*
 * Shows an in-app purchase offer for either a subscription or a one-time day pass, runs the Play
 * Billing purchase through the shared IAPController singleton, and then shows one of two success
 * pages. Startup runs as a chain of callbacks: connection setup, then purchase history, then
 * product details, then the filled-in offer. After a purchase, acknowledgement marks the user as a
 * subscriber and asks ApolloClientController to verify it on the server; login state then picks
 * the success page. Three page flags record which page is showing, survive recreation, and drive
 * both onResume and analytics view tracking. Callback UI work is posted through runOnUiThread,
 * after checking that an activity is still attached.
 */
package com.ap.philly.Views.iap;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.IAPController;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.UserInteractionInterceptor;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.Views.CustomTypefaceSpan;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.sendfeedback.SendFeedbackDialog;
import com.ap.philly.databinding.CustomDialogBinding;
import com.ap.philly.databinding.SubscribeOfferPageBinding;
import com.chartbeat.ChartBeatTracker;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Implements every IAPController callback so one instance receives the whole billing chain, plus
 * the NeedHelpDialogBottom listeners for restore and navigation requests from the help sheet.
 */
public class SubscriptionDialog extends DialogFragment implements View.OnClickListener, IAPController.iStartConnection,
        IAPController.iQueryPurchaseHistoryAsync, IAPController.iQuerySkuDetails, IAPController.iAcknowledgePurchase,
        IAPController.iError, IAPController.iPurchaseUpdated, IAPController.iRestorePurchase, ApolloClientController.OnVerifyListener
        , NeedHelpDialogBottom.OnRestorePurchaseListener, NeedHelpDialogBottom.OnOpenScreen
{

    public static final String TAG = "SubscriptionActivity";
    private SubscribeOfferPageBinding binding;
    private IAPController iapController;
    /**
     * Null until onQueryProductDetails delivers a non-empty list; element 0 is the only product
     * shown, bought and reported in analytics.
     */
    private List<ProductDetails> productDetails;
    /**
     * Comes from the controller's reading of purchase history; it picks between trial and regular
     * wording and shifts the link offsets in setTermAndPrivacyTv.
     */
    private boolean isFirstPurchase;
    /**
     * Page values for the PAGE_TO_OPEN argument; when the argument is missing, onViewCreated falls
     * back to 1, the offer page.
     */
    public static final int SUBSCRIBE_OFFER = 1;
    public static final int PAYMENT_SUCCESS_UNAUTHED = 2;
    public static final int PAYMENT_SUCCESS_AUTHED = 3;
    public static final String PAGE_TO_OPEN = "page_to_open";
    /**
     * Bundle keys used by onSaveInstanceState and read back in onViewCreated.
     */
    private final static String SUBSCRIBE_OFFER_STATE = "subscribe_offer_state";
    private final static String PAYMENT_OFFER_AUTHED_STATE = "payment_offer_authed_state";
    private final static String PAYMENT_OFFER_UNAUTHED_STATE = "payment_offer_unauthed_state";
    private final static String OFFER_LOCATION_STATE = "offer_location_state";
    private final static String IS_FIRST_PURCHASE = "is_first_purchase";
    private final static String IS_DAY_PASS = "is_day_pass";
    /**
     * Set by show(FragmentManager, String, String) and reported with the subscription view event
     * once products load.
     */
    private String offerLocation;
    /**
     * Page flags: each show method renders only when its own flag is set, and then clears the
     * other two. Because onResume calls all three, the flags alone decide which page appears after
     * resume.
     */
    private boolean isInSubscribeOffer = true;
    private boolean isInPaymentSuccessAuthed = false;
    private boolean isInPaymentSuccessUnAuthed = true;
    /**
     * Last purchase passed to purchaseUpdated, later sent with the ecommerce analytics event once
     * verification completes.
     */
    private Purchase purchases;
    /**
     * Selects the one-time product over the subscription; it is passed to startConnection and
     * switches every piece of offer wording.
     */
    private boolean isDayPass = false;

    @Override
    public void restorePurchase() {
        // Help-sheet restore request; IAPController reports the outcome through
        // onRestorePurchaseResult.
        FAEventManager.getInstance().recordRestorePurchase("iapoffer");
        iapController.queryPurchases(false);
    }

    //region OnDialogDismissListener
    public interface OnDialogDismissListener
    {
        /**
         * false when the user leaves from the offer page (back, exit button, no products); true
         * when leaving after a success page (back, get reading, not now).
         */
        void dismissSubscriptionDialog(boolean fromBack);
    }

    public void setDialogDismissListener(OnDialogDismissListener dialogDismissListener) {
        this.dismissListener = dialogDismissListener;
    }

    /**
     * May stay null; every call site checks it before notifying.
     */
    private OnDialogDismissListener dismissListener;
    //endregion

    public boolean isFirstPurchase() {
        return isFirstPurchase;
    }
    public void setFirstPurchase(boolean firstPurchase) {
        isFirstPurchase = firstPurchase;
    }
    public boolean isDayPass() { return isDayPass; }
    public void setDayPass(boolean dayPass) { isDayPass = dayPass; }

    //region Override methods.

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page flags, location, first-purchase flag and day-pass flag are saved; product
        // details are not, so after recreation the offer page reloads them through a new
        // connection.
        outState.putBoolean(SUBSCRIBE_OFFER_STATE,isInSubscribeOffer);
        outState.putBoolean(PAYMENT_OFFER_AUTHED_STATE, isInPaymentSuccessAuthed);
        outState.putBoolean(PAYMENT_OFFER_UNAUTHED_STATE, isInPaymentSuccessUnAuthed);
        outState.putString(OFFER_LOCATION_STATE, offerLocation);
        outState.putBoolean(IS_FIRST_PURCHASE, isFirstPurchase);
        outState.putBoolean(IS_DAY_PASS, isDayPass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set fullscreen dialog for mobile and normal dialog for tablet.
        DisplayMetrics metrics = new DisplayMetrics();
        // Picks the style from screen width in dp, e.g. 1080 px at density 3.0 gives 360 dp, so
        // full screen; 1600 px at density 2.0 gives 800 dp, so the transparent dialog theme.
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        float density = metrics.density;
        int dpWidth = (int) (metrics.widthPixels / density);
        if (dpWidth < 600) {
            setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.AppTheme_Transparent);
        }

        // The controller is a singleton, so registering here replaces any earlier listener. This
        // must run before onViewCreated calls startConnection, or the setup result would reach the
        // old listener.
        iapController = IAPController.getInstance();
        iapController.initBilling(getActivity());
        iapController.setiStartConnection(this);
        iapController.setiQueryPurchaseHistoryAsync(this);
        iapController.setiQuerySkuDetails(this);
        iapController.setiAcknowledgePurchase(this);
        iapController.setiError(this);
        iapController.setiPurchaseUpdated(this);
        iapController.setiRestorePurchase(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Custom Dialog subclass so back presses can be intercepted and reported to the dismiss
        // listener.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back is ignored while the loading indicator is visible, so a purchase or
                // verification in progress can't be abandoned; the current page decides the
                // fromBack value passed on.
                if (binding.viewSubscribeOffer.loadingIndicator.getVisibility() != View.VISIBLE) {
                    dismissAllowingStateLoss();
                    if (dismissListener != null) {
                        if (isInSubscribeOffer) {
                            dismissListener.dismissSubscriptionDialog(false);
                        } else {
                            dismissListener.dismissSubscriptionDialog(true);
                        }

                    }
                }

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SubscribeOfferPageBinding.inflate(getLayoutInflater(), container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Saved flags overwrite the field defaults before the page switch below sets one flag
            // again; a missing key falls back to the offer page.
            isInSubscribeOffer = savedInstanceState.getBoolean(SUBSCRIBE_OFFER_STATE, true);
            isInPaymentSuccessAuthed = savedInstanceState.getBoolean(PAYMENT_OFFER_AUTHED_STATE, false);
            isInPaymentSuccessUnAuthed = savedInstanceState.getBoolean(PAYMENT_OFFER_UNAUTHED_STATE, false);
            offerLocation = savedInstanceState.getString(OFFER_LOCATION_STATE, "");
            isFirstPurchase = savedInstanceState.getBoolean(IS_FIRST_PURCHASE,false);
        }

        // Without arguments, or without the key, the offer page (1) opens.
        int pageToOpen = getArguments() != null && getArguments().containsKey(PAGE_TO_OPEN) ? getArguments().getInt(PAGE_TO_OPEN) : 1;

        binding.viewSubscribeOffer.startYourTrialBtn.setOnClickListener(this);
        binding.viewSubscribeOffer.btnExit.setOnClickListener(this);
        binding.viewSubscribeOffer.restorePurchase.setOnClickListener(this);
        binding.viewPaymentSuccessAuthed.getReadingBtn.setOnClickListener(this);
        binding.viewPaymentSuccessUnauthed.getStartedBtn.setOnClickListener(this);
        // Appends " button" to the label so screen readers announce the control type.
        binding.viewPaymentSuccessUnauthed.notNowBtn.setContentDescription(getResources().getString(R.string.iap_not_now_button) + " button");
        binding.viewPaymentSuccessUnauthed.notNowBtn.setOnClickListener(this);

        // Only the offer page needs product data; success pages skip billing. startConnection
        // reports back through onBillingSetupFinished.
        if (pageToOpen==SUBSCRIBE_OFFER) {
            iapController.startConnection(isDayPass());
        }

        // An unrecognised page value shows nothing here, but onResume still renders whatever the
        // saved flags select.
        switch (pageToOpen) {
            case PAYMENT_SUCCESS_UNAUTHED:
                isInPaymentSuccessUnAuthed = true;
                showLinkAccount();
                break;
            case PAYMENT_SUCCESS_AUTHED:
                isInPaymentSuccessAuthed = true;
                showShowConfirmation();
                break;
            case SUBSCRIBE_OFFER:
                isInSubscribeOffer = true;
                showOffer();
                break;
        }
    }
    //endregion

    private void setDataDialog() {
        // Product results can arrive after the fragment has detached; in that case nothing is
        // touched.
        if(getActivity() == null)
            return;
        // Only the first product is used; an empty list closes the dialog as if the user left from
        // the offer page.
        if (productDetails.size()>0) {

            ProductDetails productDetail = productDetails.get(0);
            // The same formatted price string feeds every text below, so the length-based offsets
            // in setPrice and setTermAndPrivacyTv match the text actually shown.
            String price = iapController.getPrice(productDetail);
            setDescription(price);
            setPrice(price);
            setTitleButton();
            setTermAndPrivacyTv(price);
            hideProgressBar();
            showContainerLayout();
            FAEventManager.getInstance().recordSubscriptionView(offerLocation, productDetail.getProductId(), "iapoffer");

        } else {
            dismissAllowingStateLoss();
            if(dismissListener !=null)
                dismissListener.dismissSubscriptionDialog(false);
        }
    }

    /**
     * Day pass uses fixed wording with the price in the description; a subscription picks trial or
     * regular wording from isFirstPurchase and puts the price in the second description.
     */
    private void setDescription(String price) {
        if (isDayPass()) {
            binding.viewSubscribeOffer.headerTv.setText(getResources().getString(R.string.iap_header_one_time_payment));
            binding.viewSubscribeOffer.descTv.setText(getResources().getString(R.string.iap_desc2_day_pass,price));
            binding.viewSubscribeOffer.desc2Tv.setText(getResources().getString(R.string.iap_desc_day_pass));
        } else {
            binding.viewSubscribeOffer.descTv.setText(isFirstPurchase() ? getResources().getString(R.string.iap_desc2_offer_trial_first_purchase) : getResources().getString(R.string.iap_desc2_offer_trial_not_first_purchase));
            binding.viewSubscribeOffer.desc2Tv.setText(getResources().getString(R.string.iap_desc_offer_trial,price));
            binding.viewSubscribeOffer.headerTv.setText(isFirstPurchase() ? getResources().getString(R.string.iap_header_limited_time) : getResources().getString(R.string.iap_header_keep_reading));
        }
    }

    private void setPrice(String price) {
        if (isDayPass()) {
            // The second argument is the split index between the two spans. With price "$4.99"
            // (length 5) the index is 18 for the day pass and 14 for a subscription. The added
            // constants fit the wording around the price in those format strings, so editing a
            // string means updating its constant.
            setPriceText(getString(R.string.iap_price_day_pass, price), price.length() + 13);
        } else {
            setPriceText(isFirstPurchase() ? getString(R.string.iap_price_trial, price) : getString(R.string.iap_price, price), price.length() + 9);
        }
    }

    /**
     * Both spans use the same font and size and differ only in the trailing true argument given to
     * the first. An index past the text length makes setSpan throw IndexOutOfBoundsException.
     */
    private void setPriceText(String text, int index) {
        Typeface myPrice = ResourcesCompat.getFont(getContext(), R.font.grot10_medium);
        Typeface myTypeface = ResourcesCompat.getFont(getContext(), R.font.grot10_medium);
        CustomTypefaceSpan myTypefaceSpan = new CustomTypefaceSpan("", myPrice, -1, Utils.convertSpToPx(13.0F, getContext()), true);
        CustomTypefaceSpan myTypefaceSpan1 = new CustomTypefaceSpan("", myTypeface, -1, Utils.convertSpToPx(13.0F, getContext()));
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join that span.
        spanTxt.setSpan(myTypefaceSpan, 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanTxt.setSpan(myTypefaceSpan1, index, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.viewSubscribeOffer.priceTv.setText(spanTxt);
    }

    private void setTitleButton() {
        if (isDayPass()) {
            binding.viewSubscribeOffer.startYourTrialBtn.setText(getResources().getString(R.string.iap_title_button_day_pass));
        } else {
            binding.viewSubscribeOffer.startYourTrialBtn.setText(isFirstPurchase() ? getResources().getString(R.string.iap_title_button_offer_trial) : getResources().getString(R.string.iap_title_button_offer));
        }
    }

    /**
     * Link spans use hard-coded character ranges inside the chosen string. The day-pass string has
     * no price, so its ranges are fixed. Subscription ranges shift by the price length, and by 13
     * more for the trial string. Example with "$9.99" (length 5): regular terms span 178 to 194
     * and privacy 199 to 213; trial terms 191 to 207 and privacy 212 to 226.
     */
    private void setTermAndPrivacyTv(String price) {
        int leading1 ,trailing1, leading2,trailing2;
        String terms ;
        if (isDayPass()) {
            terms = getResources().getString(R.string.iap_term_privacy_day_pass);
            leading1 = 74;
            trailing1 = 90;
            leading2 = 95;
            trailing2 = 109;
        } else {
            terms = getResources().getString(isFirstPurchase() ? R.string.iap_term_privacy_trial : R.string.iap_term_privacy, price);
            int length = price.length();
            leading1 = isFirstPurchase() ? 173 + length + 13 : 173 + length;
            trailing1 = isFirstPurchase() ? 189 + length + 13 : 189 + length;
            leading2 = isFirstPurchase() ? 194 + length + 13 : 194 + length;
            trailing2 = isFirstPurchase() ? 208 + length + 13 : 208 + length;
        }
        Typeface mMedium = ResourcesCompat.getFont(getContext(), R.font.grot10_medium);
        SpannableString ss = new SpannableString(terms);
        // First span opens the terms page and second the privacy page, both in the in-app web view
        // through myClickableSpan, styled medium weight in dim gray.
        myClickableSpan clickableSpan1 = new myClickableSpan("https://www.inquirer.com/about/terms_and_conditions", mMedium, getResources().getColor(R.color.dim_gray));
        ss.setSpan(clickableSpan1, leading1, trailing1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myClickableSpan clickableSpan2 = new myClickableSpan("https://www.inquirer.com/privacy-policy", mMedium, getResources().getColor(R.color.dim_gray));
        ss.setSpan(clickableSpan2, leading2, trailing2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.viewSubscribeOffer.termAndPrivacyTv.setText(ss, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView never sends taps to ClickableSpan.onClick.
        binding.viewSubscribeOffer.termAndPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.viewSubscribeOffer.termAndPrivacyTv.setGravity(Gravity.CENTER_HORIZONTAL |
                Gravity.BOTTOM);
    }

    /**
     * Also called by both success pages, so a spinner left from a purchase is hidden when a
     * success page appears.
     */
    private void hideProgressBar() {
        binding.viewSubscribeOffer.loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Reveals the offer body and the restore link only after product text is filled in;
     * purchaseUpdated makes them invisible again.
     */
    private void showContainerLayout() {
        binding.viewSubscribeOffer.containerLayout.setVisibility(View.VISIBLE);
        binding.viewSubscribeOffer.restorePurchase.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment isn't shown as a dialog, and then there is no
        // window to size or wrap.
        if (getDialog() == null)
            return;
        updateDialogSize();
        // Wraps the dialog's own window callback, which is separate from the activity's, so
        // touches inside the dialog also reach the interceptor.
        new UserInteractionInterceptor().wrapWindowCallback(getDialog().getWindow(), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-applies the page flags and restarts view tracking, pairing with
        // pauseTracker in onPause.
        showOffer();
        showShowConfirmation();
        showLinkAccount();
    }

    private void showOffer() {
        if(isInSubscribeOffer) {
            binding.viewSubscribeOffer.subscribeOfferLayout.setVisibility(View.VISIBLE);
            binding.viewPaymentSuccessAuthed.paymentSuccessAuthedLayout.setVisibility(View.GONE);
            binding.viewPaymentSuccessUnauthed.paymentSuccessUnauthedLayout.setVisibility(View.GONE);
            ChartBeatTracker.getInstance().trackView(getActivity(), "iapoffer");
            isInPaymentSuccessUnAuthed = false;
            isInPaymentSuccessAuthed = false;
        }
    }

    private void showLinkAccount() {
        if(isInPaymentSuccessUnAuthed) {
            hideProgressBar();
            binding.viewSubscribeOffer.subscribeOfferLayout.setVisibility(View.GONE);
            binding.viewPaymentSuccessAuthed.paymentSuccessAuthedLayout.setVisibility(View.GONE);
            binding.viewPaymentSuccessUnauthed.paymentSuccessUnauthedLayout.setVisibility(View.VISIBLE);
            ChartBeatTracker.getInstance().trackView(getActivity(), "iaplink");
            isInSubscribeOffer = false;
            isInPaymentSuccessAuthed = false;
            // A stored day pass replaces the title and hides the expiry line. Otherwise a
            // non-empty stored expiry is parsed as a long before formatting; a non-numeric value
            // would throw NumberFormatException. An empty value leaves the expiry line unchanged.
            if (SharedPreferencesManager.getInstance().isInAppProduct()) {
                binding.viewPaymentSuccessUnauthed.paymentSuccessTitle.setText(getString(R.string.iap_payment_success_unauthed_day_pass));
                binding.viewPaymentSuccessUnauthed.successUnauthedExpireDate.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getSubscriptionExpireDate())) {
                    String subscriptionExpireDate = Utils.convertDate(Long.parseLong(SharedPreferencesManager.getInstance().getSubscriptionExpireDate()));
                    // Returning buyers get iap_desc4 and first-time buyers iap_desc5, both
                    // formatted with the expiry date.
                    String exDate = !isFirstPurchase() ? getString(R.string.iap_desc4,subscriptionExpireDate) : getString(R.string.iap_desc5,subscriptionExpireDate);
                    binding.viewPaymentSuccessUnauthed.successUnauthedExpireDate.setText(exDate);
                    binding.viewPaymentSuccessUnauthed.successUnauthedExpireDate.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    private void showShowConfirmation() {
        if(isInPaymentSuccessAuthed) {
            hideProgressBar();
            binding.viewSubscribeOffer.subscribeOfferLayout.setVisibility(View.GONE);
            binding.viewPaymentSuccessAuthed.paymentSuccessAuthedLayout.setVisibility(View.VISIBLE);
            binding.viewPaymentSuccessUnauthed.paymentSuccessUnauthedLayout.setVisibility(View.GONE);
            ChartBeatTracker.getInstance().trackView(getActivity(), "iapconfirmation");
            isInSubscribeOffer = false;
            isInPaymentSuccessUnAuthed = false;
            // The expiry line is only written when a stored expiry exists, even though the
            // day-pass text it chooses doesn't use the date.
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getSubscriptionExpireDate())) {
                String subscriptionExpireDate = Utils.convertDate(Long.parseLong(SharedPreferencesManager.getInstance().getSubscriptionExpireDate()));
                binding.viewPaymentSuccessAuthed.successAuthedExpireDate.setText(SharedPreferencesManager.getInstance().isInAppProduct() ? getString(R.string.iap_payment_success_day_pass) : getString(R.string.iap_desc6,subscriptionExpireDate));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ChartBeatTracker.getInstance().pauseTracker();
    }

    public void updateDialogSize() {
        int dialogWidth = getResources().getDimensionPixelOffset(R.dimen.subscrition_dialog_w);
        int dialogHeight = WindowManager.LayoutParams.MATCH_PARENT;

        // No fixed width: fill the screen, otherwise wrap the height to the content
        if (dialogWidth == 0) {
            dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        // A transparent window background leaves only the layout's own drawing visible, with no
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    //region View.OnClickListener
    @Override
    public void onClick(View v) {
        // Clicks are dropped while Utils.isFasterTap reports a tap too soon after the last.
        if (Utils.isFasterTap())
            return;
        switch (v.getId()) {
            case R.id.btn_exit:
                dismissAllowingStateLoss();
                if(dismissListener !=null)
                    dismissListener.dismissSubscriptionDialog(false);
                break;
            case R.id.startYourTrialBtn:
                // Requires productDetails to be loaded; the button is only visible after
                // setDataDialog has run.
                ProductDetails productDetail = productDetails.get(0);
                FAEventManager.getInstance().recordSubscriptionAttempt(productDetail.getProductId(), "iapoffer");
                // Uses the first subscription offer's token. One-time products have no
                // subscription offer details, so the day pass sends an empty token.
                String offerToken = productDetail.getSubscriptionOfferDetails() != null && !productDetail.getSubscriptionOfferDetails().isEmpty() ? productDetail.getSubscriptionOfferDetails().get(0).getOfferToken() : "";
                ImmutableList productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetail).setOfferToken(offerToken)
                                        .build()
                        );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList).build();

                // The result returns asynchronously through purchaseUpdated on success or
                // handleError on failure.
                iapController.launchBillingFlow(getActivity(), billingFlowParams);

                break;
            case R.id.restorePurchase:
                showNeedHelpDialog();
                break;
            case R.id.getStartedBtn:
                ChartBeatTracker.getInstance().pauseTracker();
                // false opens login in sign-up mode, not marked as coming from the offer page.
                openLoginScreen(false);
                break;
            case R.id.getReadingBtn:
            // Both buttons close a success page, so the listener is told true.
            case R.id.notNowBtn:
                dismissAllowingStateLoss();
                if(dismissListener !=null)
                    dismissListener.dismissSubscriptionDialog(true);
                break;
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A null result is treated as success; any other non-OK code is handled like a disconnect.
        if (billingResult == null || billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            iapController.queryPurchaseHistoryAsync();
        } else {
            onBillingServiceDisconnected();
        }
    }

    @Override
    public void purchaseUpdated(Purchase purchases) {
        if(getActivity() == null)
            return;
        // Stored for the analytics event after verification. The spinner shown next also blocks
        // back presses until acknowledgement and verification finish.
        this.purchases = purchases;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(binding.viewSubscribeOffer.loadingIndicator!=null)
                    binding.viewSubscribeOffer.loadingIndicator.setVisibility(View.VISIBLE);
                binding.viewSubscribeOffer.containerLayout.setVisibility(View.INVISIBLE);
                binding.viewSubscribeOffer.restorePurchase.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Dismisses, then shows the generic billing error only if still attached, since getString
        // needs a host.
        dismissAllowingStateLoss();
        if (getActivity() != null)
            Toast.makeText(getActivity(), getString(R.string.iap_error_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onQueryProductDetails(boolean isFirstPurchase,BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        if(getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            // The list and first-purchase flag are stored before setDataDialog reads both; a
            // failed or empty result closes the dialog with an error toast.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                productDetails = skuDetailsList;
                setFirstPurchase(isFirstPurchase);
                setDataDialog();
            } else {
                dismissAllowingStateLoss();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getString(R.string.iap_error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void queryPurchaseHistoryAsync(int responseCode, List<PurchaseHistoryRecord> purchasesList) {
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Purchase history decides whether this counts as a first purchase; the flag travels
            // through querySkuDetails and returns in onQueryProductDetails.
            iapController.querySkuDetails(iapController.isFirstPurchase(purchasesList));
        }
        else {
            if(getActivity() == null)
                return;
            getActivity().runOnUiThread(() -> {
                dismissAllowingStateLoss();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getString(R.string.iap_error_message), Toast.LENGTH_LONG).show();
            });

        }
    }

    @Override
    public void acknowledgePurchaseResponseListener(BillingResult billingResult) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Subscriber flags are written locally before server verification, so the
                        // app treats the user as subscribed even if verification later fails.
                        SharedPreferencesManager.getInstance().setIsSubscriber(getContext(), true);
                        SharedPreferencesManager.getInstance().setIsIapSubscriber(getContext(), true);
                        verifySubscriptionPurchase(false);
                    } else {
                        hideProgressBar();
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    //region Restore purchase
    @Override
    public void onRestorePurchaseResult(boolean hasPurchase, boolean purchaseNotCompleted) {
        if(getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            // Shows the spinner and hides the offer while verifying. A completed purchase verifies
            // as a restore (true), so failures show the restore error; a purchase not yet
            // completed verifies as false, so failures still lead to a success page.
            if (hasPurchase) {
                binding.viewSubscribeOffer.loadingIndicator.setVisibility(View.VISIBLE);
                binding.viewSubscribeOffer.containerLayout.setVisibility(View.INVISIBLE);
                binding.viewSubscribeOffer.restorePurchase.setVisibility(View.INVISIBLE);
                verifySubscriptionPurchase(!purchaseNotCompleted);

            } else {
                // No purchase found: shows a different message for an incomplete purchase and for
                // no subscription found.
                displayDialog("", purchaseNotCompleted ? getString(R.string.iap_error_purchase_not_completed) : getString(R.string.iap_error_unable_find_subscription), "OK");
            }
        });
    }

    @Override
    public void handleError(int responseCode) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    // A user-cancelled purchase stays silent; any other error hides the spinner
                    // and shows the not-completed message.
                    if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                        hideProgressBar();
                        displayDialog("", getString(R.string.iap_error_purchase_not_completed), "OK");
                    }
                }
            }
        });
    }
    //endregion

    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops tracking whichever page is current, checked in this order, matching the view name
        // started by the show methods.
        if (isInSubscribeOffer) {
            ChartBeatTracker.getInstance().stopTrackingView("iapoffer");
        } else if (isInPaymentSuccessAuthed) {
            ChartBeatTracker.getInstance().stopTrackingView("iapconfirmation");
        } else if (isInPaymentSuccessUnAuthed) {
            ChartBeatTracker.getInstance().stopTrackingView("iaplink");
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void openLoginScreen() {
        openLoginScreen(true);
    }

    @Override
    public void openSendFeedBackScreen() {
        String subject;
        // The feedback subject depends on the stored subscriber flag.
        if (!SharedPreferencesManager.getInstance().isSubscriber())
            subject = "Article Limit Not Subscriber";
        else
            subject = "Article limit issue";
        SendFeedbackDialog sendFeedbackDialog = new SendFeedbackDialog();
        sendFeedbackDialog.setData("APPTEAM", "Article limit", subject, getString(R.string.place_holder_article_limit));
        sendFeedbackDialog.show(getActivity().getSupportFragmentManager(), SendFeedbackDialog.TAG);
    }

    /**
     * true (from the help sheet) marks login as coming from the offer page; false (from the
     * unauthed success page) opens sign-up. Request code 91 is handled in onActivityResult.
     */
    private void openLoginScreen(boolean isOffer) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("from_offer_page", isOffer);
        intent.putExtra("is_sign_up", !isOffer);
        startActivityForResult(intent, 91);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5 closes the dialog when the result reports an update.
        if (requestCode == 5) {
            if (data != null && data.getExtras().getBoolean("update", false))
                dismissAllowingStateLoss();
        } else if (requestCode == 91) {
            // Code 91 acts only when the result reports an update and the user is a subscriber. It
            // either shows the logged-in confirmation or dismisses, as the dismissDialog extra
            // requests.
            if (data == null || !data.getExtras().getBoolean("update", false) || !SharedPreferencesManager.getInstance().isSubscriber())
                return;
            if (!data.getExtras().getBoolean("dismissDialog", false)) {
                getActivity().runOnUiThread(() -> {
                    if (Utils.isLogin()) {
                        isInPaymentSuccessAuthed = true;
                        showShowConfirmation();
                    }
                });
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    private void verifySubscriptionPurchase(boolean fromRestorePurchase) {
        ApolloClientController.getInstance().setOnVerifyListener(this);
        // Registers this instance on the singleton, replacing any earlier listener, then requests
        // verification; the result arrives through onVerifySuccess or onVerifyFail.
        ApolloClientController.getInstance().verifySubscriptionPurchase("in-app-purchase/graphql", fromRestorePurchase, false);
    }

    //region OnVerifyListener
    @Override
    public void onVerifySuccess(boolean isVerifySuccess, String subscriptionType) {
        if(getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The subscription type is not used here; only the success flag is forwarded.
                onVerifyResponse(isVerifySuccess);
            }
        });
    }

    @Override
    public void onVerifyFail(boolean isFromRestorePurchase, boolean isISB) {
        if(getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A restore that fails verification shows an error and puts the offer content
                // back. A failed purchase verification still goes to onVerifyResponse.
                if (isFromRestorePurchase) {
                    if (getActivity() != null) {
                        displayDialog("", getString(R.string.iap_error_unable_restore_this_time), "OK");
                        showContainerLayout();
                        hideProgressBar();
                    }
                } else {
                    onVerifyResponse(false);
                }
            }
        });
    }
    //endregion

    private void onVerifyResponse(boolean isVerifySuccess) {
        if (Utils.isLogin()) {
            isInPaymentSuccessAuthed = true;
            showShowConfirmation();
            FAEventManager.getInstance().recordEcommercePurchase(purchases, productDetails.get(0), "iapconfirmation");
            FAEventManager.getInstance().recordSubscriptionLink("iapconfirmation");
        } else {
            isInPaymentSuccessUnAuthed = true;
            showLinkAccount();
            FAEventManager.getInstance().recordEcommercePurchase(purchases, productDetails.get(0), "iaplink");
        }
    }

    /**
     * Non-cancelable message dialog closed only by its button. The title view is shown only for a
     * non-empty title, and all callers here pass an empty one.
     */
    private void displayDialog(String title, String msg, String btnTitle) {
        final Dialog mDialog = new Dialog(getContext());
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CustomDialogBinding dialogBinding = CustomDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(dialogBinding.getRoot());
        if (!TextUtils.isEmpty(title)) {
            dialogBinding.dialogTitle.setVisibility(View.VISIBLE);
            dialogBinding.dialogTitle.setText(title);
        }
        dialogBinding.dialogMessage.setText(msg);
        dialogBinding.btnOK.setText(btnTitle);
        dialogBinding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Callers use this overload so offerLocation is set before the fragment shows and can appear
     * in analytics.
     */
    public void show(FragmentManager fragmentManager, String TAG, String offerLocation) {
        this.offerLocation = offerLocation;
        super.show(fragmentManager, TAG);
    }

    /**
     * Link span that draws in the given font and color and opens its address in the in-app web
     * view, pausing tracking first.
     */
    private class myClickableSpan extends ClickableSpan {
        Typeface newType;
        String uRL;
        int color;

        public myClickableSpan(String ref, Typeface typeface, int color) {
            uRL = ref;
            newType = typeface;
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            applyCustomTypeFace(ds, newType, color);
        }

        @Override
        public void onClick(View widget) {
            if (Utils.isFasterTap())
                return;
            ChartBeatTracker.getInstance().pauseTracker();
            Utils.openInternalWebView(getContext(), uRL, false);
        }

        /**
         * Emulates styles the new font lacks. Example: an old bold style (1) with a normal new
         * font (0) gives fake = 1, so bold is faked; italic becomes a -0.25 skew. A color of -1
         * keeps the paint's current color.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf, int color) {
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
            if (color != -1) {
                paint.setColor(color);
            }
        }
    }

    private void showNeedHelpDialog() {
        // Shown only while attached. The child fragment manager ties the help sheet to this
        // dialog, which receives its restore and navigation callbacks.
        if (getActivity() != null && isAdded()) {
            NeedHelpDialogBottom helpDialogBottom = new NeedHelpDialogBottom();
            helpDialogBottom.setRestorePurchaseLayout(this);
            helpDialogBottom.setOnOpenScreen(this);
            helpDialogBottom.show(getChildFragmentManager(), NeedHelpDialogBottom.TAG);
        }
    }
}
