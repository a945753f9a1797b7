/*
 * Immutable data for rendering and acting on one episode card. It covers the text, images, live
 * window or progress, and recording data, plus the ClickAction used when the card is not directly
 * playable.
 */
package app.series.info.episode

import app.hub.teaser.model.RecordingViewStateData
import com.lanvonex.core.views.live.LiveProgress

data class EpisodeViewState(
    val title: String,
    val description: String?,
    val episodeNumberText: String?,
    val availableEpisodes: Int,
    val continueWatching: Boolean,
    val isAfterNow: Boolean,
    val channelLogoUri: String?,
    val bottomSheetChannelLogoUri: String?,
    val imageUri: String?,
    val liveInterval: LiveProgress?,
    val nonLiveProgress: Float?,
    val recordingViewStateData: RecordingViewStateData,
    val programId: Long,
    val userCanRecord: Boolean,
    val seriesId: Int,
    val cid: String,
    val liveThumbnailUrl: String?,
    val clickAction: ClickAction
) {
    // Derived from channel, series and program so it stays the same across rebinds.
    val stableId = (cid + seriesId + programId).hashCode().toLong()
    /**
     * Both recording ids are read through safe calls. Each is null when any link in its chain
     * inside recordingViewStateData is null.
     */
    val localRecordingId = recordingViewStateData.localRecording?.recorderId
    val recordingId = recordingViewStateData.recordingViewState?.recordingInfo?.id
}
