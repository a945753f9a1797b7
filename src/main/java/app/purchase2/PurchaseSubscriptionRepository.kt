/*
 * Turns a purchase or a purchase-history record into an Android PendingSubscription and sends it
 * through the session repository's activateSubscription, giving back a Single<Boolean>. Both
 * methods take the same path and differ only in which JSON builder makes the payload.
 */
package app.purchase2

import app.billing.Purchase2
import app.billing.PurchaseHistoryRecord2
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant
import com.lanvonex.core.model.PendingSubscription
import com.lanvonex.core.model.Shop
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.util.PurchaseJsonMapper
import io.reactivex.Single

class PurchaseSubscriptionRepository(
    private val subscriptionUtils: PurchaseJsonMapper,
    private val zapiClient: SessionRepository
) : PurchaseNotifierAssistant {

    override fun reportPurchase(purchase: Purchase2): Single<Boolean> {
        val subscription = PendingSubscription(Shop.ANDROID, subscriptionUtils.buildPurchaseJson(purchase))
        // Any error from the call becomes false, so callers see success or failure but never an
        // error.
        return zapiClient.activateSubscription(subscription).map { it.isSuccess }.onErrorReturn { false }
    }

    override fun reportPurchaseHistory(purchaseHistoryRecord: PurchaseHistoryRecord2): Single<Boolean> {
        val subscription = PendingSubscription(Shop.ANDROID, subscriptionUtils.buildReceiptJson(purchaseHistoryRecord))
        return zapiClient.activateSubscription(subscription).map { it.isSuccess }.onErrorReturn { false }
    }
}
