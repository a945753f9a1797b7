/*
 * Same contract as BasicDataValidator but for CrossGradingPurchaseData: the result comes from
 * isValid, and any other subtype throws IllegalArgumentException.
 */
package app.purchase.validation

import app.iab.crossgrading.purchasedata.PurchaseData

class CrossGradingValidator() : DataValidator {
    override fun <T : PurchaseData> validate(data: T): Boolean =
        if (data is PurchaseData.CrossGradingPurchaseData) {
            data.isValid()
        } else {
            throw IllegalArgumentException("Wrong data passed to validator is type is not cross grading data!")
        }

}
