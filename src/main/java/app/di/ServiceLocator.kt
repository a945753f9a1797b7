package app.di

import android.app.Application
import android.content.Context
import app.amazon.AmazonIapWrapper
import app.amazon.AmazonIapWrapperImpl
import app.valtatix.BillingClientWrapper
import app.valtatix.BillingClientWrapperImpl
import com.android.billingclient.api.BillingClient

/** Hands out the platform store wrappers the purchase interactors are built on. */
object ServiceLocator {
    @JvmStatic
    fun amazonIapWrapper(context: Context): AmazonIapWrapper = AmazonIapWrapperImpl(context)

    /** The Play billing client, with the wrapper as its purchases listener. */
    @JvmStatic
    fun billingClientWrapper(app: Application): BillingClientWrapper =
        BillingClientWrapperImpl().also { it.setBillingClient(BillingClient.newBuilder(app).setListener(it).enablePendingPurchases().build()) }
}
