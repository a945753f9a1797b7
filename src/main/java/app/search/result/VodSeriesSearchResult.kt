package app.search.result

import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState

// The id is "series:" followed by the string form of searchAction and the literal ".vodSeries.id"
data class VodSeriesSearchResult(
        val title: String,
        val description: String?,
        val seasonCount: Int,
        val posterUri: String?,
        val posterStyle: ImageStyle,
        val ribbonText: String?,
        val teaserMetadataViewState: TeaserMetadataViewState?,
        val brandLogoUri: String?,
        override val searchAction: SearchAction
) : SearchResult("series:$searchAction.vodSeries.id", searchAction)
