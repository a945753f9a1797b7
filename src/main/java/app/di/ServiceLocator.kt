package app.di

import android.content.Context
import app.amazon.AmazonIapWrapper
import app.amazon.AmazonIapWrapperImpl

/** Hands out the platform store wrappers the purchase interactors are built on. */
object ServiceLocator {
    @JvmStatic
    fun amazonIapWrapper(context: Context): AmazonIapWrapper = AmazonIapWrapperImpl(context)
}
