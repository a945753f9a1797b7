/*
 * Builds the playable for local timeshift playback of a channel, as a WatchIntent subclass.
 * execute() reads the free storage and turns it into a minute count through the chunk calculator.
 * It hands that count, with the stream, channel and position settings, to the timeshift playable
 * factory inside a Single. copyWithPin() rebuilds the intent with every field kept except the pin.
 * Equality rests only on the channel data, stream type and pin.
 */
package com.lanvonex.core.model.watchintent

import app.channel.data.ChannelData
import app.player.source.Playable
import app.player.config.StreamConfig
import app.storage.StorageStats
import com.lanvonex.core.lpvr.localrecording.data.ChunkCalculator
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.TimeshiftPlayable.TimeshiftPlayableFactory
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class LpvrTimeshiftWatchIntent(
    val streamInfo: StreamInfo,
    val channelData: ChannelData,
    val streamType: StreamType,
    casting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    val pin: String? = null,
    val lpvrTimeshiftPlayableFactory: TimeshiftPlayableFactory,
    private val streamParams: StreamConfig.FlaggedStreamConfig,
    private val castStreamType: StreamType?,
    private val startPositionInMs: Long = -1L,
    private val pinRequiredAtTimestampInSeconds: Long,
    private val diskInfoProvider: StorageStats,
    private val memoryDurationProvider: ChunkCalculator
) : WatchIntent(casting, Tracking.Event.LPVR_TIMESHIFT, trackingObject) {

    /**
     * Marked zappable, unlike the recording intent, which sets this to false.
     */
    override val isContentZappable = true

    /**
     * Read from the channel data's cid on every access rather than stored.
     */
    override val channelId: String
        get() = channelData.cid

    /**
     * Takes isCasting and trackingObject from the base class, so the copy keeps its casting state
     * and only the pin changes.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return LpvrTimeshiftWatchIntent(
            streamInfo,
            channelData,
            streamType,
            isCasting,
            trackingObject,
            pin,
            lpvrTimeshiftPlayableFactory,
            streamParams,
            castStreamType,
            startPositionInMs,
            pinRequiredAtTimestampInSeconds,
            diskInfoProvider,
            memoryDurationProvider
        )
    }

    override fun execute(): Single<Playable> {
        // Storage is read when execute() is called, not when the Single is subscribed. A null
        // free-space reading is treated as zero bytes.
        val diskSpaceAvailable = diskInfoProvider.getFreeStorageBytes() ?: 0L
        // The divide result is passed below as a count of minutes through
        // Duration.standardMinutes.
        val minutesLeft: Long =
            memoryDurationProvider.divide(diskSpaceAvailable)
        // Single.create defers the factory call until subscription and emits one Playable. The PIN
        // timestamp is converted from seconds to milliseconds, so 90 becomes 90000. A missing cast
        // stream type falls back to UNKNOWN.
        return Single.create(SingleOnSubscribe<Playable> { emitter ->
            emitter.onSuccess(
                lpvrTimeshiftPlayableFactory.create(
                    streamInfo = streamInfo,
                    streamType = streamType,
                    castStreamType = castStreamType
                        ?: StreamType.UNKNOWN,
                    isCatchupEnabled = true,
                    programStart = pinRequiredAtTimestampInSeconds * 1000,
                    isCastEnabled = isCasting,
                    trackingObject = trackingObject,
                    time = org.joda.time.Duration.standardMinutes(minutesLeft),
                    isPlaying = true,
                    isAdEnabled = false,
                    seekPosition = startPositionInMs,
                    channel = channelData.channel,
                    isPausable = streamParams.flag,
                    startOffset = TIMESHIFT_ENDPOINT_ESTABLISH_TIMEOUT_PLAYABLE
                )
            )
        })
    }

    /**
     * Mixes the same three fields that equals() compares, so equal intents share a hash. A null
     * pin adds 0.
     */
    override fun hashCode(): Int {
        var result = channelData.hashCode()
        result = 31 * result + streamType.hashCode()
        result = 31 * result + (pin?.hashCode() ?: 0)
        return result
    }

    /**
     * Two intents that differ only in start position, stream info, casting or providers still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LpvrTimeshiftWatchIntent

        if (channelData != other.channelData) return false
        if (streamType != other.streamType) return false
        if (pin != other.pin) return false

        return true
    }

    companion object {
        /**
         * Timeout in milliseconds for establishing the timeshift endpoint.
         */
        const val TIMESHIFT_ENDPOINT_ESTABLISH_TIMEOUT_PLAYABLE = 25_000L
    }
}
