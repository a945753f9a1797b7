/*
 * Wraps a downloaded local recording as a Playable for offline playback. It fixes the base
 * settings for this case: the stream type comes from the recording, the cast stream type is
 * UNKNOWN, and cast, ads and autoplay are off. Program info comes straight from the
 * OfflineLocalRecording. Playback progress is written to the offline metadata data source.
 * Download progress comes from the ExoPlayer Download. LocalRecordingPlayableFactory supplies the
 * SessionRepository and metadata provider so callers pass only recording-specific arguments.
 */
package com.lanvonex.core.player.types

import app.player.source.Playable
import app.rx.schedulers.RxSchedulers
import com.google.android.exoplayer2.offline.Download
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider
import com.lanvonex.core.model.OfflineLocalRecordingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.LocalRecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Single

// built by factory
class LocalRecordingPlayableData(
    streamInfo : StreamInfo,
    val offlineLocalRecording: OfflineLocalRecording,
    val download: Download,
    trackingObject : Tracking.TrackingObject? = null,
    zapiClient: SessionRepository,
    seekPositionMs : Long = -1,
    private val resumeFromStart: Boolean = false,
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider,
    isCatchupEnabled: Boolean = true
) : Playable(
    streamInfo,
    offlineLocalRecording.streamType,
    StreamType.UNKNOWN,
    zapiClient,
    isCatchupEnabled,
    programStart = if (offlineLocalRecording.lpvrInfo.isSeekable && !resumeFromStart) 0L else -1000L,
    isCastEnabled = false,
    trackingObject = trackingObject,
    time = null,
    seekPosition = seekPositionMs,
    urlToken = null,
    isPlaying = false,
    isAdEnabled = false
) {

    /**
     * The next five getters read private fields declared further down: startable (true), ended
     * (false), the recording cid, the constant "LPVR", and trackingToken, which stays null in this
     * class.
     */
    override val isLive: Boolean get() = startable
    override val isSecure: Boolean get() = ended
    override val url: String get() = cid
    override val cdnUrl: String get() = type
    override val licenseUrl: String? get() = trackingToken
    /**
     * Passes through the Download's percentDownloaded, so the value reflects the download's state
     * at the time of reading.
     */
    val progress: Float get() = download.percentDownloaded

    override fun copyWithOptions(
        isGoogleCastEnabled: Boolean,
        isCatchupEnabled: Boolean,
        seekPositionMs: Long
    ) : Playable {
        // isGoogleCastEnabled is not forwarded, because this type always sets cast to false. The
        // tracking object becomes RECOVERING_FROM_DISCONNECT. resumeFromStart is kept, so
        // programStart is derived the same way in the copy.
        return LocalRecordingPlayableData(
            streamInfo, offlineLocalRecording, download, Tracking.Screen.RECOVERING_FROM_DISCONNECT,
            zapiClient, seekPositionMs, resumeFromStart, offlineMetadataDataSourceProvider, isCatchupEnabled
        )
    }

    override fun buildWatchIntentParams(seekPositionMs: Long?) : WatchIntentParams {
        // A null seekPositionMs falls back to the seekPosition stored at construction.
        return LocalRecordingWatchIntentParams(offlineLocalRecording, trackingObject, seekPositionMs
            ?: this.seekPosition)
    }

    override fun loadProgramInfo(epgRepository: EpgRepository2) : Single<ProgramBaseInfo> {
        // Built from the recording alone and emitted at once; the EPG repository is unused.
        return Single.just(OfflineLocalRecordingInfo(offlineLocalRecording))
    }

    // TODO: check if needed?
    override fun setWatchToken(watchToken: String?) {}

    private var ended : Boolean = false
    private val startable : Boolean = true
    private var trackingToken : String? = null
    private val type = "LPVR"
    private val cid = offlineLocalRecording.cid

    /**
     * When ended is true, the recording's full durationMs is saved instead of positionMs. For
     * example, ended = true with positionMs = 42000 saves durationMs. The save runs on the io
     * scheduler and nothing waits for it, so the call returns before the write completes.
     */
    override fun updateZapiProgress(ended: Boolean, positionMs: Long) {
        val position = if (ended) offlineLocalRecording.durationMs else positionMs
        offlineMetadataDataSourceProvider.getDataSource()
            .flatMapCompletable { it.saveProgress(offlineLocalRecording.metadataId, position) }
            .subscribeOn(RxSchedulers.io())
            .subscribeWithErrorLog()
    }

    /**
     * Factory class to create a [LocalRecordingPlayableData] instance.
     */
    class LocalRecordingPlayableFactory internal constructor(
        private val zapiClient: SessionRepository,
        private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider) {

        /**
         * isCatchupEnabled is not passed, so the constructor default of true applies.
         */
        fun create(
            streamInfo: StreamInfo,
            offlineLocalRecording: OfflineLocalRecording,
            download: Download,
            trackingObject: Tracking.TrackingObject?,
            seekPositionMs: Long,
            resumeFromStart: Boolean
        ): Playable {
            return LocalRecordingPlayableData(
                streamInfo, offlineLocalRecording, download, trackingObject,
                zapiClient, seekPositionMs, resumeFromStart, offlineMetadataDataSourceProvider
            )
        }
    }
}
