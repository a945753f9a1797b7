/*
 * Wraps a live TV channel as a Playable, adding the channel, timeshift flag, watch tracking info,
 * HbbTV apps, an app token and a catch-up flag to the base settings. Program info is fetched from
 * the EPG repository as the channel's current program, keyed by the channel cid. copyWithOptions
 * rebuilds the instance from the base's current state with timeshift switched off.
 * LivePlayableFactory supplies the SessionRepository and turns null stream types into
 * StreamType.UNKNOWN before building.
 */
package com.lanvonex.core.player.types

import app.player.source.Playable
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.HbbTvApp
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchTrackingInfo
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.Duration

// built by factory
class LivePlayableData internal constructor(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    isCatchupEnabled: Boolean,
    startWith: Long?,
    isGoogleCastEnabled: Boolean,
    trackingObject: Tracking.TrackingObject?,
    qosProgramStartTimestamp: Duration?,
    seekPositionMs: Long,
    urlToken: String?,
    playWhenReady: Boolean,
    adEnabled: Boolean,
    zapiClient: SessionRepository,
    val channel: Channel,
    isTimeshiftEnabled: Boolean,
    watchTrackingInfo: WatchTrackingInfo?,
    private val hbbTvApps: List<HbbTvApp>?,
    private val appToken: String?,
    val catchUp: Boolean
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    isCatchupEnabled,
    startWith,
    isGoogleCastEnabled,
    trackingObject,
    qosProgramStartTimestamp,
    seekPositionMs,
    urlToken,
    playWhenReady,
    adEnabled,
    isTimeshiftEnabled,
    watchTrackingInfo
) {

    /**
     * Reads startable, fixed at false, so this is always false.
     */
    override val isLive: Boolean
        get() = startable
    /**
     * Reads ended, fixed at true, so this is always true.
     */
    override val isSecure: Boolean
        get() = ended
    /**
     * The channel's cid, captured once when the object is constructed.
     */
    override val url: String
        get() = cid
    /**
     * Always the constant "LIVE".
     */
    override val cdnUrl: String
        get() = type
    /**
     * Returns the appToken given at construction, which may be null.
     */
    override val licenseUrl: String?
        get() = appToken

    // TODO: check if needed?
    override fun setWatchToken(watchToken: String?) {}

    private val startable = false
    private val ended = true
    private val type = "LIVE"
    private val cid = channel.cid

    override fun copyWithOptions(
        isGoogleCastEnabled: Boolean,
        isCatchupEnabled: Boolean,
        seekPositionMs: Long
    ): Playable {
        // The tracking object becomes RECOVERING_FROM_DISCONNECT and isTimeshiftEnabled is passed
        // as false whatever the original value was. The base's trackingInfo is passed on as
        // watchTrackingInfo, so watch tracking survives the copy.
        return LivePlayableData(
            streamInfo,
            streamType,
            castStreamType,
            isCatchupEnabled,
            programStart,
            isGoogleCastEnabled,
            Tracking.Screen.RECOVERING_FROM_DISCONNECT,
            time,
            seekPositionMs,
            urlToken,
            isPlaying,
            isAdEnabled,
            zapiClient,
            channel,
            false,
            trackingInfo,
            hbbTvApps,
            appToken,
            catchUp
        )
    }

    override fun buildWatchIntentParams(seekPositionMs: Long?): WatchIntentParams {
        // The seekPositionMs argument is ignored; live intents carry only the cid, tracking object
        // and catchUp flag.
        return LiveWatchIntentParams(channel.cid, trackingObject, catchUp)
    }

    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        // The EPG result is passed through ProgramBaseMapper only to widen the type from
        // ProgramInfo to ProgramBaseInfo.
        return epgRepository.getCurrentProgram(cid).map(ProgramBaseMapper)
    }

    override fun updateZapiProgress(ended: Boolean, positionMs: Long) {
        // overrides base implementation
    }

    /**
     * Identity mapping: it returns its input unchanged.
     */
    private object ProgramBaseMapper : Function<ProgramInfo, ProgramBaseInfo> {
        override fun apply(t: ProgramInfo): ProgramBaseInfo {
            return t
        }

    }

    /**
     * Factory class to create a [LivePlayableData] instance.
     */
    class LivePlayableFactory internal constructor(private val zapiClient: SessionRepository) {
        /**
         * Both stream types may be null here and are replaced by StreamType.UNKNOWN, because the
         * constructor requires non-null values. Defaults are seek -1, catch-up enabled, cast
         * disabled, and no tracking info, HbbTV apps or app token.
         */
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType?,
            castStreamType: StreamType?,
            startWith: Long? = null,
            isGoogleCastEnabled: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            qosProgramStartTimestamp: Duration? = null,
            seekPositionMs: Long = -1,
            isCatchupEnabled: Boolean = true,
            urlToken: String? = null,
            playWhenReady: Boolean,
            adEnabled: Boolean,
            channel: Channel,
            isTimeshiftEnabled: Boolean,
            watchTrackingInfo: WatchTrackingInfo? = null,
            hbbTvApps: List<HbbTvApp>? = null,
            appToken: String? = null,
            catchUp: Boolean
        ): Playable {
            return LivePlayableData(
                streamInfo, streamType ?: StreamType.UNKNOWN, castStreamType
                    ?: StreamType.UNKNOWN, isCatchupEnabled,
                startWith, isGoogleCastEnabled, trackingObject, qosProgramStartTimestamp,
                seekPositionMs, urlToken, playWhenReady, adEnabled, zapiClient, channel,
                isTimeshiftEnabled, watchTrackingInfo, hbbTvApps, appToken, catchUp
            )
        }
    }
}
