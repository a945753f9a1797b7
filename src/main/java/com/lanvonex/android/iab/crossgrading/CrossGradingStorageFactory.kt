/*
 * Runs a Play billing subscription replacement and reads the subscription purchase history over
 * one BillingClientWrapper, starting a connection on every call. startCrossGrading chains the
 * connection, the SKU details query and the launch of the cross-grading flow. The purchase
 * callback goes to handlePurchases, which acknowledges the purchase when needed and reports to the
 * listener. errorCodeOf maps billing response codes onto the 9005–9010 codes of
 * CrossGradingException, and getPurchaseHistory wraps the same connect-then-query sequence in an
 * RxJava Maybe.
 */
package com.lanvonex.android.iab.crossgrading

import android.app.Activity
import android.app.Application
import android.content.Context
import app.billing.BillingResult
import app.billing.CrossGradingBillingFlowParams
import app.billing.Purchase2
import app.billing.PurchaseHistoryRecord2
import app.billing.SkuParams
import app.di.ServiceLocator
import app.valtatix.BillingClientWrapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import io.reactivex.Maybe

/** Play billing access for cross-grading: replaces an owned subscription by another one and reads the subscription purchase history. */
class CrossGradingStorageFactory(private val billingClientWrapper: BillingClientWrapper) {

    /** Connects, looks up params.sku and launches the subscription update flow; the outcome goes to listener. */
    fun startCrossGrading(activity: Activity, params: CrossGradingParams, listener: CrossGradingListener) {
        // Each step runs inside the previous step's callback, so the query only happens once
        // connected and the launch only once details arrived.
        billingClientWrapper.startConnection(
            onStartSuccessful = {
                billingClientWrapper.querySkuDetails(SkuParams(BillingClient.SkuType.SUBS, listOf(params.sku))) { billingResult, skuInfos ->
                    if (billingResult == null || billingResult.responseCode != BillingResult.ResponseCode.OK.code) {
                        // A null result also lands here; errorCodeOf maps null to 9005.
                        listener.onError(CrossGradingException(errorCodeOf(billingResult)))
                        return@querySkuDetails
                    }
                    // Only the details entry whose sku equals params.sku is used; an empty list,
                    // or one holding only other SKUs, ends in 9006 below.
                    val skuInfo = skuInfos.firstOrNull { it.sku == params.sku }
                    if (skuInfo == null) {
                        listener.onError(CrossGradingException(9006))
                        return@querySkuDetails
                    }
                    // The old purchase token and the proration mode travel with the new SKU's
                    // details, which is what makes the flow a replacement of the owned
                    // subscription.
                    val launched = billingClientWrapper.launchCrossGradingFlow(
                        activity,
                        CrossGradingBillingFlowParams(skuInfo, params.oldPurchaseToken, params.prorationMode),
                        object : BillingClientWrapper.PurchaseListener {
                            // Called later, once Play reports the outcome of the launched flow;
                            // that includes a cancel by the user.
                            override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: List<Purchase2>?) {
                                handlePurchases(billingResult, purchases, params, listener)
                            }
                        }
                    )
                    // A null return is reported like a failed connection; a non-null return means
                    // the outcome arrives later through onPurchasesUpdated.
                    if (launched == null) {
                        listener.onFailure()
                    }
                }
            },
            onStartFailed = { listener.onFailure() }
        )
    }

    /** The newest subscription purchase in the store history; empty when there is none, an error when billing fails. */
    fun getPurchaseHistory(): Maybe<PurchaseHistoryRecord2> = Maybe.create { emitter ->
        billingClientWrapper.startConnection(
            onStartSuccessful = {
                billingClientWrapper.queryPurchaseHistory { records ->
                    when {
                        // Null records means the query failed. An empty list completes the Maybe
                        // without a value. Otherwise the record with the largest purchaseTime is
                        // emitted, e.g. of times 100 and 250 the one at 250.
                        records == null -> emitter.onError(CrossGradingException(9005, "Purchase history query failed"))
                        else -> records.maxByOrNull { it.purchaseTime }?.let { emitter.onSuccess(it) } ?: emitter.onComplete()
                    }
                }
            },
            onStartFailed = { emitter.onError(CrossGradingException(9009, "Billing service unavailable")) }
        )
    }

    /**
     * Turns the purchase callback into exactly one listener call, either onError or onSuccess.
     */
    private fun handlePurchases(
        billingResult: BillingResult?,
        purchases: List<Purchase2>?,
        params: CrossGradingParams,
        listener: CrossGradingListener
    ) {
        // A null result fails this check too and becomes 9005 through errorCodeOf.
        if (billingResult?.responseCode != BillingResult.ResponseCode.OK.code) {
            listener.onError(CrossGradingException(errorCodeOf(billingResult)))
            return
        }
        // Only the first purchase in the PURCHASED state counts, so pending purchases are skipped;
        // a null or empty list gives 9005.
        val purchase = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (purchase == null) {
            listener.onError(CrossGradingException(9005))
            return
        }
        if (!purchase.isAcknowledged) {
            // The acknowledgement is not awaited, so onSuccess follows at once, whatever its
            // outcome.
            billingClientWrapper.acknowledgePurchase(purchase)
        }
        listener.onSuccess(params.sku, purchase)
    }

    /**
     * Example: USER_CANCELED becomes 9010. Any code not listed, and a null result, becomes 9005.
     */
    private fun errorCodeOf(billingResult: BillingResult?): Int = when (billingResult?.responseCode) {
        BillingResult.ResponseCode.ITEM_UNAVAILABLE.code -> 9006
        BillingResult.ResponseCode.USER_CANCELED.code -> 9010
        BillingResult.ResponseCode.SERVICE_UNAVAILABLE.code -> 9009
        BillingResult.ResponseCode.ITEM_ALREADY_OWNED.code -> 9007
        else -> 9005
    }

    /**
     * Uses the application context cast to Application, so the client does not keep the calling
     * Activity.
     */
    companion object {
        /** Builds it over a Play billing client of the application context. */
        @JvmStatic
        fun create(context: Context): CrossGradingStorageFactory =
            CrossGradingStorageFactory(ServiceLocator.billingClientWrapper(context.applicationContext as Application))
    }
}
