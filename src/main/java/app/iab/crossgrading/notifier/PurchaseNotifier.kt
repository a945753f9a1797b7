/*
 * Declares two reporting calls: a history report that returns nothing, and a cross-grading
 * purchase report that answers through onSuccess or onError callbacks.
 */
package app.iab.crossgrading.notifier

import app.iab.crossgrading.purchasedata.PurchaseData
import app.billing.Purchase2 as Purchase
import app.billing.PurchaseHistoryRecord2 as PurchaseHistoryRecord

interface PurchaseNotifier {

    fun reportPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord)

    fun reportCrossGradingPurchase(
        purchase: Purchase,
        basicPurchaseData: PurchaseData.BasicPurchaseData,
        onSuccess: (PurchaseData.BasicPurchaseData) -> Unit,
        onError: (String?) -> Unit,
    )
}
