package app.hub.teaser.model

import com.lanvonex.core.model.TeaserMetadataViewState
import hub.vod.teaser.actions.ActionsViewState

/**
 * Teaser of content inside an external app: poster in the description slot, the app's brand
 * logo in the label slot, and the app's call to action.
 */
class ExternalContentTeaser(
	title: String,
	subtitle: String?,
	val posterUrl: String?,
	val id: String,
	val channelLogoUri: String?,
	val rippleId: Int?,
	metadata: TeaserMetadataViewState?,
	ctaText: String,
	actionsState: ActionsViewState
) : TeaserModel(title, subtitle, posterUrl, channelLogoUri, id, null, metadata) {

	val callToAction: String = ctaText

	val actionsViewState: ActionsViewState = actionsState

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as ExternalContentTeaser

		if (callToAction != other.callToAction) return false
		return actionsViewState == other.actionsViewState
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + callToAction.hashCode()
		result = 31 * result + actionsViewState.hashCode()
		return result
	}
}
