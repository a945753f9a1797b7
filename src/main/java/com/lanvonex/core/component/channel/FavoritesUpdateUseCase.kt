/*
 * Fetches the favorite channel IDs from the remote service, stores them, and announces their count
 * with a local broadcast, turning the outcome into a WorkManager result.
 */
package com.lanvonex.core.component.channel

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker
import com.lanvonex.core.service.zapi.ZapiService2

class FavoritesUpdateUseCase(
    private val zapiInterface: ZapiService2,
    private val channelProviderWrapper: ChannelGroupStorage,
    private val localBroadcastManagerProvider: LocalBroadcastManager
) {

    suspend fun execute(): ListenableWorker.Result {
        // A failed fetch returns failure at once, so nothing is stored and nothing is broadcast.
        val response = try {
            zapiInterface.getFavorites()
        } catch (e: Throwable) {
            return ListenableWorker.Result.failure()
        }

        return try {
            val favorites = response.favorites
            // If storing throws, no broadcast is sent; an exception from storing or broadcasting
            // also ends as failure.
            channelProviderWrapper.saveFavoriteChannelIds(favorites)

            val intent = Intent("com.lanvonex.player.service.event.FAVORITES_SET_RESPONSE")
            intent.putExtra("com.lanvonex.player.service.extra.FAVORITES_COUNT", favorites.size)
            localBroadcastManagerProvider.sendBroadcast(intent)

            ListenableWorker.Result.success()
        } catch (e: Throwable) {
            ListenableWorker.Result.failure()
        }
    }
}
