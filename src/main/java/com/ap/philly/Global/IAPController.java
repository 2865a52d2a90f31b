/*
 * Wraps Google Play Billing for two products, a one-time day pass and a monthly subscription,
 * behind a process-wide singleton that forwards each billing result to whichever optional callback
 * interfaces the caller has set. A caller must call initBilling before startConnection, and
 * startConnection before any query, because every other method uses mBillingClient without a null
 * check. The isUseDayPass flag stored by startConnection then picks the queried product and
 * decides whether a completed purchase is consumed or acknowledged. Restoring runs in two stages:
 * active subscriptions first, then in-app purchase history filtered by a one-day expiry. Results
 * of all flows are saved through SharedPreferencesManager.
 */
package com.ap.philly.Global;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public class IAPController implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Callback fields are optional: each is checked for null right before use, so an unset one
     * just drops that result, and a setter called later still affects callbacks already in flight.
     */
    private iStartConnection iStartConnection;
    private iQuerySkuDetails iQuerySkuDetails;
    private iQueryPurchaseHistoryAsync iQueryPurchaseHistoryAsync;
    private iAcknowledgePurchase iAcknowledgePurchase;
    private iError iError;
    private iRestorePurchase iRestorePurchase;
    private iPurchaseUpdated iPurchaseUpdated;

    public void setiStartConnection(IAPController.iStartConnection iStartConnection) {
        this.iStartConnection = iStartConnection;
    }

    public void setiQuerySkuDetails(IAPController.iQuerySkuDetails iQuerySkuDetails) {
        this.iQuerySkuDetails = iQuerySkuDetails;
    }

    public void setiQueryPurchaseHistoryAsync(IAPController.iQueryPurchaseHistoryAsync iQueryPurchaseHistoryAsync) {
        this.iQueryPurchaseHistoryAsync = iQueryPurchaseHistoryAsync;
    }

    public void setiAcknowledgePurchase(IAPController.iAcknowledgePurchase iAcknowledgePurchase) {
        this.iAcknowledgePurchase = iAcknowledgePurchase;
    }

    public void setiError(IAPController.iError iError) {
        this.iError = iError;
    }

    public void setiPurchaseUpdated(IAPController.iPurchaseUpdated iPurchaseUpdated) {
        this.iPurchaseUpdated = iPurchaseUpdated;
    }

    public void setiRestorePurchase(IAPController.iRestorePurchase iRestorePurchase) {
        this.iRestorePurchase = iRestorePurchase;
    }

    /**
     * Lazily created by getInstance; the constructor is private so all callers share this one
     * billing client and callback set.
     */
    private static IAPController sInstance;
    private BillingClient mBillingClient;
    /**
     * Set only by startConnection; read by querySkuDetails and handlePurchase, so it reflects the
     * most recent connection request.
     */
    private boolean isUseDayPass;
    public BillingClient getmBillingClient() {
        return mBillingClient;
    }

    private IAPController() {
    }

    /**
     * Splits one comma-joined literal into the two known product ids, the day pass and the
     * subscription; isExistSku matches against exactly these.
     */
    private List<String> getSkuList() {
        return Arrays.asList("inq_digital_daypass_prod,android_one_month_free_9.99_month".split(","));
    }

    public static synchronized IAPController getInstance() {
        if (sInstance == null) {
            sInstance = new IAPController();
        }
        return sInstance;
    }

    /**
     * Builds the client once; later calls are ignored even with a different Context, and this
     * object is both the purchase listener and the connection listener.
     */
    public void initBilling(Context context){
        if (mBillingClient == null){
            mBillingClient = BillingClient.newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
        }
    }
    /**
     * When the client is already connected, a synthesized OK result is sent to the same callback
     * as a real setup, so callers get a single entry point either way.
     */
    public void startConnection(boolean isUseDayPass) {
        this.isUseDayPass = isUseDayPass;
        if (!mBillingClient.isReady()) {
            mBillingClient.startConnection(this);
        } else
            onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build());

    }

    /**
     * Queries only one product: with isUseDayPass true it asks for the day-pass id as INAPP,
     * otherwise the subscription id as SUBS; the flag d is passed back unchanged in the callback.
     */
    public void querySkuDetails(boolean d) {

       QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(isUseDayPass ? "inq_digital_daypass_prod" : "android_one_month_free_9.99_month")
                                                .setProductType(isUseDayPass ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (iQuerySkuDetails != null) {
                        iQuerySkuDetails.onQueryProductDetails(d,billingResult, productDetailsList);
                    }
                }

        );
    }


    /**
     * First restore stage: looks for an active SUBS purchase belonging to this app's package. The
     * first match saves its first product id, token and purchase time, reports true and stops; if
     * nothing matches or the response is not OK, it falls through to queryHistoryPurchase(d).
     */
    public void queryPurchases(boolean d) {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(), (billingResult, purchases) -> {
            if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    ) && purchases.size() > 0) {
                for (Purchase p : purchases) {
                    if (TextUtils.equals(p.getPackageName(), PhillyApplication.getInstance().getPackageName())) {
                        SharedPreferencesManager.getInstance().setProductId(p.getProducts().get(0));
                        SharedPreferencesManager.getInstance().setPurchaseToken(p.getPurchaseToken(), false);
                        SharedPreferencesManager.getInstance().setSubscriptionStartDate(String.valueOf(p.getPurchaseTime()));
                        if (iRestorePurchase != null) {
                            iRestorePurchase.onRestorePurchaseResult(true, d);
                        }
                        return;
                    }
                }

            }
            queryHistoryPurchase(d);
        });
    }

    /**
     * Second restore stage, over INAPP history only: the first record whose products include a
     * known id and whose purchase time is not expired is saved with the day-pass flag true, and
     * true is reported. Otherwise false is reported, so every restore ends in exactly one
     * onRestorePurchaseResult call when a listener is set.
     */
    private void queryHistoryPurchase(boolean d) {
        mBillingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                (billingResultq, purchaseHistoryRecords) -> {
                        if(purchaseHistoryRecords!=null &&!purchaseHistoryRecords.isEmpty()){
                            for(PurchaseHistoryRecord p:purchaseHistoryRecords){
                                if(isExistSku(p.getProducts())&&!isInAppProductExpired(p.getPurchaseTime())){
                                    SharedPreferencesManager.getInstance().setProductId(p.getProducts().get(0));
                                    SharedPreferencesManager.getInstance().setPurchaseToken(p.getPurchaseToken(), true);
                                    SharedPreferencesManager.getInstance().setSubscriptionStartDate(String.valueOf(p.getPurchaseTime()));
                                    if (iRestorePurchase != null) {
                                        iRestorePurchase.onRestorePurchaseResult(true, d);
                                    }
                                    return;
                                }
                            }
                        }
                        if (iRestorePurchase != null) {
                            iRestorePurchase.onRestorePurchaseResult(false, d);
                        }

                }
        );
    }

    /**
     * A day pass counts as expired once more than one full day has passed since purchase. Worked
     * example: bought 30 hours ago gives 30/24 = 1.25 days, so it is expired; bought 20 hours ago
     * gives about 0.83, so it is not.
     */
    public boolean isInAppProductExpired(long times){


        long purchaseTime= times;
        long currentTime= System.currentTimeMillis();

        // When both debug flags are on, the window is 600000 ms; a purchase 11 minutes old fails
        // purchaseTime + 600000 >= now and is expired.
        if (PrefsDebugModeManager.getInstance().isDebugModeEnable() && PrefsDebugModeManager.getInstance().isABDayPassEnable()){

            // debug day pass lasts ten minutes
            return !((purchaseTime + 600000L) >= currentTime);

        }else {
            // 86400000 is the number of milliseconds in a day; the double division keeps
            // fractions, so an age of exactly one day is still valid.
            double daysdifference=(currentTime-purchaseTime)*1.0/86400000L;
            if (daysdifference>1) return true;
        }

        return false;
    }


    /**
     * Unlike the restore path, this returns raw SUBS history with only the response code, leaving
     * filtering to the caller, for example through isFirstPurchase.
     */
    public void queryPurchaseHistoryAsync() {
        mBillingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, historyRecords) -> {
                    if (iQueryPurchaseHistoryAsync != null) {
                        iQueryPurchaseHistoryAsync.queryPurchaseHistoryAsync(billingResult.getResponseCode(), historyRecords);
                    }
                });
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        mBillingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Ends the connection only if the client exists and is connected, so calling it before
     * initBilling or twice is harmless.
     */
    public void destroy() {
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
    }

    //iStartConnection
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (iStartConnection != null)
            iStartConnection.onBillingSetupFinished(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (iStartConnection != null)
            iStartConnection.onBillingServiceDisconnected();
    }

    //PurchasesUpdatedListener
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase p : purchases) {
                if (TextUtils.equals(p.getPackageName(), PhillyApplication.getInstance().getPackageName())) {
                    if (iPurchaseUpdated != null)
                        iPurchaseUpdated.purchaseUpdated(p);

                    handlePurchase(p);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryPurchases(true);
        } else {
            if (iError != null) {
                iError.handleError(billingResult.getResponseCode());
            }
        }

    }

    /**
     * Shared listener for subscription acknowledgements; the day-pass consume path calls the same
     * callback directly on success.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
        if (iAcknowledgePurchase != null) {
            iAcknowledgePurchase.acknowledgePurchaseResponseListener(billingResult);
        }
    };

    /**
     * Only PURCHASED purchases are saved and finalized. The day pass is consumed so the same
     * in-app product can be bought again, while a subscription is acknowledged once, skipped if
     * Play already marks it acknowledged. Which route is taken depends on isUseDayPass, not on the
     * purchase's own product.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            SharedPreferencesManager.getInstance().setProductId(purchase.getProducts().get(0));
            SharedPreferencesManager.getInstance().setPurchaseToken(purchase.getPurchaseToken(), isUseDayPass);
            SharedPreferencesManager.getInstance().setSubscriptionStartDate(String.valueOf(purchase.getPurchaseTime()));
            if (isUseDayPass) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                mBillingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        if(iAcknowledgePurchase!=null){
                            // The day-pass count is bumped only after Play confirms the consume
                            // with OK.
                            SharedPreferencesManager.getInstance().setDayPassCount();
                            iAcknowledgePurchase.acknowledgePurchaseResponseListener(billingResult);
                        }
                    }
                });
            } else {
                if (!purchase.isAcknowledged()) {

                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
            }

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {

        }
    }

    /**
     * Returns false for null, true for an empty list, and false as soon as any record contains a
     * known product id.
     */
    public boolean isFirstPurchase(List<PurchaseHistoryRecord> purchases) {
        if (purchases == null) {
            return false;
        }
        for (PurchaseHistoryRecord p : purchases) {
            if (isExistSku(p.getProducts())) {
                return false;
            }
        }
        return true;
    }

    public boolean isExistSku(List<String> productNames) {
        for (String productName : getSkuList()) {
            if (productNames.contains(productName)) return true;
        }
        return false;
    }

    /**
     * Prefers the first pricing phase of the first subscription offer; for a one-time product it
     * falls back to that offer's price, and it returns an empty string when the details or both
     * offers are missing.
     */
    public String getPrice(ProductDetails skuDetails) {
        if (skuDetails != null) {
            if (skuDetails.getSubscriptionOfferDetails() != null && !skuDetails.getSubscriptionOfferDetails().isEmpty()){
                return skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            }else if ( skuDetails.getOneTimePurchaseOfferDetails() != null) {
                return skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            }
        }
        return "";
    }

    /**
     * Follows the same choice of offer as getPrice, so price and currency always come from the
     * same pricing entry.
     */
    public String getCurrencyCode(ProductDetails skuDetails) {
        if (skuDetails != null) {
            if (skuDetails.getSubscriptionOfferDetails() != null && !skuDetails.getSubscriptionOfferDetails().isEmpty()){
                return skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
            }else if ( skuDetails.getOneTimePurchaseOfferDetails() != null) {
                return skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            }
        }
        return "";
    }

    public interface iStartConnection {
        void onBillingSetupFinished(BillingResult billingResult);

        void onBillingServiceDisconnected();
    }

    public interface iQuerySkuDetails {
        void onQueryProductDetails(boolean firstQuery , BillingResult billingResult, List<ProductDetails> skuDetailsList);
    }

    public interface iQueryPurchaseHistoryAsync {
        void queryPurchaseHistoryAsync(int responseCode, List<PurchaseHistoryRecord> listOfPurchasesHistory);
    }

    public interface iAcknowledgePurchase {
        void acknowledgePurchaseResponseListener(BillingResult billingResult);
    }

    public interface iError {
        void handleError(int responseCode);
    }

    public interface iRestorePurchase {
        /**
         * hasActivePurchase is true only when a matching purchase was found and saved; d is
         * whatever flag the restore was started with.
         */
        void onRestorePurchaseResult(boolean hasActivePurchase, boolean d);
    }

    public interface iPurchaseUpdated {
        void purchaseUpdated(Purchase purchase);
    }
}
