/*
 * Builds the VodMovieSearchResult shown for one VOD movie in search. Image and logo URLs come from
 * ImageUrlBuilder, and the metadata text, badge, ribbon and availability label come from
 * VodMovieDetailsViewStateFactory. The optional VodStatus feeds only the availability label.
 */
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

    /**
     * A null title becomes an empty string, and a null image style becomes ImageStyle.UNKNOWN. The
     * poster asks for the POSTER image type, while the landscape image uses the builder's default
     * type for the same token. A missing brand passes a null logo token on. The availability label
     * and the badge both use the MINI date style.
     */
    fun createTeaserViewState(vodMovie: VodMovie, status: VodStatus?): VodMovieSearchResult =
            VodMovieSearchResult(
                    title = vodMovie.title ?: "",
                    description = VodMovieDetailsViewStateFactory.buildMetadataText(dateFormatHelper, vodMovie),
                    posterUri = imageUrlFactory.buildImageUrl(vodMovie.imageToken, ImageType.POSTER),
                    posterStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN,
                    extraInfo = vodMovieDetailsViewStateFactory.createAvailabilityLabel(vodMovie, status, ProgramDateFormatter.DateFormatStyle.MINI),
                    brandLogoUri = imageUrlFactory.buildLogoUrl(vodMovie.brand?.logoToken, LogoResolution.BrandLogoResolution(true)),
                    vodContentInfo = vodMovieDetailsViewStateFactory.createBadge(vodMovie, ProgramDateFormatter.DateFormatStyle.MINI),
                    landscapeImageUri = imageUrlFactory.buildImageUrl(vodMovie.imageToken),
                    badge = vodMovieDetailsViewStateFactory.createRibbon(vodMovie),
                    teaserMetadataViewState = vodMovieDetailsViewStateFactory.createTeaserMetadata(vodMovie),
                    searchAction = OpenVodMovieDetails(vodMovie)
            )
}
