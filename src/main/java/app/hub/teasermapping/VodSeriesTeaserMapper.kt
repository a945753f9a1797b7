/*
 * Maps a teaser whose teasable is a VodSeries into a VodSeriesTeaser. It does no subscription or
 * progress work. Its single action opens the series details at the teaser's vodSeasonId, which is
 * also stored as initialSeasonId. Metadata comes from the static
 * SeriesDetailsMapper.createMetadata, and the badge comes from the brand logo.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.VodSeriesTeaser
import app.storage2.SessionManager
import app.teaser.action.OpenVodSeriesDetails
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.hub.vod.series.details.SeriesDetailsMapper
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import recording.seriesactive.IsSeriesRecordingActive

class VodSeriesTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability
) : TeaserMapper(sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider) {

    fun buildTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        vodProgress: VodStatus?
    ): VodSeriesTeaser {
        // The cast throws if the teasable is not a VodSeries, so only VOD_SERIES teasers may be
        // routed here.
        val series = teaser.teasable as VodSeries
        // index holds the season count, which is 0 for an empty list, and subtitle4 carries the
        // series ribbon. Unlike the movie and episode mappers, a null teasableId becomes an empty
        // string rather than the series id.
        return VodSeriesTeaser(
            title = teaser.title.orEmpty(),
            imageUrl = getImageUrl(teaser.imageToken),
            teasableId = teaser.teasableId.orEmpty(),
            vodSeries = series,
            index = series.seasons.size,
            subtitle4 = series.ribbon,
            actionsViewState = ActionsViewState(
                primaryAction = OpenVodSeriesDetails(series, teaser.vodSeasonId)
            ),
            initialSeasonId = teaser.vodSeasonId,
            metadataViewState = SeriesDetailsMapper.createMetadata(series),
            vodDetailPageBadge = zapiImageUrlFactory.buildLogoUrl(
                logoId = series.brand?.logoToken,
                resolution = LogoResolution.BrandLogoResolution(true)
            )
        )
    }
}
