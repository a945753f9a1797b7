package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState

/**
 * Teaser of an external app: poster in the description slot, call to action as subtitle.
 */
class ExternalAppTeaser(
	title: String,
	subtitle: String?,
	val posterUrl: String?,
	val id: String,
	val rippleId: Int?,
	actionsState: ActionsViewState
) : TeaserModel(title, subtitle, posterUrl, null, id, null) {

	val actionsViewState: ActionsViewState = actionsState

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as ExternalAppTeaser

		return actionsViewState == other.actionsViewState
	}

	override fun hashCode(): Int = 31 * super.hashCode() + actionsViewState.hashCode()
}
