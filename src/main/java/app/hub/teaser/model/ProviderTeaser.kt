/*
 * Teaser carrying only title, subtitle, label and an ActionsViewState; the base gets a null
 * description and rank and an empty teasableId. Identity is a hash of the class name, title,
 * subtitle and label, so logoInfo never affects identity, equality or hashCode.
 */
package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState

class ProviderTeaser(title: String,
					 subtitle: String?,
					 label: String?,
					 val actionsViewState: ActionsViewState,
					 var logoInfo: String = ""
) : TeaserModel(title, subtitle, null, label, "", null) {

	/**
	 * A null subtitle or label is written into the hashed string as the text null.
	 */
	private val hashId = "${ProviderTeaser::class.java.simpleName}$title$subtitle$label".hashCode().toLong()

	override val identity: Long
		get() = hashId

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as ProviderTeaser

		if (actionsViewState != other.actionsViewState) return false
		if (identity != other.identity) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + actionsViewState.hashCode()
		result = 31 * result + identity.hashCode()
		return result
	}
}
