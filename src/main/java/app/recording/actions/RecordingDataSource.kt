/*
 * Reads and writes recordings in a local content provider through a ContentResolver. Read methods
 * go through SqlBrite, so each returned Observable runs its query on the io scheduler and emits
 * again when the content URI reports a change. Deletes and inserts are plain synchronous resolver
 * calls on the caller's thread; the companion's column mapping is what insertRecording writes.
 */
package app.recording.actions

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import app.content.CountProjection
import app.content.RecordingCursors
import app.content.RecordingUris
import app.rx.schedulers.SchedulerProvider
import com.lanvonex.core.model.RecordingInfo
import com.squareup.sqlbrite3.QueryObservable
import com.squareup.sqlbrite3.SqlBrite
import io.reactivex.Observable

/**
 * Local recording store, reached through the ContentResolver at
 * RecordingUris.CONTENT_URI.
 */
class RecordingDataSource(
    private val contentResolver: ContentResolver
) {

    val contentUri: Uri get() = RecordingUris.CONTENT_URI

    /**
     * Builds a new SqlBrite wrapper on every call. No selection arguments are passed, so any
     * selection must be complete literal SQL. The final false means changes to descendant URIs do
     * not trigger a re-query.
     */
    private fun query(
        uri: Uri = contentUri,
        selection: String? = null,
        sortOrder: String = "start DESC",
        projection: Array<String>? = null
    ): QueryObservable = SqlBrite.Builder().build().wrapContentProvider(contentResolver, SchedulerProvider.ioScheduler)
        .createQuery(uri, projection, selection, null, sortOrder, false)

    /**
     * An empty result emits an empty list rather than emitting nothing, so subscribers always get
     * a value per query run.
     */
    fun queryRecordingsWith(
        uri: Uri = contentUri,
        selection: String? = null,
        sortOrder: String = "start DESC",
        projection: Array<String>? = null
    ): Observable<List<RecordingInfo>> = query(uri, selection, sortOrder, projection)
        .mapToOneOrDefault({ RecordingCursors.readRecordings(it) }, emptyList())

    fun getAllRecordings(): Observable<List<RecordingInfo>> = queryRecordingsWith()

    fun getRecordingsByProgramId(programId: Long): Observable<List<RecordingInfo>> {
        // -1 marks a missing program id
        return if (programId == -1L) {
            Observable.just(emptyList())
        } else {
            queryRecordingsWith(RecordingUris.programUri(programId))
        }
    }

    fun getRecordingsById(recordingId: Long): Observable<List<RecordingInfo>> =
        queryRecordingsWith(RecordingUris.recordingUri(recordingId))

    /**
     * Uses the count projection instead of full rows and reads the single count value from the
     * cursor.
     */
    fun getRecordingCount(): Observable<Int> =
        query(projection = CountProjection.COUNT_PROJECTION)
            .mapToOne { RecordingCursors.readCount(it) }

    fun deleteRecording(id: Long) {
        // The id is concatenated into the selection, e.g. 42 gives "id IN (42)".
        contentResolver.delete(contentUri, "id IN (" + id + ")", null)
    }

    fun deleteRecordings(recordingIds: List<Long>) {
        // joinToString uses ", " as separator, so [3, 7] becomes "id IN (3, 7)" and removes both
        // rows in one call.
        contentResolver.delete(
            contentUri,
            "id IN (" + recordingIds.joinToString() + ")",
            null
        )
    }

    fun insertRecording(recording: RecordingInfo?): Uri? {
        // A null recording is ignored and null is returned, so callers can pass an optional
        // conversion result directly.
        if (recording == null) {
            return null
        }

        val values = toContentValues(recording)

        return contentResolver.insert(RecordingUris.CONTENT_URI, values)
    }

    companion object {

        /**
         * Marked JvmStatic so Java code can call it on the class. Booleans are stored as 1 or 0
         * because the stored values are integers, not booleans.
         */
        @JvmStatic
        fun toContentValues(recording: RecordingInfo): ContentValues {
            return ContentValues().apply {
                put("id", recording.id)
                put("cid", recording.cid)
                put("start", recording.startInMillis)
                put("end", recording.endInMillis)
                put("episode_title", recording.episodeTitle)
                put("title", recording.title)
                put("image_url", recording.imageUrl)
                put("image_url_tumb", recording.imageUrlLarge)
                put("level", recording.level)
                put("partial", if (recording.isPartial) 1 else 0)
                put("position", recording.positionInMillis)
                put("program_id", recording.programId)
                put("image_token", recording.imageToken)
                put("tv_series_id", recording.tvSeriesId)
                put("series_recording_eligible", if (recording.isSeriesRecordingEligible) 1 else 0)
                put("expiration", recording.expiration)
            }
        }
    }

}
