/*
 * Fetches guide data for a seconds range using the logged-in session's guide hash. It can
 * broadcast the raw JSON locally, and it clears stored programs for the channels that came back.
 * The returned work Result reports failure when there is no session, no hash, or any thrown error.
 */
package com.lanvonex.core.epg

import android.content.Intent
import androidx.work.ListenableWorker.Result
import app.content.LocalBroadcaster
import app.storage2.SessionManager
import com.lanvonex.core.service.response.EpgDataContainer

class UpdateEpgUseCase constructor(
    private val sessionPrefs: SessionManager,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private val dbEpgDataSource: EpgRepository,
    private val localBroadcastManagerProvider: LocalBroadcaster
) {

    data class Params(
        val startInSeconds: Long,
        val endInSeconds: Long,
        val sendUpdateBroadcast: Boolean,
        val resetJson: Boolean
    )

    companion object;

    private fun sendPowerGuideBroadcast(
        params: Params,
        response: PowerGuideResponse2
    ) {
        Intent().apply {
            // The extra carries the requested range, the reset flag and the raw response JSON.
            action = "com.lanvonex.player.service.event.POWER_GUIDE_JSON"
            putExtra(
                "com.lanvonex.player.service.extra.POWER_GUIDE_JSON",
                EpgDataContainer(
                    params.startInSeconds,
                    params.endInSeconds,
                    params.resetJson,
                    response.powerGuideResponseJson
                )
            )
        }.also {
            localBroadcastManagerProvider.sendBroadcast(it)
        }
    }

    suspend fun execute(params: Params): Result {
        // A missing session or a logged-out session fails at once, before any network call.
        val sessionMgr = sessionPrefs.session
            ?.takeIf { it.isLoggedIn }
            ?: return Result.failure()

        val hash = sessionMgr.powerGuideHash
            ?: return Result.failure()

        // Any Throwable from the fetch, the broadcast or the database step becomes failure.
        return try {
            val response = zapiEpgDataSource.getEpg(
                hash,
                params.startInSeconds,
                params.endInSeconds
            )

            if (params.sendUpdateBroadcast) {
                // The broadcast is sent before the database step, so receivers get the JSON even
                // if the delete later fails.
                sendPowerGuideBroadcast(params, response)
            }

            val channelPrograms = response.channelProgramsList

            // The delete uses the response's own start and end, not the requested range. An empty
            // channel list skips the database entirely.
            if (channelPrograms.isNotEmpty()) {
                dbEpgDataSource.deleteProgramsForChannels(
                    response.startSeconds,
                    response.endSeconds,
                    channelPrograms
                )
            }
            // Success is returned even when the response held no channel programs.
            Result.success()
        } catch (error: Throwable) {
            Result.failure()
        }
    }
}
