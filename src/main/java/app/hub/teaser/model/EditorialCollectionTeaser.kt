package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState

/**
 * Teaser that opens a teaser collection: image in the description slot, logo in the label slot.
 * description (the teaser text) is not kept.
 */
class EditorialCollectionTeaser(
	title: String?,
	description: String?,
	val imageUrl: String?,
	val logoUrl: String?,
	val contentId: String,
	val rippleDrawableId: Int?,
	defaultAction: ActionsViewState
) : TeaserModel(title.orEmpty(), null, imageUrl, logoUrl, contentId, null) {

	val actionsViewState: ActionsViewState = defaultAction

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as EditorialCollectionTeaser

		return actionsViewState == other.actionsViewState
	}

	override fun hashCode(): Int = 31 * super.hashCode() + actionsViewState.hashCode()
}
