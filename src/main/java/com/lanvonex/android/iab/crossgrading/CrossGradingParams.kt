/*
 * Holds what a subscription cross-grading flow needs and builds it through a chainable Builder
 * whose setters accept nulls. build() checks every value with checkNotNull, so a missing one
 * throws IllegalStateException with its message. It also turns the proration mode text into a
 * BillingFlowParams.ProrationMode integer.
 */
package com.lanvonex.android.iab.crossgrading

import com.android.billingclient.api.BillingFlowParams

/** What a cross-grading flow needs: the new SKU, the owned SKU with its purchase token, and the Play proration mode. */
class CrossGradingParams private constructor(
    val sku: String,
    val oldSku: String,
    val oldPurchaseToken: String,
    val prorationMode: Int
) {

    /** Builds CrossGradingParams; every value is required. */
    class Builder {
        /**
         * All four stay null until set, and a null passed to a setter is stored as is; nulls are
         * only rejected in build().
         */
        private var sku: String? = null
        private var oldSku: String? = null
        private var oldPurchaseToken: String? = null
        private var prorationMode: String? = null

        fun sku(sku: String?) = apply { this.sku = sku }
        fun oldSku(oldSku: String?) = apply { this.oldSku = oldSku }
        fun oldPurchaseToken(oldPurchaseToken: String?) = apply { this.oldPurchaseToken = oldPurchaseToken }

        /** The mode as a BillingFlowParams.ProrationMode number or constant name. */
        fun prorationMode(prorationMode: String?) = apply { this.prorationMode = prorationMode }

        /**
         * The values are checked in argument order, so with several missing values the message
         * names the first, sku before oldSku.
         */
        fun build(): CrossGradingParams = CrossGradingParams(
            checkNotNull(sku) { "sku is required" },
            checkNotNull(oldSku) { "oldSku is required" },
            checkNotNull(oldPurchaseToken) { "oldPurchaseToken is required" },
            parseProrationMode(checkNotNull(prorationMode) { "prorationMode is required" })
        )

        /**
         * A numeric string wins and is used as given, so " 3 " trims to 3. Otherwise the text is
         * matched case-insensitively against the constant names, so "deferred" gives DEFERRED, and
         * any other text, blank included, gives UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY.
         */
        private fun parseProrationMode(value: String): Int = value.trim().toIntOrNull()
            ?: when (value.trim().uppercase()) {
                "IMMEDIATE_WITH_TIME_PRORATION" -> BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION
                "IMMEDIATE_AND_CHARGE_PRORATED_PRICE" -> BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE
                "IMMEDIATE_WITHOUT_PRORATION" -> BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION
                "DEFERRED" -> BillingFlowParams.ProrationMode.DEFERRED
                "IMMEDIATE_AND_CHARGE_FULL_PRICE" -> BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE
                else -> BillingFlowParams.ProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY
            }
    }

    /**
     * JvmStatic lets Java callers write CrossGradingParams.builder() without going through
     * Companion.
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
