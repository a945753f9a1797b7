/*
 * Serves the current account's local-recording lists and schedules new recordings, choosing a
 * source by variant.hasSupportPhone(). When that is true, lists are built from offline metadata
 * through offlineLocalRecordingFactory, and the recorder id comes from app preferences. Otherwise
 * lists come from the remote API: they are written into LocalRecordingStore and then read back
 * from it. Reading remote lists resolves the recorder id through RecorderIdDataSource, fetches the
 * pending and completed lists, filters both and replaces the store's contents. createRecording
 * needs a known recorder id that is marked default among the account's recorders.
 */
package com.lanvonex.core.lpvr.localrecording.data

import app.base.DefaultBrandConfig
import app.storage2.SessionManager
import com.lanvonex.core.component.recording.error.NonPrimaryMasterBoxException
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository
import com.lanvonex.core.util.isInFuture
import com.lanvonex.lpvr.localrecording.model.LocalRecorderInfo
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import com.lanvonex.lpvr.localrecording.model.RemoteLocalRecording
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class LocalRecordingRepository(
    private val localRecordingZapiDataSource: LocalRecordingZapiDataSource,
    private val localRecordingZapiCacheDataSource: LocalRecordingStore,
    private val offlineMetadataDataRepository: OfflineMetadataRepository,
    private val offlineLocalRecordingFactory: OfflineLocalRecording.Factory,
    private val recorderIdDataSource: RecorderIdDataSource,
    private val sessionPrefs: SessionManager,
    private val variant: DefaultBrandConfig,
) {

    /**
     * The response is discarded by ignoreElement, so callers only learn whether the call succeeded
     * or failed.
     */
    fun refreshRecordingStatus(programId: Long): Completable {
        return localRecordingZapiDataSource.getRecorderStatus(programId)
            .doOnSuccess {
                // The store is only read in the non-support-phone branches, so the other variant
                // has nothing to remove.
                if (!variant.hasSupportPhone()) {
                    localRecordingZapiCacheDataSource.removeRecording(programId)
                }
            }
            .ignoreElement()
    }

    /**
     * Forgets the signed-in account's recorder and its recordings when the account changes: a list read before the
     * next account's is fetched (its recorder id known, its fetch not done) holds none of the last account's.
     */
    fun clearRecorderId() {
        // With the id cleared, the next remoteRecordings call goes to the network instead of
        // reading the store.
        recorderIdDataSource.clearCachedRecorderId()
        localRecordingZapiCacheDataSource.replaceRecordings(emptyList())
    }

    fun localRecordersInfo(): Single<List<LocalRecorderInfo>> {
        // Also the source for the default-recorder check that createRecording runs.
        return localRecordingZapiDataSource.getRecorders()
            .map { res -> res.localRecorders }
    }

    fun localRecordings(useZapi: Boolean = false): Observable<List<ProgramRecorderInfo>> {
        // An ineligible session gets one empty list and completion, without reaching metadata, the
        // network or the store.
        if (!sessionPrefs.isLocalRecordingEligible)
            return Observable.just(emptyList())

        // useZapi only affects the remote branch.
        return if (variant.hasSupportPhone()) {
            recordingsFromMetadata()
        } else {
            remoteRecordings(useZapi)
        }
    }

    fun localRecordingsForProgram(
        programId: Long,
        useZapi: Boolean
    ): Observable<List<ProgramRecorderInfo>> {
        return if (variant.hasSupportPhone()) {
            // The list comes from a metadata lookup keyed by programId, and useZapi is ignored.
            offlineMetadataDataRepository.getMetadataByChannel(programId)
                .toObservable()
                .mapToLocalRecordings()
        } else {
            // The emitted list is not used: each emission subscribes to the store's per-program
            // stream, and that stream is what the caller receives.
            localRecordings(useZapi).flatMap {
                localRecordingZapiCacheDataSource.observeRecordingsForProgram(programId)
            }
        }
    }

    fun createRecording(programId: Long): Single<LocalRecordingResponse> {
        return recorderIdDataSource.getRecorderId()
            .flatMap { recorderId ->
                if (recorderId == -1L) {
                    // -1 means no recorder is known (an empty recorders list or an unset
                    // preference), so the call fails before anything is scheduled.
                    Single.error(IllegalStateException("Invalid target recorder"))
                } else {
                    // This resolves the recorder id a second time. On the remote variant the first
                    // call has already cached it, so only the recorders list is fetched.
                    isRegisteredAsDefault().flatMap { isMasterBox ->
                        if (isMasterBox) {
                            localRecordingZapiDataSource.createRecording(recorderId, programId)
                        } else {
                            // A recorder that is not the default fails here, and nothing is sent
                            // to the API.
                            Single.error(NonPrimaryMasterBoxException)
                        }
                    }
                }
            }
            .doOnSuccess { response ->
                if (!variant.hasSupportPhone()) {
                    // Adds the new recording to the store so list observers see it without a
                    // refetch.
                    localRecordingZapiCacheDataSource.addRecording(response.localRecording)
                }
            }
    }

    private fun recordingsFromMetadata(): Observable<List<ProgramRecorderInfo>> {
        return offlineMetadataDataRepository.getMetadata()
            .toObservable()
            .mapToLocalRecordings()
    }

    private fun remoteRecordings(zapi: Boolean): Observable<List<ProgramRecorderInfo>> {
        // The network is used when the caller forces it or no id is cached (first use, or after
        // clearRecorderId). Otherwise the store's current contents are returned.
        return if (zapi || !recorderIdDataSource.hasCachedRecorderId()) {
            recorderIdDataSource.getRecorderId()
                .flatMap(::fetchRemoteRecordings)
                .doOnSuccess { localRecordingZapiCacheDataSource.replaceRecordings(it) }
                .flatMapObservable { localRecordingZapiCacheDataSource.localRecordings() }
        } else {
            localRecordingZapiCacheDataSource.localRecordings()
        }
    }

    private fun fetchRemoteRecordings(recorderId: Long): Single<List<RemoteLocalRecording>> {
        if (recorderId == -1L) {
            // Having no recorder yields an empty list rather than an error, so remoteRecordings
            // then empties the store.
            return Single.just(emptyList())
        }

        // If either request fails, zip fails, and the store keeps its previous contents.
        return Single.zip(
            localRecordingZapiDataSource.getRecordingsByRecorder(recorderId),
            localRecordingZapiDataSource.getRecordingsByProgram(recorderId)
        ) { pending, completed ->
            buildList {
                // A pending entry is kept only while its endTime is still ahead and its programId
                // is positive, so a recording that has already ended is dropped.
                addAll(
                    pending.localRecordings.filter { it.endTime.isInFuture() && it.programId > 0 }
                )
                // A completed entry is kept only with statusCode 0 and a positive programId.
                // Pending entries come first in the result.
                addAll(
                    completed.localRecordings.filter { it.statusCode == 0 && it.programId > 0 }
                )
            }
        }
    }

    private fun isRegisteredAsDefault(): Single<Boolean> {
        return recorderIdDataSource.getRecorderId()
            .flatMap { id -> isRecorderRegisteredAsDefault(id) }
    }

    private fun isRecorderRegisteredAsDefault(recorderId: Long): Single<Boolean> {
        return localRecordersInfo()
            .map { recorders ->
                val recorder = recorders.firstOrNull { it.recorderId == recorderId }
                // A recorder id missing from the list counts as not default, giving false instead
                // of an error.
                recorder != null && recorder.isDefault
            }
    }

    private fun Observable<List<OfflineMetadata>>.mapToLocalRecordings(): Observable<List<ProgramRecorderInfo>> {
        // Maps each metadata entry to one recording in the same order, so empty metadata gives an
        // empty list.
        return map { metadata ->
            metadata.map {
                offlineLocalRecordingFactory.create(it)
            }
        }
    }
}
