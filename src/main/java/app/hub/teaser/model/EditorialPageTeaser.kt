package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState

/**
 * Teaser that opens an editorial hub page: image in the description slot, poster (logo) in the
 * label slot.
 */
class EditorialPageTeaser(
	title: String?,
	subtitle: String?,
	val posterUrl: String?,
	val imageUrl: String?,
	val id: String,
	val rippleId: Int?,
	actionsState: ActionsViewState
) : TeaserModel(title.orEmpty(), subtitle, imageUrl, posterUrl, id, null) {

	val actionsViewState: ActionsViewState = actionsState

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as EditorialPageTeaser

		return actionsViewState == other.actionsViewState
	}

	override fun hashCode(): Int = 31 * super.hashCode() + actionsViewState.hashCode()
}
