package lib.tv.core.data

import com.lanvonex.core.model.RecordingInfo

/** Recordings updates as the recordings loader (app.channel.PreferenceManager) sends them to its listeners. */
interface RecordingsUpdates {

    interface Listener {
        fun onRecordingsUpdated(
            recordings: List<RecordingInfo>,
            programIdToRecording: Map<Long, RecordingInfo>,
            seriesProgramIdToRecording: Map<Long, RecordingInfo>
        )
    }
}
