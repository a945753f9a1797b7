/*
 * Teaser for a VOD movie that adds an image URL, extra info, actions, the movie, progress, rating,
 * content info and a badge to the base fields. The image URL is passed as the base description, so
 * reading description on this teaser yields the image URL. Equality and hashCode extend the base
 * checks in matching order.
 */
package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodMovie

class VodMovieTeaser(teasableId: String,
					 title: String,
					 subtitle: String?,
					 val imageUrl: String?,
					 rank: Int?,
					 val extraInfo: VodExtraInfo?,
					 val actionsViewState: ActionsViewState,
					 val vodMovie: VodMovie,
					 val progress: Float?,
					 val rating: String?,
					 label: String?,
					 private val contentInfo: VodContentInfo?,
					 metadataViewState: TeaserMetadataViewState?,
					 val badge: HubItem) : TeaserModel(title, subtitle, imageUrl, label, teasableId, rank, metadataViewState) {

	/**
	 * Hashes the class name, teasableId, title and vodMovie.id. For teasableId "m1", title "Up"
	 * and id "42", the string is "VodMovieTeaserm1Up42". Changes to progress, rating or badge
	 * leave identity unchanged.
	 */
	private val hashId =
		"${VodMovieTeaser::class.java.simpleName}$teasableId$title${vodMovie.id}".hashCode().toLong()

	override val identity: Long
		get() = hashId

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as VodMovieTeaser

		if (imageUrl != other.imageUrl) return false
		if (extraInfo != other.extraInfo) return false
		if (actionsViewState != other.actionsViewState) return false
		if (vodMovie != other.vodMovie) return false
		if (progress != other.progress) return false
		if (rating != other.rating) return false
		if (contentInfo != other.contentInfo) return false
		// badge is a HubItem such as NoBadge, which equals only itself, or Ribbon, which is equal
		// when the text matches.
		if (badge != other.badge) return false
		if (identity != other.identity) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + (imageUrl?.hashCode() ?: 0)
		result = 31 * result + (extraInfo?.hashCode() ?: 0)
		result = 31 * result + actionsViewState.hashCode()
		result = 31 * result + vodMovie.hashCode()
		result = 31 * result + (progress?.hashCode() ?: 0)
		result = 31 * result + (rating?.hashCode() ?: 0)
		result = 31 * result + (contentInfo?.hashCode() ?: 0)
		result = 31 * result + badge.hashCode()
		result = 31 * result + identity.hashCode()
		return result
	}
}
