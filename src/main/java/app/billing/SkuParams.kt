package app.billing

import com.android.billingclient.api.SkuDetailsParams

/**
 * A product-details query: the product type (BillingClient.SkuType) and the SKUs to look up.
 */
class SkuParams(val type: String, val skus: List<String>) {

    /** The Play billing query for these SKUs. */
    val params: SkuDetailsParams
        get() = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build()
}
