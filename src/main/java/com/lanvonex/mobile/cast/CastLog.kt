/*
 * Holds one log tag, the simple name of CastContextProvider, shared by cast logging.
 */
package com.lanvonex.mobile.cast

object CastLog {
    val tag: String = CastContextProvider::class.java.simpleName
}
