// Stand-in for the Amazon Appstore SDK (com.amazon.device.iap), not the SDK itself.
// There is no Amazon store here, so there are no purchases: a fulfilment notice has nothing to
// confirm and is dropped.
package com.amazon.device.iap;

import com.amazon.device.iap.model.FulfillmentResult;

public final class PurchasingService {

    private PurchasingService() {
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult fulfillmentResult) {
    }
}
