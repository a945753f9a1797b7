/*
 * Error signalled when no advertising ID can be obtained.
 */
package com.lanvonex.core.system.advertisingid

class AdvertisingIdNotFoundError(message: String) : RuntimeException(message)
