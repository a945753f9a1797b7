/*
 * Holds the log tag for the EPG wrapper, which is its fully qualified class name.
 */
package com.lanvonex.core.service.zapi

internal object SessionSafeZapiEpgTag {

    val tag = SessionSafeZapiEpgInterface::class.java.name

}
