package app.billing

import com.android.billingclient.api.SkuDetails

/**
 * The purchase flow that replaces an owned subscription (its purchase token) by another product, with the given
 * proration mode (BillingFlowParams.ProrationMode).
 */
class CrossGradingBillingFlowParams(val skuInfo: SkuInfo, val oldPurchaseToken: String, val prorationMode: Int) {

    /** The Play billing flow parameters for the upgrade or downgrade. */
    val params: com.android.billingclient.api.BillingFlowParams
        get() = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setSkuDetails(SkuDetails(skuInfo.originalJson))
            .setSubscriptionUpdateParams(
                com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(oldPurchaseToken)
                    .setReplaceSkusProrationMode(prorationMode)
                    .build()
            )
            .build()
}
