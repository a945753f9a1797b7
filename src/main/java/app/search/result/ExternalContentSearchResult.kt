/*
 * Holds an external content hit in which only the title is required. The private teaser state
 * still takes part in equals, hashCode and copy.
 */
package app.search.result

import com.lanvonex.core.model.TeaserMetadataViewState

data class ExternalContentSearchResult(
    val title: String,
    val callToAction: String?,
    val subtitle: String?,
    val imageUri: String?,
    val brandLogoUri: String?,
    private val teaserMetadataViewState: TeaserMetadataViewState?,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
