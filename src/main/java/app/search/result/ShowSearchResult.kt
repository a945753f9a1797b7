/*
 * Holds a show hit with channel title, logo, availability and a runsNow flag. Its start and end
 * times, progress, ProgramInfo, RecordingState and cid are private, yet all of them are still
 * compared in data-class equals and hashCode.
 */
package app.search.result

import android.net.Uri
import app.recording.actions.RecordingState
import com.lanvonex.core.model.ProgramInfo

data class ShowSearchResult(
    val title: String?,
    val subtitle: String?,
    private val startTimeInMillis: Long,
    private val endTimeInMillis: Long,
    private val progress: Float?,
    val imageUrl: Uri?,
    val channelTitle: String?,
    val channelLogoUri: String?,
    val isAvailable: Boolean,
    private val programInfo: ProgramInfo,
    val runsNow: Boolean,
    val date: String?,
    private val recordingState: RecordingState,
    private val cid: String?,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
