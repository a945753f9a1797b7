/*
 * Validates only BasicPurchaseData by delegating to its isValid. Any other PurchaseData subtype
 * throws IllegalArgumentException instead of returning false.
 */
package app.purchase.validation

import app.iab.crossgrading.purchasedata.PurchaseData

class BasicDataValidator() : DataValidator {
    override fun <T : PurchaseData> validate(data: T): Boolean = if (data is PurchaseData.BasicPurchaseData) {
        data.isValid()
    } else {
        throw IllegalArgumentException("Wrong data passed to validator is type is not basic data!")
    }
}
