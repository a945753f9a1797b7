/*
 * Adapts the Play Billing BillingClient to BillingClientWrapper, converting library results, SKU
 * details, purchases and history records into the app's own types before handing them to
 * callbacks. The client is not created here: it must be supplied through setBillingClient, and
 * until then every call is skipped and startConnection reports failure. Launching a flow stores a
 * single purchase listener. onPurchasesUpdated, the class's own PurchasesUpdatedListener callback,
 * forwards updates to whichever listener was stored last, and endConnection clears that listener
 * so later updates are dropped.
 */
package app.valtatix

import android.app.Activity
import android.util.Log
import app.billing.BillingFlowParams
import app.billing.BillingResult
import app.billing.CrossGradingBillingFlowParams
import app.billing.Purchase2
import app.billing.PurchaseHistoryRecord2
import app.billing.SkuInfo
import app.billing.SkuParams
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

class BillingClientWrapperImpl : BillingClientWrapper,
    PurchasesUpdatedListener {
    /**
     * Nullable until setBillingClient runs, and reset to null when the service disconnects; every
     * use goes through a safe call.
     */
    private var billingClient: BillingClient? = null
    /**
     * A single slot shared by both launch methods, so a new launch replaces the listener of any
     * earlier one.
     */
    private var purchaseListener: BillingClientWrapper.PurchaseListener? = null

    override fun launchBillingFlow(
        activity: Activity,
        billingFlowParams: BillingFlowParams,
        purchaseListener: BillingClientWrapper.PurchaseListener
    ): BillingResult? {
        this.purchaseListener = null
        this.purchaseListener = purchaseListener
        // Returns null when no client is set; otherwise the library's immediate launch result is
        // converted.
        return billingClient?.launchBillingFlow(activity, billingFlowParams.params)?.toBillingResult()
    }

    override fun launchCrossGradingFlow(
        activity: Activity,
        crossGradingBillingFlowParams: CrossGradingBillingFlowParams,
        purchaseListener: BillingClientWrapper.PurchaseListener
    ): BillingResult? {
        this.purchaseListener = null
        this.purchaseListener = purchaseListener
        return billingClient?.launchBillingFlow(activity, crossGradingBillingFlowParams.params)?.toBillingResult()
    }

    override fun queryPurchaseHistory(listener: (List<PurchaseHistoryRecord2>?) -> Unit) {
        // History is queried for subscriptions only.
        billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, PurchaseHistoryCallback(listener))
    }

    override fun querySkuDetails(
        skuDetailsParams: SkuParams,
        listener: (BillingResult?, List<SkuInfo>) -> Unit
    ) {
        // With no client set, the query is skipped and the listener is never called.
        billingClient?.querySkuDetailsAsync(skuDetailsParams.params,
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    result: com.android.billingclient.api.BillingResult,
                    list: MutableList<SkuDetails>?
                ) {
                    val billingResult = result.toBillingResult()
                    // A null SKU list from the library becomes an empty list, so the listener
                    // always receives a non-null list.
                    val skuInfo = list?.map { it.toSkuInfo() } ?: emptyList<SkuInfo>()
                    listener(billingResult, skuInfo)
                }
            }
        )
    }

    /**
     * Three outcomes: a ready client succeeds immediately, a client that is set but not ready
     * connects asynchronously, and a null client fails at once.
     */
    override fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit) {
        val isClientNotReady = billingClient?.isReady != true
        val isClientInitialized = billingClient != null
        if (isClientNotReady) {
            if(isClientInitialized){
                billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) {
                        onStartSuccessful()
                    }

                    // Clearing the client on disconnect means later startConnection calls take the
                    // immediate-failure branch until setBillingClient supplies a new one.
                    override fun onBillingServiceDisconnected() {
                        setBillingClient(null)
                        onStartFailed()
                    }

                })
            } else {
                onStartFailed()
            }
        } else {
            onStartSuccessful()
        }
    }

    override fun endConnection() {
        purchaseListener = null
        billingClient?.endConnection()
    }

    override fun acknowledgePurchase(purchase: Purchase2) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The acknowledgement outcome is only logged, with its response code and debug message,
        // and is not reported to the caller.
        billingClient?.acknowledgePurchase(
            params,
            object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: com.android.billingclient.api.BillingResult) {
                    Log.i(
                        this@BillingClientWrapperImpl.javaClass.name,
                        "Send ack to google pay!\n${billingResult.responseCode}----${billingResult.debugMessage}"
                    )
                }
            }
        )
    }

    override fun onPurchasesUpdated(result: com.android.billingclient.api.BillingResult, list: MutableList<Purchase>?) {
        // Updates that arrive while no listener is stored, for example after endConnection, are
        // discarded.
        purchaseListener?.let {
            val bilingResult = result.toBillingResult()
            val purchases = list?.map { it.toPurchaseRecord() }
            it.onPurchasesUpdated(bilingResult, purchases)
        }
    }

    /**
     * Converts history responses so that null signals a failed query, while an empty list means a
     * successful query with no records.
     */
    private class PurchaseHistoryCallback(private val listener: (List<PurchaseHistoryRecord2>?) -> Unit) :
        PurchaseHistoryResponseListener {
        override fun onPurchaseHistoryResponse(
            result: com.android.billingclient.api.BillingResult,
            list: MutableList<PurchaseHistoryRecord>?
        ) {
            // Response code 0 is the library's OK code; each record keeps only its first SKU, and
            // a null developer payload becomes an empty string.
            if (result.responseCode == 0) {
                listener(
                    list?.map {
                        PurchaseHistoryRecord2(
                            it.purchaseToken,
                            it.skus[0],
                            it.purchaseTime,
                            it.developerPayload ?: "",
                            it.originalJson,
                            it.signature
                        )
                    } ?: emptyList()
                )
            } else {
                listener(null)
            }
        }
    }

    /**
     * Public setter through which the BillingClient is injected; startConnection depends on it
     * having been called.
     */
    fun setBillingClient(client: BillingClient?) {
        billingClient = client
    }

    private fun com.android.billingclient.api.BillingResult.toBillingResult() =
        BillingResult(this.responseCode, this.debugMessage)

    /**
     * Copies every SkuDetails field one-to-one into SkuInfo.
     */
    private fun SkuDetails.toSkuInfo() =
        SkuInfo(
            sku = this.sku,
            description = this.description,
            freeTrialPeriod = this.freeTrialPeriod,
            iconUrl = this.iconUrl,
            introductoryPrice = this.introductoryPrice,
            introductoryPriceAmountMicros = this.introductoryPriceAmountMicros,
            introductoryPriceCycles = this.introductoryPriceCycles,
            introductoryPricePeriod = this.introductoryPricePeriod,
            originalJson = this.originalJson,
            originalPrice = this.originalPrice,
            originalPriceAmountMicros = this.originalPriceAmountMicros,
            price = this.price,
            priceAmountMicros = this.priceAmountMicros,
            priceCurrencyCode = this.priceCurrencyCode,
            subscriptionPeriod = this.subscriptionPeriod,
            title = this.title,
            type = this.type
        )

    /**
     * Only the first entry of the purchase's SKU list is kept, so a multi-SKU purchase loses the
     * rest.
     */
    private fun Purchase.toPurchaseRecord() =
        Purchase2 (
            originalJson = this.originalJson,
            developerPayload = this.developerPayload,
            isAcknowledged = this.isAcknowledged,
            isAutoRenewing = this.isAutoRenewing,
            orderId = this.orderId,
            packageName = this.packageName,
            purchaseState = this.purchaseState,
            purchaseTime = this.purchaseTime,
            purchaseToken = this.purchaseToken,
            signature = this.signature,
            sku = this.skus[0],
        )
}
