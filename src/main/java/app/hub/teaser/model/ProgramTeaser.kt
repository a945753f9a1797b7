/*
 * Models a TV program teaser on top of TeaserModel. The shared title, subtitle, thumbnail, channel
 * logo, id and preview metadata go to the superclass, while channel, timing, recording and
 * availability data stay here. The two recording ids are read through recordingViewState on each
 * access, so they follow that object and are never stored. Equality and hashing add 15 of the 18
 * own fields to the superclass result.
 */
package app.hub.teaser.model

import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.views.live.LiveProgress
import hub.vod.teaser.actions.ActionsViewState

/**
 * Teaser of a TV program: thumbnail in the description slot, channel logo in the label slot.
 */
class ProgramTeaser(
	title: String?,
	subtitle: String?,
	val thumbUrl: String?,
	val channelThumbUrl: String?,
	val teaserId: String,
	val rippleDrawable: Int?,
	val bottomSheetChannelThumbnail: String?,
	val liveRange: LiveProgress?,
	val progressFraction: Float?,
	val channelName: String,
	val recordingViewState: RecordingViewStateData,
	val programId: Long,
	val isUserCanRecord: Boolean,
	val seriesId: Int,
	val cid: String?,
	val channelUrl: String?,
	val actionsViewState: ActionsViewState,
	val isAppendix: Boolean,
	val previewData: TeaserMetadataViewState,
	val isAvailable: Boolean
) : TeaserModel(title.orEmpty(), subtitle, thumbUrl, channelThumbUrl, teaserId, null, previewData) {

	/** Id of the cloud recording of this program, if there is one. */
	val recordingId: Long?
		get() = recordingViewState.recordingViewState?.recordingInfo?.id

	/** Id of the local (on-device) recording of this program, if there is one. */
	val localRecordingId: Long?
		get() = recordingViewState.localRecording?.recorderId

	/**
	 * teaserId, rippleDrawable and previewData are not compared here; of those, teaserId and
	 * previewData reach the superclass through its constructor.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as ProgramTeaser

		if (thumbUrl != other.thumbUrl) return false
		if (channelThumbUrl != other.channelThumbUrl) return false
		if (bottomSheetChannelThumbnail != other.bottomSheetChannelThumbnail) return false
		if (liveRange != other.liveRange) return false
		if (progressFraction != other.progressFraction) return false
		if (channelName != other.channelName) return false
		if (recordingViewState != other.recordingViewState) return false
		if (programId != other.programId) return false
		if (isUserCanRecord != other.isUserCanRecord) return false
		if (seriesId != other.seriesId) return false
		if (cid != other.cid) return false
		if (channelUrl != other.channelUrl) return false
		if (actionsViewState != other.actionsViewState) return false
		if (isAppendix != other.isAppendix) return false
		if (isAvailable != other.isAvailable) return false

		return true
	}

	/**
	 * Folds the fields in the order equals checks them. With a super hash of 2 and a thumbUrl hash
	 * of 5, the first step gives 31 * 2 + 5 = 67, and Int arithmetic wraps on overflow.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + (thumbUrl?.hashCode() ?: 0)
		result = 31 * result + (channelThumbUrl?.hashCode() ?: 0)
		result = 31 * result + (bottomSheetChannelThumbnail?.hashCode() ?: 0)
		result = 31 * result + (liveRange?.hashCode() ?: 0)
		result = 31 * result + (progressFraction?.hashCode() ?: 0)
		result = 31 * result + channelName.hashCode()
		result = 31 * result + recordingViewState.hashCode()
		// programId is a Long, and its hashCode folds both 32-bit halves into one Int.
		result = 31 * result + programId.hashCode()
		result = 31 * result + isUserCanRecord.hashCode()
		// An Int is its own hash, so seriesId is added directly.
		result = 31 * result + seriesId
		result = 31 * result + (cid?.hashCode() ?: 0)
		result = 31 * result + (channelUrl?.hashCode() ?: 0)
		result = 31 * result + actionsViewState.hashCode()
		result = 31 * result + isAppendix.hashCode()
		result = 31 * result + isAvailable.hashCode()
		return result
	}
}
