/*
 * Contract for checking PurchaseData, where implementations may reject an unsupported subtype by
 * throwing.
 */
package app.purchase.validation

import app.iab.crossgrading.purchasedata.PurchaseData

interface DataValidator {
    @Throws(IllegalArgumentException::class)
    fun <T : PurchaseData> validate(data: T): Boolean
}
