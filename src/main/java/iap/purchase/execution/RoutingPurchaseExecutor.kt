/*
 * Picks an executor for each URI by sending it to the cross-grading executor when its parsed
 * cross-grading data is valid, or to the normal executor when its basic data is valid, and
 * otherwise throwing IllegalStateException.
 */
package iap.purchase.execution

import android.app.Activity
import android.net.Uri

class RoutingPurchaseExecutor(
    private val normalExecutor: PurchaseExecutor,
    private val crossGradingExecutor: PurchaseExecutor
) : PurchaseExecutor {

    override fun execute(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener) {
        // Cross-grading is checked first, so a URI that passes both checks goes to the
        // cross-grading executor.
        when {
            parseCrossGradingParams(uri).isValid() -> crossGradingExecutor.execute(uri, activity, onPurchaseExecutionListener)

            parseParams(uri).isValid() -> normalExecutor.execute(uri, activity, onPurchaseExecutionListener)

            else -> throw IllegalStateException("Essential purchase arguments are not satisfied in query parameters!")
        }
    }
}
