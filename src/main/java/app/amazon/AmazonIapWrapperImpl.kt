/*
 * Implements fulfillment by telling Amazon's PurchasingService that the given receipt ID was
 * fulfilled, with no result returned to the caller.
 */
package app.amazon

import android.content.Context
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult

class AmazonIapWrapperImpl(private val context: Context) :
    AmazonIapWrapper {
    override fun fulfill(receiptId: String) {
        PurchasingService.notifyFulfillment(
            receiptId,
            FulfillmentResult.FULFILLED)
    }
}
