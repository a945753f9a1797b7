/*
 * Maps a teaser into an EditorialPageTeaser whose only action opens a hub page. It needs just the
 * base TeaserMapper dependencies, and each field comes straight from the Teaser without any cast
 * of the teasable.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.HubPageViewState
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.EditorialPageTeaser
import app.storage2.SessionManager
import app.teaser.action.OpenHubPage
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution.LogoHighResolution
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import recording.seriesactive.IsSeriesRecordingActive

class PlainTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability
) : TeaserMapper(
    sessionPrefs,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {
    /**
     * Any teaser is accepted and mapped into an editorial tile. posterUrl holds a high-resolution
     * black variant of the logo from logoToken, while imageUrl carries the teaser image.
     * teasableId, or an empty string when it is missing, serves as both the tile id and the
     * contentId of the hub page that OpenHubPage opens. The title is reused as that page's title.
     */
    fun buildPlainTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        status: VodStatus?
    ) = EditorialPageTeaser(
        title = teaser.title,
        subtitle = teaser.text,
        posterUrl = zapiImageUrlFactory.buildLogoUrl(
            logoId = teaser.logoToken,
            resolution = LogoHighResolution(isBlack = true)
        ),
        imageUrl = getImageUrl(teaser.imageToken),
        id = teaser.teasableId.orEmpty(),
        rippleId = getRippleDrawableId(),
        actionsState = ActionsViewState(
            primaryAction = OpenHubPage(
                hubPage = HubPageViewState(
                    contentId = teaser.teasableId.orEmpty(),
                    title = teaser.title
                )
            )
        )
    )
}
