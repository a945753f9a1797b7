package app.channel

import app.recording.actions.RecordingDataSource
import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable
import lib.tv.core.data.RecordingsUpdates
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The recordings loader: observes the recordings stored locally (synced from zapi/v2/playlist), holds
 * the latest list until clear() and sends each list to its listeners.
 */
class PreferenceManager(private val recordingDataSource: RecordingDataSource) {

    private val listeners = CopyOnWriteArraySet<RecordingsUpdates.Listener>()
    private var recordings: List<RecordingInfo> = emptyList()
    private var disposable: Disposable? = null

    fun addListener(listener: RecordingsUpdates.Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: RecordingsUpdates.Listener) {
        listeners.remove(listener)
    }

    fun getRecordingCount(): Int = recordings.size

    fun getRecordings(): List<RecordingInfo> = recordings

    /** Drops the held list; the running observation goes on. */
    fun clear() {
        recordings = emptyList()
    }

    /** Starts observing once; the query emits again on every change of the recordings table. */
    fun load() {
        if (disposable?.isDisposed == false) return
        disposable = recordingDataSource.getAllRecordings()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog { onRecordings(it) }
    }

    private fun onRecordings(recordings: List<RecordingInfo>) {
        this.recordings = recordings
        val byProgramId = recordings.associateBy { it.getProgramId() }
        val seriesByProgramId = recordings.filter { it.tvSeriesId > 0 }.associateBy { it.getProgramId() }
        listeners.forEach { it.onRecordingsUpdated(recordings, byProgramId, seriesByProgramId) }
    }
}
