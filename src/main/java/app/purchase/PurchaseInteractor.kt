/*
 * Defines a purchase interactor with one receipt-fulfilment call, plus a factory that returns an
 * Amazon-backed implementation.
 */
package app.purchase

import android.content.Context
import app.core.Interactor
import app.di.ServiceLocator

interface PurchaseInteractor : Interactor {
    fun fulfill(receiptId: String)

    object Factory {
        // Lets Java callers write Factory.create(context) without going through INSTANCE.
        @JvmStatic
        fun create(context: Context): PurchaseInteractor {
            return AmazonPurchaseInteractor(ServiceLocator.amazonIapWrapper(context))
        }
    }
}
