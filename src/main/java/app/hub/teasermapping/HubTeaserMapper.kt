/*
 * Turns a backend teaser into an editorial collection teaser whose default action opens hub
 * content. The logo and image URLs come from the teaser's tokens, and the image and ripple use the
 * base mapper's helpers. A hub content built from the teasable id and title is wrapped in an open
 * action, which becomes the teaser's primary action.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.EditorialCollectionTeaser
import recording.seriesactive.IsSeriesRecordingActive
import app.storage2.SessionManager
import app.teaser.action.OpenHubContent
import hub.vod.teaser.actions.ActionsViewState
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo

class HubTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
) : TeaserMapper(
    sessionPrefs = sessionPrefs,
    programInfoHelper = programInfoHelper,
    androidOSProvider = androidOSProvider,
    zapiImageUrlFactory = zapiImageUrlFactory,
    channelLogoUriFactory = channelLogoUriFactory,
    channelFieldProvider = channelFieldProvider
) {

    fun createHubTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        recordingPlaying: IsRecordingPlaying?,
        seriesRecordingActive: IsSeriesRecordingActive?,
        localRecordingInfo: ProgramRecorderInfo?,
        vodStatus: VodStatus?
    ): EditorialCollectionTeaser {
        // Title and text are passed on unchanged, null included, unlike the basic mapper, which
        // turns a missing title into an empty string.
        val title = teaser.title
        val description = teaser.text
        // The logo uses the high-resolution variant with its flag set to true, while the image
        // keeps the base helper's default resolution.
        val logoUri = zapiImageUrlFactory.buildLogoUrl(teaser.logoToken, LogoResolution.LogoHighResolution(true))
        val imageUri = getImageUrl(teaser.imageToken)
        val id = teaser.teasableId ?: ""
        val rippleDrawableId = getRippleDrawableId()

        // The hub content gets the same id as the teaser, with an empty string when the teasable
        // id is null, and the title as its short text.
        val hubContent = HubContent(
            id = teaser.teasableId ?: "",
            shortText = teaser.title
        )

        val action = OpenHubContent(hubContent)
        // Only the primary action is set here; every other action field keeps its default.
        val actionsViewState = ActionsViewState(
            primaryAction = action
        )

        return EditorialCollectionTeaser(
            title = title,
            description = description,
            imageUrl = imageUri,
            logoUrl = logoUri,
            contentId = id,
            rippleDrawableId = rippleDrawableId,
            defaultAction = actionsViewState
        )
    }
}
