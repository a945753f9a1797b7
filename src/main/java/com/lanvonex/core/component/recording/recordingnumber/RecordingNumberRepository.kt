/*
 * Derives the recording state from session data, app preferences and the recording data source.
 * One stream pairs the session's max playlist minutes with the last playlist duration. Another
 * pairs the session's max playlist size with the recording count. observeRecordingNumber merges
 * both with combineLatest, so nothing emits until every source has emitted once, and afterwards
 * any change re-emits.
 */
package com.lanvonex.core.component.recording.recordingnumber

import app.base.AppPreferences
import app.recording.actions.RecordingDataSource
import app.storage2.SessionManager
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.joda.time.Duration

class RecordingNumberRepository(
    private val recordingsDataSource: RecordingDataSource,
    private val sessionPrefs: SessionManager,
    private val appPrefs: AppPreferences
) {

    /**
     * Get total duration of playlist
     */
    private fun createDurationStream(): Observable<Optional<RecordingDuration>> {
        val maxPlaylistDurationStream = sessionPrefs.observeSession()
            .map {
                val maxPlaylistDurationMins = it.orNull()?.maxPlaylistDurationMins
                // Minutes become milliseconds: 600 minutes gives 36,000,000 ms, or 10 hours. An
                // absent session or null field yields an absent Optional.
                val maxPlaylistDuration =
                    maxPlaylistDurationMins?.let { Duration(it * 60L * 1000) }
                Optional.fromNullable<Duration>(maxPlaylistDuration)
            }
        return Observable.combineLatest(
            maxPlaylistDurationStream,
            appPrefs.playlistDurationObservable(),
            BiFunction<Optional<Duration>, Duration, Optional<RecordingDuration>> { maxPlaylistDurationOpt, lastPlaylistDuration ->
                if (maxPlaylistDurationOpt.isPresent) {
                    Optional.of(
                        RecordingDuration(
                            lastPlaylistDuration,
                            maxPlaylistDurationOpt.get()
                        )
                    )
                } else {
                    // Without a known max, the duration is dropped so the presenter falls back to
                    // size.
                    Optional.absent()
                }
            }
        )
    }

    /**
     * Get total size of playlist
     */
    private fun createSizeStream(): Observable<RecordingSize> {
        val maxPlaylistSizeStream = sessionPrefs.observeSession()
            .map { it.orNull()?.maxPlaylistSize ?: 0 }

        return Observable.combineLatest(
            maxPlaylistSizeStream,
            recordingsDataSource.getRecordingCount(),
            BiFunction { maxPlaylistSize: Int, recordingCount: Int ->
                RecordingSize(inUse = recordingCount, max = maxPlaylistSize.takeIf {
                    // Zero or negative limits become null, which is treated as no limit.
                    it > 0
                })
            }
        )
    }

    /**
     * Combines duration and size streams.
     */
    fun observeRecordingNumber(): Observable<RecordingNumber> {
        return Observable.combineLatest(
            createDurationStream(),
            createSizeStream(),
            BiFunction { recordingDurationOpt: Optional<RecordingDuration>, recordingSize: RecordingSize ->
                RecordingNumber(recordingDurationOpt.orNull(), recordingSize)
            }
        )
    }
}
