/*
 * Streams, for every known recording, whether the player is currently playing it, by combining the
 * recording list with the player's current playable; it also exposes the local recordings stream.
 */
package app.hub.recording.options

import app.player.source.Playable
import app.recording.actions.RecordingDataSource
import com.google.common.base.Optional
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.service.zapi.WatchManager
import io.reactivex.Observable

class RecordingPlaybackStates(
        private val recordingDataSource: RecordingDataSource,
        private val watchManager: WatchManager,
        private val localRecordingRepository: LocalRecordingRepository
) {

    /**
     * switchMap drops the previous playable subscription whenever a new recording list arrives, so
     * the states always refer to the latest list.
     */
    fun observeRecordingStates(): Observable<List<IsRecordingPlaying>> =
            recordingDataSource.getAllRecordings()
                    .switchMap { mapPlayingState(it) }

    private fun isPlayingRecording(playableOptional: Optional<Playable>, info: RecordingInfo): Boolean {
        val playable = playableOptional.orNull()
        // A missing playable or one that is not a RecordingPlayable yields a null id, which is
        // then compared with the info's id.
        return (playable as? RecordingPlayable)
                ?.recordingInfo
                ?.id
                .let { info.id == it }
    }

    private fun mapPlayingState(list: List<RecordingInfo>): Observable<List<IsRecordingPlaying>> {
        // An empty list emits one empty result without subscribing to the playable stream.
        if (list.isEmpty()) return Observable.just(emptyList())
        return watchManager.playableStream()
                .map { playableOptional ->
                    list.map { info -> IsRecordingPlaying(info, isPlayingRecording(playableOptional, info)) }
                }
    }

    /**
     * Emits an empty list first so subscribers get a value before the repository emits.
     */
    fun getLocalRecordings() = localRecordingRepository.localRecordings().startWith(emptyList<com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo>())
}
