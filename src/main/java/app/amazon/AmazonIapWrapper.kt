/*
 * Declares a purchase-fulfillment abstraction whose factory always builds the Amazon-backed
 * implementation from a Context.
 */
package app.amazon

import android.content.Context

interface AmazonIapWrapper {
    companion object Factory {
        fun createWrapper(context: Context): AmazonIapWrapper {
            return AmazonIapWrapperImpl(context)
        }
    }

    fun fulfill(receiptId: String)
}
