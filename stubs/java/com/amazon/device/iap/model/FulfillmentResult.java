// Stand-in for the Amazon Appstore SDK (com.amazon.device.iap), not the SDK itself.
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED
}
