/*
 * Fallback provider that always fails with AdvertisingIdNotFoundError.
 */
package com.lanvonex.core.system.advertisingid

import io.reactivex.Single

class NoAdvertisingIdProvider : AdvertisingIdProvider {
    override fun getAdvertisingId(): Single<String> =
        Single.error(AdvertisingIdNotFoundError("Could not get advertising ID"))
}
