package app.billing

import com.android.billingclient.api.SkuDetails

/**
 * The purchase flow for one product.
 */
class BillingFlowParams(val skuInfo: SkuInfo) {

    /** The Play billing flow parameters, built from the product's original details JSON. */
    val params: com.android.billingclient.api.BillingFlowParams
        get() = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setSkuDetails(SkuDetails(skuInfo.originalJson))
            .build()
}
