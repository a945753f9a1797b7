/*
 * Keeps an in-memory map of local recordings keyed by recorder id and publishes the whole list
 * through a BehaviorSubject after every change. Each mutation updates the map first and then emits
 * a fresh copy of its values. Subscribers therefore get the current snapshot, starting with an
 * empty list, in hash map iteration order rather than insertion order.
 */
package com.lanvonex.core.lpvr.localrecording.data

import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class LocalRecordingStore {

    private val localRecordingsCache = BehaviorSubject.createDefault<List<ProgramRecorderInfo>>(emptyList())
    // Recordings keyed by remote recording id
    private val recordingsById = hashMapOf<Long, ProgramRecorderInfo>()

    fun removeRecording(recordingId: Long) {
        recordingsById.remove(recordingId)
        // Removing an unknown id still emits; distinctUntilChanged in localRecordings drops it
        // because the new list equals the previous one element by element.
        localRecordingsCache.onNext(recordingsById.values.toList())
    }

    fun addRecording(localRecordingInfo: ProgramRecorderInfo) {
        // A recording whose id is already present replaces the earlier entry.
        recordingsById[localRecordingInfo.recorderId] = localRecordingInfo
        localRecordingsCache.onNext(recordingsById.values.toList())
    }

    fun localRecordings(): Observable<List<ProgramRecorderInfo>> =
        localRecordingsCache.distinctUntilChanged()

    fun observeRecordingsForProgram(programId: Long): Observable<List<ProgramRecorderInfo>> =
        localRecordings().map(ProgramIdFilter(programId)).distinctUntilChanged()

    fun replaceRecordings(localRecordings: List<ProgramRecorderInfo>) {
        // Clearing first drops recordings absent from the new list; for duplicate ids in the input
        // the last one wins.
        recordingsById.clear()
        localRecordings.forEach { recording ->
            recordingsById[recording.recorderId] = recording
        }
        localRecordingsCache.onNext(recordingsById.values.toList())
    }

    /**
     * filterTo builds a new list each time. The outer distinctUntilChanged then hides changes to
     * other programmes that leave this programme's matches equal.
     */
    private class ProgramIdFilter(private val programId: Long) :
        Function<List<ProgramRecorderInfo>, List<ProgramRecorderInfo>> {
        override fun apply(recordings: List<ProgramRecorderInfo>): List<ProgramRecorderInfo> {
            return recordings.filterTo(mutableListOf()) { it.programId == programId }
        }
    }
}
