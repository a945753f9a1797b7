/*
 * Channel teaser that adds a cid and a live flag to the base fields. Identity hashes only the
 * class name, teasableId, title and subtitle. Two teasers that differ only in cid, isLive, rank or
 * description therefore share an identity, while equals and hashCode still separate them.
 */
package app.hub.teaser.model

class TvMetaChannelTeaser(private val cid: String,
						  title: String,
						  subtitle: String?,
						  description: String?,
						  label: String?,
						  teasableId: String,
						  rank: Int?,
						  private val isLive: Boolean) : TeaserModel(title, subtitle, description, label, teasableId, rank) {

	private val hashId = "${TvMetaChannelTeaser::class.java.simpleName}$teasableId$title$subtitle".hashCode().toLong()

	override val identity: Long
		get() = hashId

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as TvMetaChannelTeaser

		if (cid != other.cid) return false
		if (isLive != other.isLive) return false
		if (identity != other.identity) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + cid.hashCode()
		result = 31 * result + isLive.hashCode()
		result = 31 * result + identity.hashCode()
		return result
	}
}
