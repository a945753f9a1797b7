/*
 * Teaser for a VOD episode that adds content info, actions, the episode, its status, progress and
 * a highlight flag to the base fields, including metadata and rank. Equality first applies
 * TeaserModel.equals and then compares the episode fields; hashCode folds them in the same order.
 */
package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus

class VodEpisodeTeaser(teasableId: String,
					   title: String,
					   subtitle: String?,
					   description: String?,
					   rank: Int?,
					   label: String?,
					   metadataViewState: TeaserMetadataViewState?,
					   val contentInfo: VodContentInfo?,
					   val actionsViewState: ActionsViewState,
					   private val vodEpisode: VodEpisode,
					   private val vodStatus: VodStatus?,
					   val progress: Float?,
					   val isHighlighted: Boolean) : TeaserModel(title, subtitle, description, label, teasableId, rank, metadataViewState) {

	/**
	 * The prefix is the simple name of VodEpisode, not of this teaser. For teasableId "e1", title
	 * "Pilot", episode id "7" and seriesId "3", the hashed string is "VodEpisodee1Pilot73".
	 * Progress, status and highlight are left out, so they change equality but not identity.
	 */
	private val hashId =
		"${VodEpisode::class.java.simpleName}$teasableId$title${vodEpisode.id}${vodEpisode.seriesId}".hashCode().toLong()

	override val identity: Long
		get() = hashId

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as VodEpisodeTeaser

		if (description != other.description) return false
		if (actionsViewState != other.actionsViewState) return false
		if (vodEpisode != other.vodEpisode) return false
		if (vodStatus != other.vodStatus) return false
		if (progress != other.progress) return false
		if (contentInfo != other.contentInfo) return false
		if (isHighlighted != other.isHighlighted) return false
		if (identity != other.identity) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + actionsViewState.hashCode()
		result = 31 * result + vodEpisode.hashCode()
		result = 31 * result + (vodStatus?.hashCode() ?: 0)
		result = 31 * result + (progress?.hashCode() ?: 0)
		result = 31 * result + (contentInfo?.hashCode() ?: 0)
		result = 31 * result + isHighlighted.hashCode()
		result = 31 * result + identity.hashCode()
		return result
	}
}
