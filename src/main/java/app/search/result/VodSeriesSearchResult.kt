package app.search.result

import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState

// The id is "series:" followed by the id of the series the action opens
data class VodSeriesSearchResult(
        val title: String,
        val description: String?,
        val seasonCount: Int,
        val posterUri: String?,
        val posterStyle: ImageStyle,
        val ribbonText: String?,
        val teaserMetadataViewState: TeaserMetadataViewState?,
        val brandLogoUri: String?,
        override val searchAction: OpenVodSeriesDetails
) : SearchResult("series:${searchAction.vodSeries.id}", searchAction)
