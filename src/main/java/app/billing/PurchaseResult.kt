package app.billing

/**
 * A completed purchase with the billing result that reported it.
 */
data class PurchaseResult(val billingResult: BillingResult?, val purchase: Purchase2)
