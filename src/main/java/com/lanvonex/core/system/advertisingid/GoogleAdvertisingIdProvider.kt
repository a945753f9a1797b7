/*
 * Reads the Google Play services advertising ID and keeps the first one found for later calls.
 * getAdvertisingId returns the cached value as an immediate Single when present; otherwise
 * fetchAdvertisingId queries AdvertisingIdClient on a new thread, stores the ID and emits it. IO
 * errors and Play services repairable or unavailable errors all become AdvertisingIdNotFoundError,
 * so callers handle one error type. The cache is per instance, so only a reused instance skips the
 * lookup.
 */
package com.lanvonex.core.system.advertisingid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class GoogleAdvertisingIdProvider(private val context: Context) : AdvertisingIdProvider {

    /**
     * Null until a lookup succeeds; written from the lookup thread.
     */
    private var advertisingId: String? = null

    /**
     * Single.create is lazy: the query runs on each subscription, not when this method is called.
     */
    private fun fetchAdvertisingId(): Single<String> = Single.create<String> { subscriber ->
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (adInfo != null) {
                advertisingId = adInfo.id
                subscriber.onSuccess(adInfo.id!!)
            }
        } catch (e: IOException) {
            subscriber.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Google Play services"))
        } catch (e: GooglePlayServicesRepairableException) {
            subscriber.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Google Play services"))
        } catch (e: GooglePlayServicesNotAvailableException) {
            subscriber.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Google Play services"))
        }
    }.subscribeOn(Schedulers.newThread())

    /**
     * Two calls made before the first lookup finishes each start their own lookup, since the cache
     * is still null for both.
     */
    override fun getAdvertisingId(): Single<String> {
        val id = advertisingId
        if (id != null) {
            return Single.just(id)
        }
        return fetchAdvertisingId()
    }
}
