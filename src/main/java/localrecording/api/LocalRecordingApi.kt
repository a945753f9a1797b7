package localrecording.api

import com.lanvonex.lpvr.localrecording.model.LocalRecorderStatusResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordersResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.lpvr.localrecording.model.LocalRecordingsResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * This interface provides access to the LPVR Recording web apis
 *
 */
interface LocalRecordingApi {

    /**
     * send a recording request for a program specified by [programId] to the
     * [recorderId], both being 64bit ids
     */
    @FormUrlEncoded
    @POST("zapi/lpvr/schedule_recording")
    fun scheduleRecording(@Field("recorder_id") recorderId: Long,
                          @Field("program_id") programId: Long): Single<LocalRecordingResponse>

    /**
     * send a cancel recording request for a [recordingId], which is a 64bit id of a recording
     */
    @FormUrlEncoded
    @POST("zapi/lpvr/cancel_recording")
    fun cancelRecording(@Field("recording_id") recordingId: Long): Single<LocalRecorderStatusResponse>

    /**
     * get a list of completed recordings specified by the [recorderId], a 64bit id
     * @return [Single] which emits a [LocalRecordingsResponse] in case of success
     */
    @GET("zapi/lpvr/recent_completions")
    fun getRecentCompletions(@Query("recorder_id") recorderId: Long): Single<LocalRecordingsResponse>

    /**
     * get a list of scheduled recordings specified by the [recorderId], a 64bit id
     * @return [Single] which emits a [LocalRecordingsResponse] in case of success
     */
    @GET("zapi/lpvr/pending_recordings")
    fun getPendingRecordings(@Query("recorder_id") recorderId: Long): Single<LocalRecordingsResponse>

    /**
     * get a list of available recorders
     *
     * @return [Single] which emits a [LocalRecordersResponse] in case of success
     */
    @GET("zapi/lpvr/recorders")
    fun getRecorders(): Single<LocalRecordersResponse>
}
