/*
 * Wraps an ad-supported on-demand video (AvodVideo) as a Playable: the constructor forwards the
 * playback settings to the Playable base and keeps the video and an ImageUrlBuilder for itself.
 * Program info is built locally from the AvodVideo fields and emitted at once, so the EPG
 * repository it receives is never queried. copyWithOptions rebuilds the object with new cast,
 * catch-up and seek values, and AvodPlayableFactory supplies the SessionRepository so callers pass
 * only per-stream arguments.
 */
package com.lanvonex.core.player.types

import app.player.source.Playable
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.AvodVideoInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import io.reactivex.Single
import org.joda.time.Duration

class AvodPlayableData(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    isCatchupEnabled: Boolean,
    programStart: Long?,
    isGoogleCastEnabled: Boolean,
    trackingObject: Tracking.TrackingObject?,
    programStartDateTime: Duration?,
    seekPosition: Long,
    urlToken: String?,
    isPlaying: Boolean,
    isAdEnabled: Boolean,
    zapiClient: SessionRepository,
    val avodVideo: AvodVideo,
    private val zapiImageUrlFactory: ImageUrlBuilder
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    isCatchupEnabled,
    programStart,
    isGoogleCastEnabled,
    trackingObject,
    programStartDateTime,
    seekPosition,
    urlToken,
    isPlaying,
    isAdEnabled
) {

    /**
     * Reads startable, which is fixed at true, so every instance reports true.
     */
    override val isLive: Boolean
        get() = startable
    /**
     * Reads ended, which starts false and is not reassigned anywhere in this class.
     */
    override val isSecure: Boolean
        get() = ended
    /**
     * Reads title, which starts null and is never assigned here, so the result is null.
     */
    override val url: String?
        get() = title
    /**
     * Always the constant "AVOD" held in type.
     */
    override val cdnUrl: String
        get() = type
    /**
     * Reads subtitle, which like title starts null and is not assigned in this class.
     */
    override val licenseUrl: String?
        get() = subtitle

    private val startable: Boolean = true
    private var ended: Boolean = false
    private val type = "AVOD"
    private var title: String? = null
    private var subtitle: String? = null

    override fun copyWithOptions(
        isGoogleCastEnabled: Boolean,
        isCatchupEnabled: Boolean,
        seekPositionMs: Long
    ): Playable {
        // Everything is carried over except the three options, and the tracking object is replaced
        // by RECOVERING_FROM_DISCONNECT. The base's time value is passed back as
        // programStartDateTime.
        return AvodPlayableData(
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
            avodVideo,
            zapiImageUrlFactory
        )
    }

    override fun buildWatchIntentParams(seekPositionMs: Long?): WatchIntentParams {
        // A null seekPositionMs falls back to the stored seekPosition. For example,
        // buildWatchIntentParams(null) on an instance created with seekPositionMs = 5000 yields
        // 5000.
        return AvodWatchIntentParams(avodVideo, trackingObject, seekPositionMs ?: seekPosition, isCatchupEnabled)
    }

    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        // The 1000L factor makes the millisecond value a Long. For example, durationInSec = 90
        // gives durationInMs = 90000. The brand logo URL comes from the ImageUrlBuilder, using the
        // video's logo token.
        val programInfo = AvodVideoInfo(
            title = avodVideo.title,
            subtitle = avodVideo.subtitle,
            brandLogoUrl = zapiImageUrlFactory.buildLogoUrl(avodVideo.brandLogoToken, LogoResolution.NoneResolution(true)),
            imageUrlToken = avodVideo.imageToken,
            durationInMs = avodVideo.durationInSec * 1000L
        )
        // Emits the already built value, so subscribers get it without any I/O.
        return Single.just(programInfo)
    }

    /**
     * The watch token is accepted and dropped; no field changes.
     */
    override fun setWatchToken(watchToken: String?) {
    }

    /**
     * No progress is reported for this type.
     */
    override fun updateZapiProgress(ended: Boolean, positionMs: Long) {
    }

    /**
     * Factory class to create an [AvodPlayableData] instance.
     */
    class AvodPlayableFactory internal constructor(private val zapiClient: SessionRepository) {
        /**
         * Maps startWith to programStart, qosProgramStartTimestamp to programStartDateTime and
         * playWhenReady to isPlaying. Defaults are seek -1, catch-up enabled, cast disabled and no
         * tracking object.
         */
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            startWith: Long? = null,
            isGoogleCastEnabled: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            qosProgramStartTimestamp: Duration? = null,
            seekPositionMs: Long = -1,
            isCatchupEnabled: Boolean = true,
            urlToken: String? = null,
            playWhenReady: Boolean,
            adEnabled: Boolean,
            avodVideo: AvodVideo,
            zapiImageUrlFactory: ImageUrlBuilder
        ): Playable {
            return AvodPlayableData(
                streamInfo,
                streamType,
                castStreamType,
                isCatchupEnabled,
                startWith,
                isGoogleCastEnabled,
                trackingObject,
                qosProgramStartTimestamp,
                seekPositionMs,
                urlToken,
                playWhenReady,
                adEnabled,
                zapiClient,
                avodVideo,
                zapiImageUrlFactory
            )
        }
    }
}
