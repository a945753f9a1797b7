/*
 * Wraps a video-on-demand trailer as a Playable for the player. Callers build it through the
 * nested factory, which supplies the shared SessionRepository to the internal constructor. Program
 * info comes straight from the held VodTrailerInfo instead of the EPG. Copies made by
 * copyWithOptions keep the same trailer and referrer. Progress reporting and watch tokens are
 * ignored.
 */
package com.lanvonex.core.player.types

import app.player.source.Playable
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import org.joda.time.Duration

/**
 * The constructor is internal, so code outside the module goes through VodTrailerStreamFactory.
 * The referrer is not kept as its own field and lives on only as licenseUrl.
 */
class VodTrailerStream internal constructor(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    isCastEnabled: Boolean,
    programStart: Long?,
    isCatchupEnabled: Boolean,
    trackingObject: Tracking.TrackingObject?,
    time: Duration?,
    seekPosition: Long,
    urlToken: String?,
    isPlaying: Boolean,
    isAdEnabled: Boolean,
    zapiClient: SessionRepository,
    private val vodTrailerInfo: VodTrailerInfo,
    referrer: String?,
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    isCastEnabled,
    programStart,
    isCatchupEnabled,
    trackingObject,
    time,
    seekPosition,
    urlToken,
    isPlaying,
    isAdEnabled,
) {

    /**
     * The fixed type name stands in the cdnUrl slot.
     */
    override val cdnUrl: String = TYPE_NAME
    /**
     * No URL is set here.
     */
    override val url: String? = null
    /**
     * The trailer is reported as live.
     */
    override val isLive: Boolean = true
    override val isSecure: Boolean = false
    /**
     * copyWithOptions passes licenseUrl back in as the referrer, so the value survives every copy.
     */
    override val licenseUrl: String? = referrer

    /**
     * Makes no EPG lookup: the Single emits the trailer info at once, which works because
     * VodTrailerInfo is a ProgramBaseInfo.
     */
    override fun loadProgramInfo(
        epgRepository: EpgRepository2,
    ): Single<ProgramBaseInfo> =
        Single.just(vodTrailerInfo)

    /**
     * Builds a new stream for the same trailer at newSeekPosition. Whatever tracking object the
     * original had, the copy is tagged with the RECOVERING_FROM_DISCONNECT screen.
     */
    override fun copyWithOptions(
        keepSoundEnabled: Boolean,
        keepPlayerSettings: Boolean,
        newSeekPosition: Long,
    ): Playable = VodTrailerStream(
        streamInfo,
        streamType,
        castStreamType,
        isCastEnabled = keepPlayerSettings,
        programStart,
        isCatchupEnabled = keepSoundEnabled,
        Tracking.Screen.RECOVERING_FROM_DISCONNECT,
        time,
        newSeekPosition,
        urlToken,
        isPlaying,
        isAdEnabled,
        zapiClient,
        vodTrailerInfo,
        licenseUrl,
    )

    /**
     * Packs the trailer, its tracking object and a start position into trailer-specific watch
     * intent params.
     */
    override fun buildWatchIntentParams(
        programId: Long?,
    ): WatchIntentParams = VodTrailerWatchIntentParams(
        vodTrailerInfo = vodTrailerInfo,
        trackingObject = trackingObject,
        startPositionAfterPadding = programId ?: seekPosition,
    )

    /**
     * Trailers report no playback progress, so calls are accepted and dropped.
     */
    override fun updateZapiProgress(
        keepSoundEnabled: Boolean,
        newSeekPosition: Long,
    ) {
        // NOOP
    }

    /**
     * Any watch token is discarded, and urlToken stays as it was built.
     */
    override fun setWatchToken(
        watchToken: String?,
    ) {
        // NOOP
    }

    /**
     * Holds the SessionRepository so callers pass only per-stream data to create.
     */
    class VodTrailerStreamFactory(
        private val zapiClient: SessionRepository,
    ) {
        @Suppress("LongParameterList")
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            programStart: Long?,
            isCatchupEnabled: Boolean,
            trackingObject: Tracking.TrackingObject?,
            time: Duration?,
            seekPosition: Long,
            isCastEnabled: Boolean,
            urlToken: String?,
            isPlaying: Boolean,
            isAdEnabled: Boolean,
            vodTrailerInfo: VodTrailerInfo,
            referrer: String?,
        ): Playable =
            VodTrailerStream(
                streamInfo,
                streamType,
                castStreamType,
                isCastEnabled,
                programStart,
                isCatchupEnabled,
                trackingObject,
                time,
                seekPosition,
                urlToken,
                isPlaying,
                isAdEnabled,
                zapiClient,
                vodTrailerInfo,
                referrer,
            )
    }

    /**
     * Holds the constant for the cdnUrl override.
     */
    companion object {
        private const val TYPE_NAME = "VOD_TRAILER"
    }
}
