/*
 * Maps a hub teaser whose teasable is ExternalContent into an ExternalContentTeaser model.
 * buildExternalContentTeaser takes its text fields from the content and from the external app
 * linked to it. It resolves the poster and brand logo through TeaserMapper base helpers, then
 * builds metadata and a tap action with two private helpers. The action comes from
 * ExternalContentActionUseCase, whose result is turned into a deep-link action, an app dialog or
 * no action.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.ExternalContentTeaser
import app.hub.teaser.model.TeaserModel
import app.storage2.SessionManager
import app.teaser.action.OpenExternalDeepLink
import app.teaser.action.ShowExternalAppDialog
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.component.external.ExternalContentActionUseCase
import com.lanvonex.core.component.external.ExternalContentActionUseCase.Action as ExternalContentAction
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import recording.seriesactive.IsSeriesRecordingActive

class ExternalContentTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
    private val getExternalContentActionUseCase: ExternalContentActionUseCase
) : TeaserMapper(
    sessionPrefs,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {
    private fun buildContentAction(content: ExternalContent?): ActionsViewState {
        // When content is null, the elvis return leaves before the use case runs and gives a
        // no-argument state. Otherwise each Action case of the use case maps to one view action.
        // ShowAppDialog and ShowAppDialogFallback produce the same ShowExternalAppDialog, so the
        // view cannot tell them apart.
        return when (val action = getExternalContentActionUseCase.execute(false, content ?: return ActionsViewState())) {
            is ExternalContentAction.None -> ActionsViewState()
            is ExternalContentAction.OpenDeepLink -> ActionsViewState(
                primaryAction = OpenExternalDeepLink(
                    deepLink = action.deepLink
                )
            )
            is ExternalContentAction.ShowAppDialog -> ActionsViewState(
                primaryAction = ShowExternalAppDialog(
                    externalApp = action.externalAppDialogData
                )
            )
            is ExternalContentAction.ShowAppDialogFallback -> ActionsViewState(
                primaryAction = ShowExternalAppDialog(
                    externalApp = action.externalAppDialogData
                )
            )
        }
    }

    // Falls back to the app's description when the content has none.
    private fun buildContentMetadata(content: ExternalContent?): TeaserMetadataViewState {
        // orEmpty binds only to the fallback side. A null content, or null for both descriptions,
        // gives an empty string. A content description that is an empty string is kept and does
        // not trigger the fallback.
        val subline = content?.description
            ?: content?.externalApp?.description.orEmpty()
        return TeaserMetadataViewState(description = subline)
    }

    fun buildExternalContentTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        status: VodStatus?
    ): TeaserModel {
        // This is a safe cast: any other teasable type makes content null, which leaves each
        // derived text empty and the action state empty.
        val content = teaser.teasable as? ExternalContent
        // The title comes from the content itself, not from teaser.title as it does in the app
        // mapper.
        val title = content?.title.orEmpty()
        val subtitle = content?.subtitle.orEmpty()
        val imageUrl = getImageUrl(teaser.imageToken)
        // The channel-logo slot shows the linked app's brand logo token, which is null when the
        // content has no external app.
        val channelLogo = getChannelLogoUri(content?.externalApp?.brandLogoToken)
        val id = content?.id.orEmpty()
        val rippleId = getRippleDrawableId()
        val metadata = buildContentMetadata(content)
        // The CTA text is the linked app's callToAction, or empty when there is no app.
        val ctaText = content?.externalApp?.callToAction.orEmpty()
        val actionState = buildContentAction(content)
        return ExternalContentTeaser(
            title = title,
            subtitle = subtitle,
            posterUrl = imageUrl,
            id = id,
            channelLogoUri = channelLogo,
            rippleId = rippleId,
            metadata = metadata,
            ctaText = ctaText,
            actionsState = actionState
        )
    }
}
