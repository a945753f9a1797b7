/*
 * Builds a LocalRecordingTeaser for a teaser whose teasable is an OfflineLocalRecording held on
 * the device. buildOfflineRecordingTeaser takes the title and subtitle from the recording's
 * lpvrInfo, a poster from its cid, and a channel logo and subline from channelData. It also adds a
 * progress window from the scheduled times and a clamped playback fraction. It calls the
 * overridden createRecordingTeaser, which attaches availability and a failure icon derived from
 * LocalRecordingStatusMapper. A play action appears only once the scheduled start lies in the
 * past.
 */
package app.hub.teasermapping

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.download.status.DownloadState
import app.download.status.LocalRecordingStatusMapper
import app.download.status.StatusParam
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.LocalRecordingTeaser
import app.hub.teaser.model.RecordingViewStateData
import app.hub.teaser.model.TeaserModel
import app.storage2.SessionManager
import app.teaser.action.PlayOfflineLocalRecording
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.isInPast
import com.lanvonex.core.views.live.LiveProgress
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import net.appmodule.osnatelTV.R
import app.recording.actions.RecordingState.RecordingStatusIcon
import recording.seriesactive.IsSeriesRecordingActive

class OfflineRecordingTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
    private val localRecordingStatusUseCase: LocalRecordingStatusMapper
) : TeaserMapper(
    sessionPrefs,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {
    /**
     * The subline is the first genre, added through the base appendCategory, followed by the
     * channel text from getTitle2. Each part is skipped when its input is null or the genre list
     * is empty, and toString drops any spans.
     */
    private fun buildSubtitleText(genres: List<String>?, channelData: ChannelData?): String =
        SpannableStringBuilder().also { sb ->
            genres?.let { it.firstOrNull() }?.let { genre -> appendCategory(sb, genre) }
            channelData?.let { channelData ->
                val fieldSpannable = SpannableString(channelFieldProvider.getTitle2(channelData))
                sb.append(fieldSpannable)
            }
        }.toString()

    /**
     * Only the two failure states yield an icon; completed, partly completed, downloading and
     * unknown all map to NONE. The when has no else, so each new DownloadState value needs its own
     * branch here.
     */
    private fun toEpisodeStatus(recording: ProgramRecorderInfo?) : RecordingStatusIcon {
        return when (localRecordingStatusUseCase.getStatus(StatusParam(recording))) {
            DownloadState.Failed -> RecordingStatusIcon.EPISODE_RECORDING_FAILED
            DownloadState.FailedPartially -> RecordingStatusIcon.EPISODE_RECORDING_FAILED_PARTIALLY
            DownloadState.CompletedPartially,
            DownloadState.Completed,
            DownloadState.Downloading,
            DownloadState.Unknown -> RecordingStatusIcon.NONE
        }
    }

    /**
     * When the scheduled start is still ahead, an empty action state is returned, so the teaser
     * offers no play button for recordings that have not begun.
     */
    private fun buildRecordingAction(recording: OfflineLocalRecording) =
        if (recording.scheduledStartMs.isInPast()) {
            ActionsViewState(
                actionIcon = R.string.ic_z_play,
                actionIconHighlighted = true,
                primaryAction = PlayOfflineLocalRecording(recording)
            )
        } else {
            ActionsViewState()
        }

    private fun recordingProgress(recording: OfflineLocalRecording): Float? {
        // The division is done in Float, so a durationMs of 0 gives Infinity or NaN instead of
        // throwing. For example, 1,800,000 of 3,600,000 ms gives 0.5, 4,000,000 of 3,600,000
        // clamps to 1, and 0 of 0 is NaN.
        val progressPercentage = recording.positionMs / recording.durationMs.toFloat()
        return when {
            progressPercentage > 1 -> 1f
            // NaN, zero and negative values fail both checks and return null rather than 0, so an
            // unstarted recording carries no progress value.
            progressPercentage > 0 -> progressPercentage
            else -> null
        }
    }

    override fun createRecordingTeaser(
        recordingPlaying: IsRecordingPlaying?,
        channelData: ChannelData?,
        programInfo: ProgramBaseInfo?,
        isWatched: Boolean,
        programRecorderInfo: ProgramRecorderInfo?
    ): RecordingViewStateData {
        // When recordingPlaying is null, null is passed as the recording info.
        val isAvailable = isRecordingAvailable(
            channelData,
            recordingPlaying?.recordingInfo,
            programInfo
        )
        // The in-progress flag is the base isSeriesRecordable result for programInfo, which the
        // mapper below passes as null.
        val isInProgress = isSeriesRecordable(programInfo)
        // The status icon is taken from programRecorderInfo alone, not from channel or program
        // data.
        val status = toEpisodeStatus(programRecorderInfo)
        return RecordingViewStateData(
            recordingViewState = recordingPlaying,
            isAvailable = isAvailable,
            isInProgress = isInProgress,
            teaserAvailability = channelData,
            isWatched = isWatched,
            localRecording = programRecorderInfo,
            recordingViewStatus = status
        )
    }

    fun buildOfflineRecordingTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        status: VodStatus?
    ): TeaserModel {
        // This cast is unchecked: callers must route only OfflineLocalRecording teasers here,
        // because any other type throws ClassCastException.
        val localRecording = teaser.teasable as OfflineLocalRecording
        // posterUrl is built from the recording's cid, while imageUrl below uses the teaser's
        // image token, so the two can differ.
        val posterUrl = zapiImageUrlFactory.buildImageUrl(localRecording.cid)
        // With no programInfo and isWatched false, availability rests only on channelData and the
        // playing-recording info.
        val recordingViewStateData = createRecordingTeaser(
            recordingPlaying = isRecordingPlaying,
            channelData = channelData,
            programInfo = null,
            isWatched = false,
            programRecorderInfo = programRecorderInfo
        )
        // The teaser's teasableId fills the model's programId field, while the recording's own
        // programId goes to teasableProgramId.
        val id = teaser.teasableId.orEmpty()
        val programId = localRecording.programId
        val cid = teaser.cid
        val lpvrInfo = localRecording.lpvrInfo
        val title = lpvrInfo.title.orEmpty()
        val subtitle = lpvrInfo.subtitle
        val imageUrl = getImageUrl(teaser.imageToken)
        val channelLogoUri = channelData?.let { getChannelLogo(it) }
        // This window spans the scheduled recording times and is separate from the playback
        // fraction in recordingProgress.
        val progress = LiveProgress(
            startMs = localRecording.scheduledStartMs,
            endMs = localRecording.scheduledEndMs
        )
        val subline = buildSubtitleText(localRecording.lpvrInfo.genres, channelData)
        val progressPercentage = recordingProgress(localRecording)
        val rippleId = getRippleDrawableId()
        val action = buildRecordingAction(localRecording)
        return LocalRecordingTeaser(
            title = title,
            subtitle = subtitle,
            imageUrl = imageUrl,
            channelLogoUri = channelLogoUri,
            programId = id,
            rippleId = rippleId,
            programProgress = progress,
            recordingProgress = progressPercentage,
            subline = subline,
            recordingViewState = recordingViewStateData,
            teasableProgramId = programId,
            teasableCid = cid,
            posterUrl = posterUrl,
            actionsState = action,
            null,
            newRecordings = true
        )
    }
}
