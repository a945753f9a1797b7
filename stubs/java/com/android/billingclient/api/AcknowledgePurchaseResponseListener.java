// Stand-in for Google Play Billing (com.android.billingclient), not the library itself: see BillingClient.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
