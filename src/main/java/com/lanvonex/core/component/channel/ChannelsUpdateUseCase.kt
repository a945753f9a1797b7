/*
 * Fetches the channel list for a power guide hash from ZapiService2, stores its groups, and
 * reports the outcome as a WorkManager result.
 */
package com.lanvonex.core.component.channel

import androidx.work.ListenableWorker
import app.storage2.SessionManager
import com.lanvonex.core.service.zapi.ZapiService2

class ChannelsUpdateUseCase(
    private val channelProviderWrapper: ChannelGroupStorage,
    private val zapiInterface: ZapiService2,
    private val sessionPrefs: SessionManager
) {
    suspend fun execute(powerGuideHash: String?): ListenableWorker.Result {

        // The hash is only used while the session is logged in
        val justFromHash = (powerGuideHash ?: sessionPrefs.session?.powerGuideHash)
            ?.takeIf { sessionPrefs.session?.isLoggedIn == true }

        // Failure is returned before any network call when no usable hash is available.
        if (justFromHash == null) {
            return ListenableWorker.Result.failure()
        }

        return try {
            val response = zapiInterface.getChannels(justFromHash)
            channelProviderWrapper.saveChannelGroups(response.channelGroupList)
            ListenableWorker.Result.success()
        } catch (e: Throwable) {
            ListenableWorker.Result.failure()
        }
    }
}
