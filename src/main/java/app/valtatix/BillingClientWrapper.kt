/*
 * Abstracts a billing client behind app-level types: connection setup and teardown, SKU detail and
 * purchase history queries, billing flow launch, and acknowledgement. Results arrive through
 * callbacks rather than return values. Purchase outcomes from a launched flow are delivered later
 * to the PurchaseListener passed to the launch call. GooglePurchaseInteractorImpl starts a
 * connection before it queries or launches.
 */
package app.valtatix

import android.app.Activity
import app.billing.BillingFlowParams
import app.billing.BillingResult
import app.billing.CrossGradingBillingFlowParams
import app.billing.Purchase2
import app.billing.PurchaseHistoryRecord2
import app.billing.SkuInfo
import app.billing.SkuParams

interface BillingClientWrapper {
    fun launchBillingFlow(
        activity: Activity,
        billingFlowParams: BillingFlowParams,
        purchaseListener: PurchaseListener
    ): BillingResult?

    fun launchCrossGradingFlow(
        activity: Activity,
        crossGradingBillingFlowParams: CrossGradingBillingFlowParams,
        purchaseListener: PurchaseListener
    ): BillingResult?

    fun queryPurchaseHistory(
        listener: (List<PurchaseHistoryRecord2>?) -> Unit

    )

    fun querySkuDetails(skuDetailsParams: SkuParams, listener: (BillingResult?, List<SkuInfo>) -> Unit)

    fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit)

    fun endConnection()

    fun acknowledgePurchase(purchase: Purchase2)

    interface PurchaseListener {
        fun onPurchasesUpdated(
            billingResult: BillingResult?,
            purchases: List<Purchase2>?
        )
    }
}
