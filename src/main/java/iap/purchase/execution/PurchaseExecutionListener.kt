/*
 * Callbacks an executor uses to report start, success, already-owned result or error.
 */
package iap.purchase.execution

interface PurchaseExecutionListener {

    fun onPurchaseStarted()

    fun onSuccess(value: String)

    fun onAlreadyOwned(value: String?)

    fun onError(value: String?)
}
