/*
 * Obtains the shared cast context only when the brand config enables casting; otherwise, or on any
 * exception, it returns null.
 */
package com.lanvonex.mobile.cast

import android.content.Context
import app.base.DefaultBrandConfig
import d.e.coroutines.Logger
import com.google.android.gms.cast.framework.CastContext

class CastContextProvider(
    private val context: Context,
    private val variant: DefaultBrandConfig,
) {

    fun createCastContext(): CastContext? {
        return if (variant.isCastEnabled()) {
            try {
                CastContext.getSharedInstance(context)
            } catch (exception: Exception) {
                // The exception is logged under the CastLog tag, then swallowed so callers see
                // null.
                Logger.error(
                    CastLog.tag,
                    "Error creating CastContext",
                    exception,
                )
                null
            }
        } else {
            null
        }
    }
}
