/*
 * Models a teaser for a VOD series. It extends TeaserModel with series data, list position,
 * subtitle, actions and initial season. It also derives a stable identity from the class name,
 * teasable id, title and series id, and equality requires all of these values to match.
 */
package app.hub.teaser.model

import hub.vod.teaser.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodSeries

class VodSeriesTeaser(
    title: String,
    imageUrl: String?,
    teasableId: String,
    private val vodSeries: VodSeries,
    val index: Int,
    val subtitle4: String?,
    val actionsViewState: ActionsViewState,
    private val initialSeasonId: String?,
    metadataViewState: TeaserMetadataViewState?,
    vodDetailPageBadge: String?
) : TeaserModel(title, null, imageUrl, vodDetailPageBadge, teasableId, null, metadataViewState) {

    /**
     * The strings are joined without separators, so teasableId "ab" with title "c" hashes the same
     * as "a" with "bc". The Int hash is then widened to Long.
     */
    private val hash = (this::class.java.simpleName + teasableId + title + vodSeries.id).hashCode().toLong()

    private val badge = vodDetailPageBadge

    override val identity get() = hash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        // Superclass equality must pass before any field declared here is compared.
        if (!super.equals(other)) return false

        other as VodSeriesTeaser

        return if (vodSeries != other.vodSeries) false
        else if (index != other.index) false
        else if (subtitle4 != other.subtitle4) false
        else if (initialSeasonId != other.initialSeasonId) false
        else if (actionsViewState != other.actionsViewState) false
        else identity == other.identity
    }

    /**
     * Folds in the same fields that equals compares, using multiplier 31 and mapping null to 0, so
     * equal teasers always hash equally.
     */
    override fun hashCode() =
            31.run {
                var result = super.hashCode()
                result = 31 * result + vodSeries.hashCode()
                result = 31 * result + index
                result = 31 * result + (subtitle4?.hashCode() ?: 0)
                result = 31 * result + actionsViewState.hashCode()
                result = 31 * result + (initialSeasonId?.hashCode() ?: 0)
                result = 31 * result + identity.hashCode()
                result
            }
}
