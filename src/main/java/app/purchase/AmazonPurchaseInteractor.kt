/*
 * Implements purchase fulfillment for Amazon by handing each receipt ID straight to the injected
 * IAP wrapper.
 */
package app.purchase

import app.amazon.AmazonIapWrapper
import io.reactivex.disposables.CompositeDisposable

class AmazonPurchaseInteractor(private val amazonIapWrapper: AmazonIapWrapper) :
    PurchaseInteractor {
    private val cache = CompositeDisposable()
    override fun fulfill(receiptId: String) {
        amazonIapWrapper.fulfill(receiptId)
    }
}
