/*
 * Base class for a playable stream. It holds stream metadata and playback options, and leaves
 * URLs, the live and secure flags, program info loading, copying and progress reporting to
 * subclasses. Its concrete helpers derive values from streamInfo and streamType: a watch URL
 * chosen by bitrate, the pre-roll length from padding info, and a MIME type for each stream
 * format.
 */
package app.player.source

import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.WatchTrackingInfo
import com.lanvonex.core.model.WatchUrl
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking

abstract class Playable(
    val streamInfo: StreamInfo,
    val streamType: StreamType,
    val castStreamType: StreamType,
    protected val zapiClient: SessionRepository,
    val isCatchupEnabled: Boolean = true,
    val programStart: Long? = null,
    val isCastEnabled: Boolean = false,
    val trackingObject: Tracking.TrackingObject? = null,
    val time: org.joda.time.Duration? = null,
    val seekPosition: Long = -1,
    val urlToken: String? = null,
    /** Tells whether the playable is currently playing or not */
    var isPlaying: Boolean,
    val isAdEnabled: Boolean,
    val isTimeshiftEnabled: Boolean = false,
    val trackingInfo: WatchTrackingInfo? = null
) {

    abstract val url: String?
    abstract val licenseUrl: String?
    abstract val cdnUrl: String?
    abstract fun loadProgramInfo(epgRepository: EpgRepository2): io.reactivex.Single<ProgramBaseInfo>

    abstract val isLive: Boolean

    abstract val isSecure: Boolean

    abstract fun copyWithOptions(
        isTimeShiftEnabled: Boolean,
        isCastEnabled: Boolean,
        seekPosition: Long
    ): Playable

    abstract fun updateZapiProgress(isSeeking: Boolean = false, newPosition: Long = -1)

    abstract fun buildWatchIntentParams(protectProgramWithPin: Long?): WatchIntentParams

    /**
     * Sorts the list held by streamInfo in place, in WatchUrl's natural order: ascending for LOW,
     * descending otherwise. It then returns the first element, so the list must be non-empty. A
     * null list becomes an empty ArrayList, and first() then throws NoSuchElementException.
     */
    fun selectWatchUrl(bitrate: Bitrate): WatchUrl {
        val urlList = streamInfo.watchUrlList ?: ArrayList()
        if (bitrate == Bitrate.LOW) {
            urlList.sort()
        } else {
            urlList.sortDescending()
        }

        return urlList.first()
    }

    abstract fun setWatchToken(token: String?)

    /**
     * Params built with no PIN protection value.
     */
    val watchIntentParams: WatchIntentParams get() = buildWatchIntentParams(null)

    val preRollDuration: Long
        get() =
            streamInfo.paddingInfo.pre.millis

    val mimeType: String
        get() = when (streamType) {
            StreamType.SMOOTH,
            StreamType.SMOOTH_PLAYREADY -> "application/vnd.ms-sstr+xml"
            StreamType.HLS -> "application/vnd.apple.mpegurl"
            StreamType.DASH, StreamType.DASH_PLAYREADY, StreamType.DASH_WIDEVINE -> "application/dash+xml"
            else -> "video/mp4"
        }
}
