package app.billing

/**
 * A store purchase, as Play billing's Purchase gives it.
 */
data class Purchase2(
    val originalJson: String,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String?,
    val packageName: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String,
    val signature: String,
    val sku: String
) {
    /** The purchased subscription's product id (the SKU). */
    val subscriptionId: String
        get() = sku
}
