/*
 * Gives the cast session manager, or null whenever the cast context is disabled or unavailable.
 */
package com.lanvonex.mobile.cast

import com.google.android.gms.cast.framework.SessionManager

class SessionManagerProvider(private val castProvider: CastContextProvider) {

    fun getSessionManager(): SessionManager? {
        return castProvider.createCastContext()?.getSessionManager()
    }
}
