/*
 * Common source of the advertising ID, delivered once through a Single.
 */
package com.lanvonex.core.system.advertisingid

import io.reactivex.Single

interface AdvertisingIdProvider {
    fun getAdvertisingId(): Single<String>
}
