// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x-7.x API), which no registry here serves.
// Written from its callers (IAPController, SplashScreenPresenter, LoginActivity, MyAccountFragment, MeterLimitPage,
// SubscriptionDialog). There is no Play Store behind it: the store owns nothing and sells nothing, so every query
// answers OK with empty lists and a purchase flow ends with USER_CANCELED. Only a test's own call may put products,
// purchases or history records into BillingClient.Testing; consume and acknowledge act on those.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        MAIN.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.productList) {
            for (ProductDetails product : Testing.products) {
                if (product.getProductId().equals(wanted.productId) && product.getProductType().equals(wanted.productType)) {
                    found.add(product);
                }
            }
        }
        MAIN.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>(Testing.owned(Testing.purchases, params.productType));
        MAIN.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>(Testing.owned(Testing.history, params.productType));
        MAIN.post(() -> responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }

    /** No store UI exists here: the flow starts and the user leaves it without buying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        MAIN.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    /** Consuming removes an owned one-time purchase; an unknown token is not owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = Testing.find(ProductType.INAPP, params.purchaseToken);
        if (purchase != null) {
            Testing.owned(Testing.purchases, ProductType.INAPP).remove(purchase);
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        MAIN.post(() -> responseListener.onConsumeResponse(result(code), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = Testing.find(ProductType.SUBS, params.purchaseToken);
        if (purchase == null) {
            purchase = Testing.find(ProductType.INAPP, params.purchaseToken);
        }
        if (purchase != null) {
            purchase.acknowledge();
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        MAIN.post(() -> responseListener.onAcknowledgePurchaseResponse(result(code)));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Test hook: what the local store offers and owns, keyed by product type. Empty unless a test fills it. */
    public static final class Testing {
        public static final List<ProductDetails> products = new ArrayList<>();
        public static final Map<String, List<Purchase>> purchases = new HashMap<>();
        public static final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();

        private Testing() {
        }

        public static void clear() {
            products.clear();
            purchases.clear();
            history.clear();
        }

        static <T> List<T> owned(Map<String, List<T>> byType, String productType) {
            List<T> list = byType.get(productType);
            if (list == null) {
                list = new ArrayList<>();
                byType.put(productType, list);
            }
            return list;
        }

        static Purchase find(String productType, String token) {
            for (Purchase purchase : owned(purchases, productType)) {
                if (purchase.getPurchaseToken().equals(token)) {
                    return purchase;
                }
            }
            return null;
        }
    }
}
