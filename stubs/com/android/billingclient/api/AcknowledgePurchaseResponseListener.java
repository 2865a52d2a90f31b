// Stand-in for Google Play Billing (com.android.billingclient:billing 5.x-7.x API), which no registry here serves.
// Written from its caller IAPController.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
