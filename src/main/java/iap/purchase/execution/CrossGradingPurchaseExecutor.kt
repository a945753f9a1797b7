/*
 * Runs a cross-grading purchase from a URI by parsing its query into cross-grading data, checking
 * it with the validator, building CrossGradingParams and starting the flow on the storage factory
 * with a callback. onPurchaseStarted is sent only after validation passes and just before the flow
 * starts. The inner callback turns the outcome into listener calls. On success the purchase goes
 * through the notifier, whose success path sends onAlreadyOwned with the success URL and then
 * onSuccess with the SKU. Error code 9007 maps to onAlreadyOwned, and other errors and onFailure
 * map to onError with the error URL.
 */
package iap.purchase.execution

import android.app.Activity
import android.net.Uri
import app.iab.crossgrading.notifier.PurchaseNotifier
import app.iab.crossgrading.purchasedata.PurchaseData
import app.billing.Purchase2 as Purchase
import app.purchase.validation.DataValidator
import com.lanvonex.android.iab.crossgrading.CrossGradingException
import com.lanvonex.android.iab.crossgrading.CrossGradingListener
import com.lanvonex.android.iab.crossgrading.CrossGradingParams
import com.lanvonex.android.iab.crossgrading.CrossGradingStorageFactory

class CrossGradingPurchaseExecutor(
    private val crossGradingInteractor: CrossGradingStorageFactory,
    private val purchaseNotifyingUseCase: PurchaseNotifier,
    private val validator: DataValidator
) : PurchaseExecutor {

    override fun execute(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener) {
        val purchaseData = parseCrossGradingParams(uri)
        // On failed validation only onError with the error URL is sent; onPurchaseStarted is
        // never called and no flow starts.
        if (!validator.validate(purchaseData)) {
            onPurchaseExecutionListener.onError(purchaseData.basicPurchaseData.iapErrorUrl)
            return
        }

        // Built only after validation passes, so the builder never sees data the validator
        // rejected.
        val params: CrossGradingParams = buildCrossGradingParams(purchaseData)

        onPurchaseExecutionListener.onPurchaseStarted()
        crossGradingInteractor.startCrossGrading(
            activity,
            params,
            CrossGradingCallback(purchaseData, onPurchaseExecutionListener)
        )
    }

    /**
     * Takes the new SKU from the nested basic data and the old SKU, old purchase token and
     * proration mode from the cross-grading data itself.
     */
    private fun buildCrossGradingParams(purchaseData: PurchaseData.CrossGradingPurchaseData): CrossGradingParams {
        with(purchaseData) {
            return CrossGradingParams.builder()
                .sku(basicPurchaseData.selectedSku)
                .oldSku(oldSku)
                .oldPurchaseToken(oldPurchaseToken)
                .prorationMode(prorationMode)
                .build()
        }
    }

    /**
     * Inner so it can reach the outer purchaseNotifyingUseCase, while it keeps its own copy of the
     * purchase data for the URLs.
     */
    private inner class CrossGradingCallback(
        private val purchaseData: PurchaseData.CrossGradingPurchaseData,
        private val listener: PurchaseExecutionListener
    ) : CrossGradingListener {
        /**
         * The notifier's success result supplies both the success URL and the SKU, and a null SKU
         * becomes an empty string; notifier errors go straight to listener.onError.
         */
        override fun onSuccess(shopId: String, purchase: Purchase) {
            purchaseNotifyingUseCase.reportCrossGradingPurchase(
                purchase, purchaseData.basicPurchaseData,
                {
                    listener.onAlreadyOwned(it.iapSuccessUrl)
                    listener.onSuccess(it.selectedSku ?: "")
                },
                listener::onError
            )
        }

        override fun onError(exception: CrossGradingException) {
            // Error code 9007 is treated as an already owned item
            if (exception.errorCode == 9007) {
                listener.onAlreadyOwned(purchaseData.basicPurchaseData.iapSuccessUrl)
            } else {
                listener.onError(purchaseData.basicPurchaseData.iapErrorUrl)
            }
        }

        /**
         * Handled like a non-9007 error: onError with the error URL.
         */
        override fun onFailure() {
            listener.onError(purchaseData.basicPurchaseData.iapErrorUrl)
        }
    }
}
