/*
 * Runs the assistant's report Singles on the io scheduler and handles their outcome on the Android
 * main thread. History reports only log their outcome through the Logger, tagged with this class's
 * name. Cross-grading reports turn the outcome into a callback. The instance keeps every
 * subscription in one CompositeDisposable that it owns.
 */
package app.iab.crossgrading.notifier

import android.annotation.SuppressLint
import app.iab.crossgrading.logging.Logger
import app.iab.crossgrading.purchasedata.PurchaseData
import app.billing.Purchase2 as Purchase
import app.billing.PurchaseHistoryRecord2 as PurchaseHistoryRecord
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class PurchaseNotifierImpl(
    private val purchaseNotifierAssistant: PurchaseNotifierAssistant,
    private val logger: Logger
) : PurchaseNotifier {

    private fun logMessage(message: String) {
        // This gives the fully qualified class name, which is passed as the Logger's class tag.
        val className = this::class.java.name
        logger.log(message, className)
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    @SuppressLint("CheckResult")
    override fun reportPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord) {
        // Callers get no result. A true, false or thrown outcome shows only in the log, and each
        // message includes the record's toString().
        disposables.add(purchaseNotifierAssistant.reportPurchaseHistory(purchaseHistoryRecord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Here `it` is the assistant's Boolean, and true means the report was accepted.
                if (it) {
                    logMessage(
                        "Reporting purchase history record to ZAPI was successful " +
                                "state: $it" +
                                "Purchase history record data: ${purchaseHistoryRecord.toString()}"
                    )
                } else {
                    logMessage(
                        "Reporting purchase history record to ZAPI was not successful" +
                                "Purchase history record data: ${purchaseHistoryRecord.toString()}"
                    )
                }
            }, {
                logMessage(
                    "Reporting purchase history record to ZAPI was not successful " +
                            "exception message: ${it.message}" +
                            "Purchase history record data: ${purchaseHistoryRecord.toString()}"
                )
            })
        )
    }

    @SuppressLint("CheckResult")
    override fun reportCrossGradingPurchase(
        purchase: Purchase,
        basicPurchaseData: PurchaseData.BasicPurchaseData,
        onSuccess: (PurchaseData.BasicPurchaseData) -> Unit,
        onError: (String?) -> Unit
    ) {
        // On failure the caller receives the error URL of the purchase
        disposables.add(purchaseNotifierAssistant.reportPurchase(purchase)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    onSuccess.invoke(basicPurchaseData)
                } else {
                    onError.invoke(basicPurchaseData.iapErrorUrl)
                }
            }, {
                // A thrown error is handled like a false result, and its message is not passed on.
                onError.invoke(basicPurchaseData.iapErrorUrl)
            })
        )
    }
}
