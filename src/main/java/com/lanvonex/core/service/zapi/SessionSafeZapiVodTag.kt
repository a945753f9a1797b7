/*
 * Holds the log tag for the VOD wrapper, which is its fully qualified class name.
 */
package com.lanvonex.core.service.zapi

internal object SessionSafeZapiVodTag {

    val tag = SessionSafeZapiVodInterface::class.java.name

}
