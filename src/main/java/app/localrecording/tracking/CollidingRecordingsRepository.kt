/*
 * Reports colliding recordings for a time range; here the lookup is not supported.
 */
package app.localrecording.tracking

import io.reactivex.Single

class CollidingRecordingsRepository {

    data class CollidingRecording(val remoteRecordingId: Long, val programId: Long, val title: String?)

    fun findCollidingRecordings(startMs: Long, endMs: Long): Single<List<CollidingRecording>> {
        /**
         * Both bounds are ignored, and subscribers always receive IllegalStateException, so
         * callers must handle the error path.
         */
        return Single.error(IllegalStateException("Not supported on this flavor"))
    }
}
