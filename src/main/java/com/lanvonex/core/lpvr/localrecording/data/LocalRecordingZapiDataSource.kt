/*
 * Forwards each call to LocalRecordingApi with its arguments unchanged and returns the API's
 * Single as is, with no caching, mapping or error handling. Filtering and storing results are left
 * to LocalRecordingRepository and RecorderIdDataSource. getRecordingsByRecorder fetches pending
 * recordings and getRecordingsByProgram fetches recent completions, both keyed by the recorder id.
 */
package com.lanvonex.core.lpvr.localrecording.data

import localrecording.api.LocalRecordingApi
import com.lanvonex.lpvr.localrecording.model.LocalRecorderStatusResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordersResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingsResponse
import io.reactivex.Single

class LocalRecordingZapiDataSource(
    private val localRecordingZapiInterface: LocalRecordingApi,
) {

    fun getRecorders(): Single<LocalRecordersResponse> {
        return localRecordingZapiInterface.getRecorders()
    }

    fun createRecording(
        recorderId: Long,
        programId: Long
    ): Single<LocalRecordingResponse> {
        return localRecordingZapiInterface.scheduleRecording(recorderId, programId)
    }

    fun getRecordingsByRecorder(
        recorderId: Long
    ): Single<LocalRecordingsResponse> {
        return localRecordingZapiInterface.getPendingRecordings(recorderId)
    }

    fun getRecordingsByProgram(
        recorderId: Long
    ): Single<LocalRecordingsResponse> {
        return localRecordingZapiInterface.getRecentCompletions(recorderId)
    }

    fun getRecorderStatus(
        programId: Long
    ): Single<LocalRecorderStatusResponse> {
        return localRecordingZapiInterface.cancelRecording(programId)
    }

    companion object
}
