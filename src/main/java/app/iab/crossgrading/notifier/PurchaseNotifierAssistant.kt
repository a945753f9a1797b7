/*
 * Reports to the backend. Each call returns a Single whose Boolean says whether the report was
 * accepted.
 */
package app.iab.crossgrading.notifier

import app.billing.Purchase2 as Purchase
import app.billing.PurchaseHistoryRecord2 as PurchaseHistoryRecord
import io.reactivex.Single

interface PurchaseNotifierAssistant {

    fun reportPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord): Single<Boolean>

    fun reportPurchase(purchase: Purchase): Single<Boolean>
}
