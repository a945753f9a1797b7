/*
 * Builds the VodSeriesSearchResult for one VOD series in search from the series' own fields.
 * Poster and brand logo URLs come from ImageUrlBuilder, and the metadata comes from
 * SeriesDetailsMapper.
 */
package vod.hub.mapper

import app.search.result.OpenVodSeriesDetails
import app.search.result.VodSeriesSearchResult
import com.lanvonex.core.component.hub.vod.getOverviewString
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailsMapper
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution

class VodSeriesTeaserMapper(private val imageUrlFactory: ImageUrlBuilder) {

    /**
     * A null title becomes an empty string, and a null image style becomes UNKNOWN. seasonCount is
     * the size of the seasons list, so three seasons give 3. Unlike the movie teaser, the poster
     * uses the builder's default image type.
     */
    fun createTeaser(vodSeries: VodSeries): VodSeriesSearchResult =
            VodSeriesSearchResult(
                    title = vodSeries.title ?: "",
                    description = vodSeries.getOverviewString(),
                    posterUri = imageUrlFactory.buildImageUrl(vodSeries.imageToken),
                    posterStyle = vodSeries.imageStyle ?: ImageStyle.UNKNOWN,
                    seasonCount = vodSeries.seasons.size,
                    ribbonText = vodSeries.ribbon,
                    teaserMetadataViewState = SeriesDetailsMapper.createMetadata(vodSeries),
                    brandLogoUri = imageUrlFactory.buildLogoUrl(vodSeries.brand?.logoToken, LogoResolution.BrandLogoResolution(true)),
                    searchAction = OpenVodSeriesDetails(vodSeries)
            )
}
