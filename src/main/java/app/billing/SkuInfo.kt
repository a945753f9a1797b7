package app.billing

/**
 * The details of one store product (SKU), as Play billing's SkuDetails gives them.
 */
data class SkuInfo(
    val sku: String,
    val description: String,
    val freeTrialPeriod: String,
    val iconUrl: String,
    val introductoryPrice: String,
    val introductoryPriceAmountMicros: Long,
    val introductoryPriceCycles: Int,
    val introductoryPricePeriod: String,
    val originalJson: String,
    val originalPrice: String,
    val originalPriceAmountMicros: Long,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val subscriptionPeriod: String,
    val title: String,
    val type: String
)
