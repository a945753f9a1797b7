/*
 * Listener that hands every purchase history record it receives straight to the PurchaseNotifier,
 * adding no filtering or state.
 */
package app.purchase.listener

import app.iab.crossgrading.notifier.PurchaseNotifier
import app.billing.PurchaseHistoryRecord2 as PurchaseHistoryRecord

class PurchaseNotifyingListener(
    private val purchaseNotifyingUseCase: PurchaseNotifier
):PurchaseHistoryListener {
    override fun onPurchaseRecord(purchaseHistoryRecord: PurchaseHistoryRecord) {
        purchaseNotifyingUseCase.reportPurchaseHistory(purchaseHistoryRecord)
    }
}
