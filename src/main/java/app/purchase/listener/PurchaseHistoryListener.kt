/*
 * Callback that receives purchase history records one at a time, with a factory that obtains the
 * listener from CrossGradingModule using a notifier and a logger.
 */
package app.purchase.listener

import app.iab.crossgrading.di.CrossGradingModule
import app.iab.crossgrading.logging.LoggerAssistant
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant
import app.billing.PurchaseHistoryRecord2 as PurchaseHistoryRecord

fun interface PurchaseHistoryListener {
    fun onPurchaseRecord(purchaseHistoryRecord: PurchaseHistoryRecord)
    object PurchaseHistoryListenerFactory{
        // JvmStatic lets Java callers call create directly on the factory object.
        @JvmStatic
        fun create(purchaseNotifierAssistant: PurchaseNotifierAssistant, loggerAssistant: LoggerAssistant): PurchaseHistoryListener {
            return CrossGradingModule.createPurchaseSubscriber(purchaseNotifierAssistant,loggerAssistant)
        }
    }
}
