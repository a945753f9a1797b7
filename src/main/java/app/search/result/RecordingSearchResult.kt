/*
 * Holds a recording hit's display fields. Its start and end times in milliseconds and its
 * RecordingState are private, yet they still count in data-class equals, hashCode and toString.
 */
package app.search.result

import android.net.Uri
import app.recording.actions.RecordingState

data class RecordingSearchResult(
    val title: String?,
    val subtitle: String?,
    val channelLogoUrl: String?,
    private val startTimeInMillis: Long,
    private val endTimeInMillis: Long,
    val date: String,
    val imageUrl: Uri?,
    private val recordingViewState: RecordingState,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
