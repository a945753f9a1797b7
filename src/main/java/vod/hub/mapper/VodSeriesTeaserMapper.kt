package vod.hub.mapper

import app.search.result.OpenVodSeriesDetails
import app.search.result.VodSeriesSearchResult
import com.lanvonex.core.component.hub.vod.buildOverviewString
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailsMapper
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution

class VodSeriesTeaserMapper(private val imageUrlFactory: ImageUrlBuilder) {

    fun createTeaser(vodSeries: VodSeries): VodSeriesSearchResult =
            VodSeriesSearchResult(
                    title = vodSeries.title ?: "",
                    overview = vodSeries.buildOverviewString(),
                    posterImageUrl = imageUrlFactory.buildImageUrl(vodSeries.imageToken),
                    posterImageStyle = vodSeries.imageStyle ?: ImageStyle.UNKNOWN,
                    seasonsSize = vodSeries.seasons.size,
                    ribbon = vodSeries.ribbon,
                    metadata = SeriesDetailsMapper.toTeaserMetadata(vodSeries),
                    brandLogoUrl = imageUrlFactory.buildLogoUrl(vodSeries.brand?.logoToken, LogoResolution.BrandLogoResolution(true)),
                    navigationAction = OpenVodSeriesDetails(vodSeries)
            )
}
