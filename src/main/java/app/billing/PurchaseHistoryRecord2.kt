package app.billing

/**
 * One entry of the store's purchase history, as Play billing's PurchaseHistoryRecord gives it.
 */
data class PurchaseHistoryRecord2(
    val purchaseToken: String,
    val sku: String,
    val purchaseTime: Long,
    val developerPayload: String,
    val originalJson: String,
    val signature: String
) {
    /** The subscription's product id (the SKU). */
    val subscriptionId: String
        get() = sku
}
