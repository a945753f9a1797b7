/*
 * Runs a Google Play subscription purchase as a chain of callbacks. purchase opens the billing
 * connection, querySubscriptionAndLaunch looks the SKU up as a subscription, startBillingFlow
 * launches the flow for the matching SkuInfo, and handlePurchases interprets the update that comes
 * back. Each stage either hands off to the next or reports an integer code to the failure
 * consumer. Purchased items go to the success consumer and are then acknowledged if they were not
 * already, and destroy closes the shared wrapper's connection.
 */
package app.purchase

import android.app.Activity
import androidx.core.util.Consumer
import app.billing.BillingFlowParams
import app.billing.BillingResult
import app.billing.Purchase2
import app.billing.PurchaseResult
import app.billing.SkuInfo
import app.billing.SkuParams
import app.valtatix.BillingClientWrapper
import app.provider.LoggerProvider
import app.provider.VariantProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.json.JSONException

class GooglePurchaseInteractorImpl(
    private val variantProvider: VariantProvider,
    private val billingClientWrapper: BillingClientWrapper,
    private val loggerProvider: LoggerProvider
) : GooglePurchaseInteractor {

    companion object
    
    private fun toBillingFlowParams(skuInfo: SkuInfo): BillingFlowParams {
        return BillingFlowParams(skuInfo)
    }
    
    /**
     * Acts only on purchases in the PURCHASED state; any other state leaves both the callback and
     * acknowledgement untouched.
     */
    private fun handlePurchase(
        billingResult: BillingResult?,
        purchase: Purchase2,
        onSuccess: Consumer<PurchaseResult>
    ) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            try {
                onSuccess.accept(
                    PurchaseResult(
                        billingResult,
                        purchase
                    )
                )
            } catch (exception: JSONException) {
                // A JSONException thrown from the success consumer is rethrown as
                // IllegalStateException, and the purchase is left unacknowledged.
                throw IllegalStateException("Failed to create purchase object!")
            }
    
            // Acknowledgement follows the success callback and is skipped for purchases that are
            // already marked acknowledged.
            if (!purchase.isAcknowledged) {
                billingClientWrapper.acknowledgePurchase(purchase)
            }
        }
    }
    
    // Failures are reported to onFailed as numeric error codes
    private fun handlePurchases(
        billingResult: BillingResult?,
        purchases: List<Purchase2>?,
        onSuccess: Consumer<PurchaseResult>,
        onFailed: Consumer<Int>
    ) {
        // A null billingResult fails this check and falls to the else branch, where the null code
        // matches no case and yields 9005.
        if (billingResult?.responseCode == BillingResult.ResponseCode.OK.code) {
            // An OK response still fails with 9005 unless at least one purchase is PURCHASED; for
            // example, [PENDING, PURCHASED] passes, and only the second purchase reaches
            // onSuccess.
            if (purchases == null || purchases.isEmpty()
                || purchases.none { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            ) {
                onFailed.accept(9005)
                return
            }
    
            purchases.forEach { purchase ->
                handlePurchase(
                    billingResult,
                    purchase,
                    onSuccess
                )
            }
        } else {
            // Maps specific response codes to distinct integers: item unavailable gives 9006, user
            // canceled 9010, service unavailable 9009, already owned 9007, and anything else 9005.
            when (billingResult?.responseCode) {
                BillingResult.ResponseCode.ITEM_UNAVAILABLE.code -> {
                    onFailed.accept(9006)
                }
                BillingResult.ResponseCode.USER_CANCELED.code -> {
                    onFailed.accept(9010)
                }
                BillingResult.ResponseCode.SERVICE_UNAVAILABLE.code -> {
                    onFailed.accept(9009)
                }
                BillingResult.ResponseCode.ITEM_ALREADY_OWNED.code -> {
                    onFailed.accept(9007)
                }
                else -> {
                    onFailed.accept(9005)
                }
            }
        }
    }
    
    private fun startBillingFlow(
        billingResult: BillingResult?,
        skuInfos: List<SkuInfo>,
        sku: String,
        activity: Activity,
        onSuccess: Consumer<PurchaseResult>,
        onFailed: Consumer<Int>
    ) {
        // Requires a non-null OK result from the SKU query; any other result reports 9005 without
        // launching.
        if (billingResult != null && billingResult.responseCode == BillingResult.ResponseCode.OK.code) {
            // The first SkuInfo whose sku equals the requested one is used; a missing match
            // reports 9006, the same code as an unavailable item.
            val skuInfo = skuInfos.firstOrNull { it.sku == sku }
    
            if (skuInfo == null) {
                onFailed.accept(9006)
                return
            }
    
            // The listener object carries the callbacks forward, so the flow's outcome reaches the
            // caller only when the wrapper later delivers a purchase update.
            billingClientWrapper.launchBillingFlow(
                activity,
                toBillingFlowParams(skuInfo),
                object : BillingClientWrapper.PurchaseListener {
                    override fun onPurchasesUpdated(
                        billingResult: BillingResult?,
                        purchases: List<Purchase2>?
                    ) {
                        handlePurchases(
                            billingResult,
                            purchases,
                            onSuccess,
                            onFailed
                        )
                    }
                }
            )
        } else {
            onFailed.accept(9005)
        }
    }
    
    private fun querySubscriptionAndLaunch(
        sku: String,
        activity: Activity,
        onSuccess: Consumer<PurchaseResult>,
        onFailed: Consumer<Int>
    ) {
        // Queries only the subscription type, with a one-element SKU list.
        val skuParams = SkuParams(
            BillingClient.SkuType.SUBS,
            listOf(sku)
        )
    
        billingClientWrapper.querySkuDetails(skuParams) { billingResult, skuInfo ->
            startBillingFlow(
                billingResult,
                skuInfo,
                sku,
                activity,
                onSuccess,
                onFailed
            )
        }
    }

    override fun purchase(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: Consumer<PurchaseResult>,
        onPurchaseFlowFailedListener: Consumer<Int>
    ) {
        loggerProvider.log("GooglePurchaseInteractorImpl", "Purchase was started!")

        // Connection failure reports 9009, the same code used for a service-unavailable billing
        // response.
        billingClientWrapper.startConnection(
            onStartSuccessful = {
                querySubscriptionAndLaunch(
                    sku,
                    activity,
                    onPurchaseFlowSuccessListener,
                    onPurchaseFlowFailedListener
                )
            },
            onStartFailed = {
                onPurchaseFlowFailedListener.accept(9009)
            }
        )
    }

    /**
     * Ends the wrapper's connection; in BillingClientWrapperImpl this also drops the registered
     * purchase listener.
     */
    override fun destroy() {
        billingClientWrapper.endConnection()
    }
}
