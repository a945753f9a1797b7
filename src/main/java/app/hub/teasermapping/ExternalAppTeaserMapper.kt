/*
 * Turns a hub teaser whose teasable is an ExternalApp into an ExternalAppTeaser view model.
 * buildExternalAppTeaser reads the title, call-to-action, image and id, and uses empty strings
 * where the teasable is missing. It hands the tap action to buildExternalAppAction, which asks the
 * injected AppLauncher whether the app's package is installed. That check decides between a launch
 * action and a dialog carrying the app's store data. The image URL and ripple id come from helpers
 * in the TeaserMapper base class.
 */
package app.hub.teasermapping

import app.cast.launcher.AppLauncher
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.ExternalAppTeaser
import app.hub.teaser.model.TeaserModel
import app.storage2.SessionManager
import app.teaser.action.LaunchExternalApp
import app.teaser.action.ShowExternalAppDialog
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.external.ExternalApp
import com.lanvonex.core.component.external.NotInstalledExternalAppData
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState
import recording.seriesactive.IsSeriesRecordingActive

class ExternalAppTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
    private val packageManagerWrapper: AppLauncher
) : TeaserMapper(
    sessionPrefs,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {
    private fun buildExternalAppAction(app: ExternalApp?): ActionsViewState {
        // With no app there is nothing to launch or describe, so an ActionsViewState built with no
        // arguments is returned.
        if (app == null) return ActionsViewState()

        val packageName = app.appPackage
        // A missing package name also gives the no-argument state, because neither the install
        // check nor a launch can work without it.
        if (packageName == null) return ActionsViewState()

        // The install check runs on each mapping call, so the chosen action reflects the device
        // state when the teaser is built, not when it is tapped.
        val isInstalled = packageManagerWrapper.isAppInstalled(packageName)
        return if (isInstalled) {
            ActionsViewState(
                primaryAction = LaunchExternalApp(packageName)
            )
        } else {
            // A missing title or shop URL becomes an empty string, while the description and the
            // three image tokens pass through as they are and may be null.
            val externalApp = NotInstalledExternalAppData(
                appName = app.title.orEmpty(),
                appDescription = app.description,
                brandLogoToken = app.brandLogoToken,
                promoImageTokenWide = app.promoImageTokenWide,
                promoImageTokenSquare = app.promoImageTokenSquare,
                appShopUrl = app.shopUrl.orEmpty()
            )

            ActionsViewState(
                primaryAction = ShowExternalAppDialog(
                    externalApp = externalApp
                )
            )
        }
    }

    fun buildExternalAppTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        status: VodStatus?
    ): TeaserModel {
        // This is a safe cast: any other teasable type makes app null, so the subtitle and id
        // below become empty strings and the action state is empty.
        val app = teaser.teasable as? ExternalApp
        val title = teaser.title.orEmpty()
        // The subtitle is the app's call-to-action text rather than a field of the teaser.
        val subtitle = app?.callToAction.orEmpty()
        val imageUrl = getImageUrl(teaser.imageToken)
        val id = app?.id.orEmpty()
        val rippleId = getRippleDrawableId()
        val actionState = buildExternalAppAction(app)
        return ExternalAppTeaser(
            title = title,
            subtitle = subtitle,
            posterUrl = imageUrl,
            id = id,
            rippleId = rippleId,
            actionsState = actionState
        )
    }
}
