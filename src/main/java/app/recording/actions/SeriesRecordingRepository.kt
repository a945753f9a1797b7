/*
 * Wraps the remote recording calls for single recordings, series and batch removals, and keeps
 * local state in step after each success. On success the playlist duration from the response is
 * stored in preferences, added or removed recordings are mirrored into RecordingDataSource, and
 * series calls also schedule an EPG refresh and send a tracking event. All of this sits in
 * doOnSuccess or map, so it runs only when the returned Single is subscribed and succeeds. Series
 * calls map failures through ZapiErrorMapper and, for one error code each, refetch the session.
 */
package app.recording.actions

import com.lanvonex.core.model.SeriesSummaryInfo
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.service.response.PlaylistResponse
import com.lanvonex.core.service.response.RecordingResponse
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.service.response.StopSeriesRecordingResponse
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import app.base.AppPreferences
import app.storage2.SessionManager
import net.tortalix.ZapiErrorMapper
import io.reactivex.Observable
import io.reactivex.Single

class SeriesRecordingRepository(
    private val zapiClient: SessionRepository,
    private val zapiInterface: ZapiService2,
    private val appPrefs: AppPreferences,
    private val recordingDataSource: RecordingDataSource,
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val sessionPrefs: SessionManager,
    private val trackingHelper: TrackingDispatcher
) {

    /**
     * No session counts as not eligible, which turns scheduleRefresh into a no-op.
     */
    private val isRecordingEligible: Boolean
        get() = sessionPrefs.session?.isRecordingEligible ?: false

    fun getRecordedTvSeries(): Observable<Set<SeriesSummaryInfo>> {
        // Repeated equal sets are dropped so subscribers only react to real changes.
        return sessionPrefs.observeSeriesSummaries().distinctUntilChanged()
    }

    fun batchRemoveRecordings(
        recordingIds: List<Long>,
        forceRemove: Boolean
    ): Single<RecordingsBatchRemovalResponse> {
        // The force flag is sent as the string "True" or left out as null.
        val force = if (forceRemove) "True" else null
        // Ids are joined with ", ", e.g. [1, 2] gives "1, 2"; the teaser id and exclusion list are
        // null in this id-based removal.
        return zapiInterface.batchRemoveRecordings(recordingIds.joinToString(), null, force, null, emptyMap())
            .doOnSuccess {
                appPrefs.setPlaylistDuration(it)
                // The local rows removed are the ids the server reports in its response, not the
                // ids requested.
                recordingDataSource.deleteRecordings(it.recordingIds)
            }
    }

    fun batchRemoveTeaserRecordings(
        teaserCollectionPublicId: String,
        excludeRecordingIds: List<Long>,
        map: Map<String, String>?,
        forceRemove: Boolean
    ): Single<RecordingsBatchRemovalResponse> {
        val force = if (forceRemove) "True" else null
        // An empty exclusion list becomes null rather than an empty string; [4, 9] becomes "4, 9".
        val excluded = excludeRecordingIds.takeIf { it.isNotEmpty() }?.joinToString()
        return zapiInterface.batchRemoveRecordings(
            null,
            teaserCollectionPublicId,
            force,
            excluded,
            map ?: emptyMap()
        ).doOnSuccess {
            appPrefs.setPlaylistDuration(it)
            recordingDataSource.deleteRecordings(it.recordingIds)
        }
    }

    fun removeRecording(id: Long): Single<PlaylistDurationResponse> {
        // On success the local row is deleted first, then the duration from the response is
        // stored.
        return zapiInterface.removeRecording(id)
            .doOnSuccess { response ->
                recordingDataSource.deleteRecording(id)
                appPrefs.setPlaylistDuration(response)
            }
            .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    /**
     * A delay of 0 asks for an immediate refresh; nothing happens when the session is not
     * recording eligible.
     */
    fun scheduleRefresh(delay: Long = 0) {
        if (isRecordingEligible) {
            zapiClient.refreshEpgDelayed(delay)
        }
    }

    fun getPlaylist(): Single<PlaylistResponse> {
        return zapiClient.playlist
    }

    /**
     * The map step stores the duration before converting, so preferences are updated even before
     * tracking and the local insert in doOnSuccess run.
     */
    fun recordProgram(programId: Long, trackingReferenceLabel: String): Single<RecordingInfo> {
        return zapiInterface.addProgramRecording(programId)
            .map {
                appPrefs.setPlaylistDuration(it)
                it.recording.toRecordingInfo()
            }
            .doOnSuccess {
                trackingHelper.trackEvent(
                    null,
                    null,
                    Tracking.Feature.RECORDINGS,
                    Tracking.Event.SET,
                    trackingReferenceLabel
                )
                recordingDataSource.insertRecording(it)
            }
            .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    fun setSeriesRecording(
        programId: Long,
        keepAllRecordings: Boolean,
        trackingReferenceLabel: String
    ): Single<RecordSeriesResult> {
        // Both series entry points share handleRecordingResponse and report the SET_SERIES
        // tracking event.
        return handleRecordingResponse(
            zapiInterface.addProgramSeriesRecording(programId, "True", keepAllRecordings),
            Tracking.Event.SET_SERIES,
            trackingReferenceLabel
        )
    }

    fun setSeriesRecordingByCid(
        tvSeriesId: Int,
        cid: String,
        startOvertime: Boolean,
        trackingReferenceLabel: String
    ): Single<RecordSeriesResult> {
        return handleRecordingResponse(
            zapiInterface.startSeriesRecording(tvSeriesId, cid, startOvertime),
            Tracking.Event.SET_SERIES,
            trackingReferenceLabel
        )
    }

    fun stopSeriesRecording(
        tvSeriesId: Int,
        channelId: String,
        trackingReferenceLabel: String
    ): Single<StopSeriesRecordingResponse> {
        return zapiInterface.stopSeriesRecording(tvSeriesId, channelId)
            .doOnSuccess {
                appPrefs.setPlaylistDuration(it)
                // An asynchronous stop refreshes after 3500 ms, otherwise immediately.
                if (it.isAsync) {
                    scheduleRefresh(3500L)
                } else {
                    scheduleRefresh()
                }
                trackingHelper.trackEvent(
                    null,
                    null,
                    Tracking.Feature.RECORDINGS,
                    Tracking.Event.UNSET_SERIES,
                    trackingReferenceLabel
                )
            }
            .doOnError {
                // Throwing inside doOnError does not replace the error: RxJava wraps it with the
                // original in a CompositeException. For 464 only the session is refetched, and the
                // subscriber still receives the original error.
                val exception = zapiExceptionFactory.toZapiException(it)
                // error code 464 refetches the session instead of failing
                if (exception.errorCode == 464) {
                    zapiClient.fetchSession(null)
                } else {
                    throw exception
                }
            }
    }

    fun undeleteRecording(recordingId: Long): Single<RecordingInfo> {
        // Restores a recording on the server, stores the new duration and re-inserts the returned
        // recording into the local store.
        return zapiInterface.undeleteRecording(recordingId)
            .map {
                appPrefs.setPlaylistDuration(it)
                it.recording.toRecordingInfo()
            }
            .doOnSuccess {
                recordingDataSource.insertRecording(it)
            }
            .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    private fun handleRecordingResponse(
        responses: Single<RecordingResponse>,
        trackingObject: Tracking.TrackingObject,
        trackingReferenceLabel: String
    ): Single<RecordSeriesResult> {
        return responses
            .doOnSuccess { response ->
                recordingDataSource.insertRecording(response.recording?.toRecordingInfo())
                appPrefs.setPlaylistDuration(response)
                // When the server records the series asynchronously, 3500 ms delay gives it time
                // before the refresh; otherwise refresh right away.
                if (response.series.seriesRecordedAsynchronously) {
                    // series recorded asynchronously: refresh again after a delay
                    scheduleRefresh(3500L)
                } else {
                    scheduleRefresh()
                }
                trackingHelper.trackEvent(
                    null,
                    null,
                    Tracking.Feature.RECORDINGS,
                    trackingObject,
                    trackingReferenceLabel
                )
            }
            .map {
                // The result carries the same recording and async flag, so callers can show the
                // recording now or wait for the refresh.
                RecordSeriesResult(
                    it.recording?.toRecordingInfo(),
                    it.series.seriesRecordedAsynchronously
                )
            }
            .doOnError {
                // Same rule as stopSeriesRecording but for code 461: the session is refetched and
                // the original error still reaches the subscriber, combined with the rethrown
                // exception for any other code.
                val exception = zapiExceptionFactory.toZapiException(it)
                // error code 461 refetches the session instead of failing
                if (exception.errorCode == 461) {
                    zapiClient.fetchSession(null)
                } else {
                    throw exception
                }
            }
    }

}
