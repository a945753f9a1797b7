/*
 * Defines the Google Play purchase entry point. A caller passes an Activity, a SKU and two
 * callbacks, and receives either a PurchaseResult or an integer failure code. The factory wires
 * the implementation to the ServiceLocator's billing client wrapper for the given Application,
 * which is used only to look up that wrapper.
 */
package app.purchase

import android.app.Activity
import android.app.Application
import androidx.core.util.Consumer
import app.billing.PurchaseResult
import app.core.Interactor
import app.di.ServiceLocator
import app.provider.LoggerProvider
import app.provider.VariantProvider

interface GooglePurchaseInteractor : Interactor {
    fun purchase(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: Consumer<PurchaseResult>,
        onPurchaseFlowFailedListener: Consumer<Int>
    )

    object Factory {
        @JvmStatic
        fun create(
            app: Application,
            variantProvider: VariantProvider,
            loggerProvider: LoggerProvider
        ): GooglePurchaseInteractor {
            return GooglePurchaseInteractorImpl(
                variantProvider,
                ServiceLocator.billingClientWrapper(app),
                loggerProvider
            )
        }
    }
}
