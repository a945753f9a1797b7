/*
 * Turns a backend teaser into a plain teaser model holding the title, text, image URL, id and
 * ripple drawable, built with the base mapper's helpers.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.TeaserModel
import recording.seriesactive.IsSeriesRecordingActive
import app.storage2.SessionManager
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo

class BasicTeaserMapper(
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

    fun createTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        recordingPlaying: IsRecordingPlaying?,
        seriesRecordingActive: IsSeriesRecordingActive?,
        localRecordingInfo: ProgramRecorderInfo?,
        vodStatus: VodStatus?
    ): TeaserModel {
        // A missing title becomes an empty string, and a missing teasable id becomes an empty id,
        // so neither reaches the model as null.
        val title = teaser.title.orEmpty()
        val description = teaser.text
        // Builds the image with the base helper's default resolution, ImageType.NONE. A null token
        // is passed to the URL builder as it is.
        val imageUri = getImageUrl(teaser.imageToken)
        val id = teaser.teasableId ?: ""
        // Null below Lollipop, so older devices get no ripple.
        val rippleDrawableId = getRippleDrawableId()

        // The label is always null for these teasers.
        return TeaserModel(
            title = title,
            subtitle = description,
            description = imageUri,
            label = null,
            teasableId = id,
            rank = rippleDrawableId,
        )
    }
}
