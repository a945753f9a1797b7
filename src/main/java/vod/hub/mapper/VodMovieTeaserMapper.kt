package vod.hub.mapper

import app.search.result.OpenVodMovieDetails
import app.search.result.VodMovieSearchResult
import com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailsViewStateFactory
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramDateFormatter

class VodMovieTeaserMapper(
        private val imageUrlFactory: ImageUrlBuilder,
        private val dateFormatHelper: ProgramDateFormatter,
        private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory
) {

    fun createTeaserViewState(vodMovie: VodMovie, status: VodStatus?): VodMovieSearchResult =
            VodMovieSearchResult(
                    title = vodMovie.title ?: "",
                    overview = VodMovieDetailsViewStateFactory.metadataText.format(dateFormatHelper, vodMovie),
                    posterImageUrl = imageUrlFactory.buildImageUrl(vodMovie.imageToken, ImageType.POSTER),
                    posterImageStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN,
                    extraInfo = vodMovieDetailsViewStateFactory.createExtraInfo(vodMovie, status, ProgramDateFormatter.DateFormatStyle.MINI),
                    brandLogoUrl = imageUrlFactory.buildLogoUrl(vodMovie.brand?.logoToken, LogoResolution.BrandLogoResolution(true)),
                    vodContentInfo = vodMovieDetailsViewStateFactory.createBadge(vodMovie, ProgramDateFormatter.DateFormatStyle.MINI),
                    landscapeImageUrl = imageUrlFactory.buildImageUrl(vodMovie.imageToken),
                    ribbon = vodMovieDetailsViewStateFactory.createRibbon(vodMovie),
                    metadata = vodMovieDetailsViewStateFactory.createTeaserMetadata(vodMovie),
                    navigationAction = OpenVodMovieDetails(vodMovie)
            )
}
