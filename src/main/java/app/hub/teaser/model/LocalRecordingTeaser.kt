package app.hub.teaser.model

import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.views.live.LiveProgress
import hub.vod.teaser.actions.ActionsViewState

/**
 * Teaser of an offline (on-device) recording: image in the description slot, channel logo in the label slot.
 */
class LocalRecordingTeaser(
	title: String,
	subtitle: String?,
	imageUrl: String?,
	channelLogoUri: String?,
	programId: String,
	val rippleId: Int?,
	val programProgress: LiveProgress,
	val recordingProgress: Float?,
	val subline: String,
	val recordingViewState: RecordingViewStateData,
	val teasableProgramId: Long,
	val teasableCid: String?,
	val posterUrl: String?,
	val actionsState: ActionsViewState,
	metadata: TeaserMetadataViewState?,
	val newRecordings: Boolean
) : TeaserModel(title, subtitle, imageUrl, channelLogoUri, programId, null, metadata) {

	/** Id of the local recording of this program, if there is one. */
	val localRecordingId: Long?
		get() = recordingViewState.localRecording?.recorderId
}
