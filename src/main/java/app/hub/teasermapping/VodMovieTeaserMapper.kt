/*
 * Maps a teaser whose teasable is a VodMovie into a VodMovieTeaser. One subscription check drives
 * two things: whether the primary action plays the movie or does nothing, and whether progress is
 * computed at all. Most display pieces, such as the availability label, badge, metadata and
 * ribbon, are delegated to VodMovieDetailsViewStateFactory using the MINI date style.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.VodMovieTeaser
import app.storage2.SessionManager
import app.teaser.action.NoAction
import app.teaser.action.OpenVodMovieDetails
import app.teaser.action.PlayVodMovie
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.hub.vod.action.state.VodMovieDetailsViewStateFactory
import com.lanvonex.core.component.hub.vod.getProgressPercent
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import net.appmodule.osnatelTV.R
import recording.seriesactive.IsSeriesRecordingActive

class VodMovieTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory,
    private val vodSubscriptionUtils: VodSubscriptionUtils
) : TeaserMapper(sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider) {

    /**
     * Repeats the isInSubscription call made in buildTeaser with the same arguments, so the play
     * action and the progress value follow the same subscription result.
     */
    private fun buildPlayState(
        movie: VodMovie,
        vodStatus: VodStatus?,
    ): ActionsViewState {
        val isAccessible = vodSubscriptionUtils.isInSubscription(movie, vodStatus)
        // Only a movie within the subscription gets PlayVodMovie, which carries the SVOD term
        // looked up from its terms catalog; otherwise the primary action is NoAction.
        val action = if (isAccessible) {
            PlayVodMovie(
                movie,
                vodStatus,
                vodSubscriptionUtils.getSvodTerm(movie.termsCatalog)
            )
        } else NoAction
        // The play icon is set and highlighted even when primaryAction is NoAction. The secondary
        // action opens the movie details in either case.
        return ActionsViewState(
            actionIcon = R.string.ic_z_play,
            actionIconHighlighted = true,
            primaryAction = action,
            secondaryAction = OpenVodMovieDetails(vodMovie = movie)
        )
    }

    fun buildTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        vodProgress: VodStatus?
    ): VodMovieTeaser {
        // The cast throws if the teasable is not a VodMovie, so only VOD_MOVIE teasers may reach
        // this method.
        val movie = teaser.teasable as VodMovie

        val isAccessible = vodSubscriptionUtils.isInSubscription(movie, vodProgress)
        // Progress is null outside the subscription. Inside it, the runtime is converted to Int
        // before being paired with vodProgress for getProgressPercent.
        val fractionElapsed = isAccessible.takeIf { it }
            ?.let { Pair(vodProgress, movie.runtimeInMinutes.toInt()).getProgressPercent() }

        // getImageUrl is called twice: imageUrl gets the default image type and rating gets the
        // POSTER type. teasableId falls back to the movie id when the teaser has none.
        return VodMovieTeaser(
            teasableId = teaser.teasableId ?: movie.id,
            title = teaser.title.orEmpty(),
            subtitle = teaser.text,
            imageUrl = getImageUrl(teaser.imageToken),
            rank = getRippleDrawableId(),
            extraInfo = vodMovieDetailsViewStateFactory.createAvailabilityLabel(
                movie,
                vodProgress,
                ProgramDateFormatter.DateFormatStyle.MINI
            ),
            actionsViewState = buildPlayState(movie, vodProgress),
            vodMovie = movie,
            rating = getImageUrl(teaser.imageToken, ImageType.POSTER),
            label = zapiImageUrlFactory.buildLogoUrl(
                logoId = movie.brand?.logoToken,
                resolution = LogoResolution.BrandLogoResolution(true)
            ),
            contentInfo = vodMovieDetailsViewStateFactory.createBadge(movie, ProgramDateFormatter.DateFormatStyle.MINI),
            metadataViewState = vodMovieDetailsViewStateFactory.createTeaserMetadata(movie),
            badge = vodMovieDetailsViewStateFactory.createRibbon(movie),
            progress = fractionElapsed
        )
    }
}
