/*
 * Teaser for a series entry that adds an index, cid, new flag, recording state and actions to the
 * base fields, with rank always null. Equality first runs TeaserModel.equals and then checks these
 * extra fields. hashCode folds the same fields in the same order, so equal teasers hash alike.
 */
package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState

class SeriesTeaser(title: String,
				   subtitle: String?,
				   description: String?,
				   label: String?,
				   teasableId: String,
				   private val index: Int,
				   private val cid: String,
				   private val isNew: Boolean,
				   val recordingViewStateData: RecordingViewStateData,
				   val actionsViewState: ActionsViewState) : TeaserModel(title, subtitle, description, label, teasableId, null) {

	/**
	 * Computed once at construction. For teasableId "s1", index 2, cid "c9" and title "News", the
	 * hashed string is "SeriesTeasers12c9News", and its Int hash is widened to Long.
	 */
	private val hashId =
		"${SeriesTeaser::class.java.simpleName}$teasableId$index$cid$title".hashCode().toLong()

	override val identity: Long
		get() = hashId

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as SeriesTeaser

		if (index != other.index) return false
		if (cid != other.cid) return false
		if (isNew != other.isNew) return false
		if (recordingViewStateData != other.recordingViewStateData) return false
		if (actionsViewState != other.actionsViewState) return false
		if (identity != other.identity) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + index
		result = 31 * result + cid.hashCode()
		result = 31 * result + isNew.hashCode()
		result = 31 * result + recordingViewStateData.hashCode()
		result = 31 * result + actionsViewState.hashCode()
		result = 31 * result + identity.hashCode()
		return result
	}
}
