package app.iab.crossgrading.notifier

import app.purchase.model.Purchase
import app.purchase.model.PurchaseHistoryRecord
import io.reactivex.Single

/**
 * Each Single emits true when the report succeeded and false when it did not.
 */
interface PurchaseNotifierAssistant {

    fun reportPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord): Single<Boolean>

    fun reportPurchase(purchase: Purchase): Single<Boolean>
}
