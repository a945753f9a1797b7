/*
 * Checks whether a set of watch-intent parameters can be played right now, and emits the outcome
 * as a Single. validate picks a check by subtype. Live, timeshift and recording checks resolve the
 * channel id and classify it with createValidationResult. Replay first asks
 * ProgramAvailabilityChecker whether the program is replayable. Lookup failures become
 * ChannelUnavailableError rather than an error signal.
 */
package com.lanvonex.core.model.watchintent

import android.annotation.SuppressLint

import com.lanvonex.core.util.ProgramAvailabilityChecker

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.channel.data.ChannelStore
import app.content.NetworkStatus

import io.reactivex.Single

class WatchIntentParamsValidator(
    private val channelsDataSource: ChannelStore,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val connectivityProvider: NetworkStatus,
    private val channelFieldProvider: ChannelAvailability
) {

    // Maps the channel's availability on the current connection to a validation result.
    private fun createValidationResult(channel: ChannelData?): ValidationResult {
        return if (channel != null) {
            // Connectivity is read when the channel arrives, not when validate is called.
            val hasConnection = connectivityProvider.isConnectedOrTv()
            val channelAvailable = channelFieldProvider.isAvailable2(channel, hasConnection)
            val channelHiQ = channelFieldProvider.hasAvailableQuality(channel)

            // Only unavailable channels split on quality. For example, unavailable with an
            // available quality gives WifiNeededError, and unavailable without one gives
            // HiQNeededError. An available channel is Successful whatever its quality.
            if (!channelAvailable && channelHiQ) {
                WifiNeededError
            } else if (!channelAvailable && !channelHiQ) {
                HiQNeededError
            } else {
                Successful
            }
        } else {
            ChannelUnavailableError
        }
    }

    /**
     * onErrorReturn sits after map, so a failed lookup and a throw inside createValidationResult
     * both emit ChannelUnavailableError instead of failing the Single.
     */
    private fun validateChannelAvailable(cid: String): Single<ValidationResult> =
        channelsDataSource.getChannelById(cid)
            .map { channel -> createValidationResult(channel) }
            .onErrorReturn { _ -> ChannelUnavailableError }

    private fun validateLive(params: LiveWatchIntentParams): Single<ValidationResult> {
        return validateChannelAvailable(params.cid)
    }

    private fun validateRecordings(params: RecordingWatchIntentParams): Single<ValidationResult> {
        return validateChannelAvailable(params.recordingInfo.cid)
    }

    /**
     * The replay rule is checked before connectivity, so a non-replayable program yields
     * ReplayIsNotAllowed even when the channel is unavailable. A replayable one falls through to
     * the usual availability outcome.
     */
    @SuppressLint("CheckResult")
    private fun validateReplay(watchIntentParams: ReplayWatchIntentParams): Single<ValidationResult> =
        channelsDataSource.getChannelById(watchIntentParams.programInfo.cid)
            .map { channel ->
                if (programInfoHelper.isReplayable(channel, watchIntentParams.programInfo)) {
                    createValidationResult(channel)
                } else {
                    ReplayIsNotAllowed
                }
            }
            .onErrorReturn { _ -> ChannelUnavailableError }

    private fun validateTimeshift(params: TimeshiftWatchIntentParams): Single<ValidationResult> {
        return validateChannelAvailable(params.cid)
    }

    /**
     * Only the live, timeshift, replay and recording subtypes are checked. Every other subtype,
     * such as AVOD or VOD, gets Successful at once without any lookup.
     */
    fun validate(watchIntentParams: WatchIntentParams): Single<ValidationResult> {
        return when (watchIntentParams) {
            is LiveWatchIntentParams -> validateLive(watchIntentParams)
            is TimeshiftWatchIntentParams -> validateTimeshift(watchIntentParams)
            is ReplayWatchIntentParams -> validateReplay(watchIntentParams)
            is RecordingWatchIntentParams -> validateRecordings(watchIntentParams)
            else -> Single.just(Successful)
        }
    }
}
