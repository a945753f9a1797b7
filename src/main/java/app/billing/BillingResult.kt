package app.billing

import com.android.billingclient.api.BillingClient

/**
 * The outcome of a Play billing call: its response code and debug message.
 */
data class BillingResult(val responseCode: Int, val debugMessage: String) {

    /** The Play billing response codes the purchase flow tells apart. */
    enum class ResponseCode(val code: Int) {
        OK(BillingClient.BillingResponseCode.OK),
        USER_CANCELED(BillingClient.BillingResponseCode.USER_CANCELED),
        SERVICE_UNAVAILABLE(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE),
        ITEM_UNAVAILABLE(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE),
        ITEM_ALREADY_OWNED(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
    }
}
