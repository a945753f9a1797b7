/*
 * Reads the advertising ID that Amazon devices keep in secure system settings and emits it through
 * a Single. The lookup runs synchronously on whichever thread subscribes. A missing setting is
 * logged and turned into AdvertisingIdNotFoundError.
 */
package com.lanvonex.core.system.advertisingid

import android.content.Context
import android.provider.Settings
import d.e.coroutines.Logger
import io.reactivex.Single

class AmazonAdvertisingIdProvider(private val context: Context) : AdvertisingIdProvider {
    override fun getAdvertisingId(): Single<String> = Single.create { subscriber ->
        try {
            val resolver = context.contentResolver
            // Only a limit_ad_tracking value of 0 leads to reading advertising_id; any other value
            // emits an empty string instead of the ID.
            val advertisingId = if (Settings.Secure.getInt(resolver, "limit_ad_tracking") == 0) {
                Settings.Secure.getString(resolver, "advertising_id")
            } else {
                ""
            }
            subscriber.onSuccess(advertisingId)
        } catch (e: Settings.SettingNotFoundException) {
            Logger.error("AmazonAdvertisingId", "", e)
            subscriber.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Amazon device"))
        }
    }
}
