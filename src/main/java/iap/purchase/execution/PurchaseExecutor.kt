/*
 * Defines the executor contract with default methods that turn URI query parameters into purchase
 * data, the names of those parameters and a factory. Cross-grading parsing reuses the basic parse
 * and adds the old SKU, the old purchase token and the proration mode. Implementations call these
 * defaults inside execute, and RoutingPurchaseExecutor calls them to pick a delegate. The factory
 * hands every argument to CrossGradingModule.
 */
package iap.purchase.execution

import android.app.Activity
import android.app.Application
import android.net.Uri
import app.iab.crossgrading.di.CrossGradingModule
import app.iab.crossgrading.logging.LoggerAssistant
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant
import app.iab.crossgrading.purchasedata.PurchaseData
import app.provider.LoggerProvider
import app.provider.VariantProvider

interface PurchaseExecutor {

    /**
     * Android's Uri.getQueryParameter returns the decoded value or null when the key is absent, so
     * "?selectedSku=a" gives the SKU "a" and null for both URLs.
     */
    fun parseParams(uri: Uri): PurchaseData.BasicPurchaseData {
        return PurchaseData.BasicPurchaseData(
            selectedSku = uri.getQueryParameter(Parameter.SELECTED_SKU),
            iapSuccessUrl = uri.getQueryParameter(Parameter.IAP_SUCCESS_URL),
            iapErrorUrl = uri.getQueryParameter(Parameter.IAP_ERROR_URL)
        )
    }

    /**
     * Calls parseParams on the same URI, so the basic fields are identical to what the plain path
     * would read.
     */
    fun parseCrossGradingParams(uri: Uri): PurchaseData.CrossGradingPurchaseData {
        return PurchaseData.CrossGradingPurchaseData(
            basicPurchaseData = this.parseParams(uri),
            oldSku = uri.getQueryParameter(Parameter.OLD_SKU),
            oldPurchaseToken = uri.getQueryParameter(Parameter.OLD_PURCHASE_TOKEN),
            prorationMode = uri.getQueryParameter(Parameter.PRORATION_MODE)
        )
    }

    fun execute(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener)

    /**
     * Parameter is internal, so these query keys are visible only inside this module.
     */
    companion object PurchaseExecutorCompanion {
        internal object Parameter {
            const val SELECTED_SKU = "selectedSku"
            const val IAP_SUCCESS_URL = "iapSuccessUrl"
            const val IAP_ERROR_URL = "iapErrorUrl"
            const val OLD_SKU = "oldSku"
            const val OLD_PURCHASE_TOKEN = "oldPurchaseToken"
            const val PRORATION_MODE = "prorationMode"
        }
    }

    object PurchaseExecutorFactory {
        /**
         * Lets Java callers invoke createExecutor statically on PurchaseExecutorFactory.
         */
        @JvmStatic
        fun createExecutor(
            application: Application,
            variantProvider: VariantProvider,
            loggerProvider: LoggerProvider,
            loggerAssistant: LoggerAssistant,
            purchaseNotifierAssistant: PurchaseNotifierAssistant
        ): PurchaseExecutor {
            // All wiring is left to CrossGradingModule, and this object only forwards its five
            // arguments.
            return CrossGradingModule.createPurchaseController(
                application,
                variantProvider,
                loggerProvider,
                loggerAssistant,
                purchaseNotifierAssistant
            )
        }
    }
}
