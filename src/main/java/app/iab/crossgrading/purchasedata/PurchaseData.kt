/*
 * Holds the purchase inputs for the normal and cross-grading flows. Each has an isValid check that
 * rejects null, empty or whitespace-only fields.
 */
package app.iab.crossgrading.purchasedata

sealed class PurchaseData {
    data class BasicPurchaseData(
        val selectedSku: String?,
        val iapSuccessUrl: String?,
        val iapErrorUrl: String?,
    ) : PurchaseData() {
        fun isValid() : Boolean {
            return !selectedSku.isNullOrBlank()
                    && !iapSuccessUrl.isNullOrBlank()
                    && !iapErrorUrl.isNullOrBlank()
        }
    }

    data class CrossGradingPurchaseData(
        val basicPurchaseData: BasicPurchaseData,
        val oldSku: String?,
        val oldPurchaseToken: String?,
        val prorationMode: String?,
    ) : PurchaseData() {

        /**
         * Valid only when the nested basic data is also valid. For example, a valid basic part
         * with prorationMode "" still gives false.
         */
        fun isValid()  : Boolean {
            return basicPurchaseData.isValid()
                    && !oldSku.isNullOrBlank()
                    && !oldPurchaseToken.isNullOrBlank()
                    && !prorationMode.isNullOrBlank()
        }
    }
}
