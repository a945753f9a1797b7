/*
 * Runs a plain purchase by parsing the basic data from the URI, validating it, sending
 * onPurchaseStarted and handing the SKU to GooglePurchaseInteractor with two consumers. One
 * consumer takes the purchase result and reports it through the notifier, which leads to
 * onAlreadyOwned and then onSuccess. The other takes a response code, which maps 9007 to already
 * owned and any other code to an error.
 */
package iap.purchase.execution

import android.app.Activity
import android.net.Uri
import androidx.core.util.Consumer
import app.iab.crossgrading.notifier.PurchaseNotifier
import app.iab.crossgrading.purchasedata.PurchaseData
import app.purchase.GooglePurchaseInteractor
import app.billing.PurchaseResult
import app.purchase.validation.DataValidator

class GooglePurchaseExecutor(
    private val validator: DataValidator,
    private val googlePurchaseInteractor: GooglePurchaseInteractor,
    private val purchaseNotifyingUseCase: PurchaseNotifier
) : PurchaseExecutor {

    override fun execute(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener) {
        val purchaseData = parseParams(uri)
        if (!validator.validate(purchaseData)) {
            onPurchaseExecutionListener.onError(purchaseData.iapErrorUrl)
            return
        }

        onPurchaseExecutionListener.onPurchaseStarted()
        // A null selectedSku is passed as an empty string.
        googlePurchaseInteractor.purchase(
            activity,
            purchaseData.selectedSku ?: "",
            GooglePurchaseTokenCallback(purchaseData, onPurchaseExecutionListener),
            GoogleResponseCodeCallback(onPurchaseExecutionListener, purchaseData)
        )
    }

    /**
     * Inner because it needs the outer purchaseNotifyingUseCase.
     */
    private inner class GooglePurchaseTokenCallback(
        private val purchaseData: PurchaseData.BasicPurchaseData,
        private val listener: PurchaseExecutionListener
    ) : Consumer<PurchaseResult> {
        /**
         * The purchase inside the result is reported with the basic data, and the success lambda
         * sends the success URL first and then the SKU, which falls back to an empty string.
         */
        override fun accept(result: PurchaseResult?) {
            purchaseNotifyingUseCase.reportCrossGradingPurchase(
                result!!.purchase, purchaseData,
                onSuccess = {
                    listener.onAlreadyOwned(it.iapSuccessUrl)
                    listener.onSuccess(it.selectedSku ?: "")
                },
                onError = listener::onError
            )
        }
    }

    /**
     * Not inner, since it only needs the listener and the URLs and never uses the notifier.
     */
    private class GoogleResponseCodeCallback(
        private val listener: PurchaseExecutionListener,
        private val purchaseData: PurchaseData.BasicPurchaseData
    ) : Consumer<Int> {
        override fun accept(code: Int?) {
            // Response code 9007 is treated as an already owned item
            if (code == null || code != 9007) {
                listener.onError(purchaseData.iapErrorUrl)
            } else {
                listener.onAlreadyOwned(purchaseData.iapSuccessUrl)
            }
        }
    }
}
