/*
 * Base view model for teasers: it holds display text, rank and metadata, and defines value
 * equality over them plus identity. Subclasses override identity with their own hash and call
 * super.equals and super.hashCode first, so these checks run for every teaser. Because of the
 * javaClass check, a teaser never equals an instance of a different subclass.
 */
package app.hub.teaser.model

import com.lanvonex.core.model.TeaserMetadataViewState

open class TeaserModel(
	val title: String,
	val subtitle: String?,
	val description: String?,
	val label: String?,
	private val teasableId: String = "",
	val rank: Int?,
	private val metadataViewState: TeaserMetadataViewState? = null) {

	// Built from the class name and key fields; subclasses supply their own
	open val identity: Long =
		"${TeaserModel::class.java.simpleName}$teasableId$description$title$subtitle".hashCode().toLong()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as TeaserModel

		if (title != other.title) return false
		if (subtitle != other.subtitle) return false
		if (description != other.description) return false
		if (label != other.label) return false
		if (teasableId != other.teasableId) return false
		if (rank != other.rank) return false
		if (metadataViewState != other.metadataViewState) return false
		if (identity != other.identity) return false

		return true
	}

	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + (subtitle?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (label?.hashCode() ?: 0)
		result = 31 * result + teasableId.hashCode()
		// A null rank adds 0, the same as a rank of 0; equals still tells the two apart.
		result = 31 * result + (rank ?: 0)
		result = 31 * result + (metadataViewState?.hashCode() ?: 0)
		result = 31 * result + identity.hashCode()
		return result
	}
}
