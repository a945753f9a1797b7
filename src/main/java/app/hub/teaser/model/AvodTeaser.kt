/*
 * Models an AVOD video teaser on top of TeaserModel. The shared fields go up to the superclass,
 * with a null title becoming an empty string, while the video, the default actions, the alternate
 * logo and the ripple id stay here.
 */
package app.hub.teaser.model

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.TeaserMetadataViewState
import hub.vod.teaser.actions.ActionsViewState

/**
 * Teaser of an AVOD video: image in the description slot, brand logo in the label slot.
 * description (the teaser text) is not kept.
 */
class AvodTeaser(
	title: String?,
	description: String?,
	val imageUrl: String?,
	val contentId: String,
	val rippleDrawableId: Int?,
	val logoUrl: String?,
	val altLogoUrl: String?,
	subtitle: String?,
	teasable: AvodVideo,
	defaultAction: ActionsViewState,
	metadata: TeaserMetadataViewState?
) : TeaserModel(title.orEmpty(), subtitle, imageUrl, logoUrl, contentId, null, metadata) {

	val avodVideo: AvodVideo = teasable

	val actionsViewState: ActionsViewState = defaultAction

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Requires an exact class match, so another TeaserModel type with identical shared fields
		// is never equal.
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as AvodTeaser

		if (altLogoUrl != other.altLogoUrl) return false
		if (avodVideo != other.avodVideo) return false
		if (actionsViewState != other.actionsViewState) return false

		return true
	}

	/**
	 * Mixes in the same three fields that equals compares, each as 31 * result + hash, so equal
	 * teasers hash alike; a null altLogoUrl adds 0.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + (altLogoUrl?.hashCode() ?: 0)
		result = 31 * result + avodVideo.hashCode()
		result = 31 * result + actionsViewState.hashCode()
		return result
	}
}
