package com.lanvonex.android.iab.crossgrading

import app.billing.Purchase2

/** Receives the outcome of one cross-grading flow started by CrossGradingStorageFactory.startCrossGrading. */
interface CrossGradingListener {
    /** The new subscription was purchased; shopId is the store product id (SKU) it was bought as. */
    fun onSuccess(shopId: String, purchase: Purchase2)

    /** Play billing answered with an error response. */
    fun onError(exception: CrossGradingException)

    /** The billing service could not be reached, so no flow ran. */
    fun onFailure()
}
