/*
 * Builds a TvMetaChannelTeaser from a teaser and optional channel data. It extends TeaserMapper,
 * passing six dependencies up, and keeps NetworkStatus for its own live check. The result draws
 * only on teaser and channelData: text fields come from the teaser, and the logo and live flag
 * come from the channel.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.content.NetworkStatus
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.TvMetaChannelTeaser
import app.storage2.SessionManager
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import recording.seriesactive.IsSeriesRecordingActive

class TvMetaChannelTeaserMapper(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability,
    private val connectivityProvider: NetworkStatus
) : TeaserMapper(sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider) {

    /**
     * Returns false at once when channelData is null, without querying connectivity; otherwise
     * ChannelAvailability.isAvailable2 decides, given the current
     * connectivityProvider.isConnectedOrTv() value.
     */
    private fun isAvailable(channelData : ChannelData?):Boolean {
        return if (channelData != null) channelFieldProvider.isAvailable2(channelData, connectivityProvider.isConnectedOrTv()) else false
    }

    fun buildTeaser(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        isSeriesRecordingActive: IsSeriesRecordingActive?,
        programRecorderInfo: ProgramRecorderInfo?,
        vodProgress: VodStatus?
    ): TvMetaChannelTeaser {
        // Null cid, title and teasableId become empty strings. The description field receives the
        // image URL, label receives the channel logo (null without channelData), and isLive comes
        // from isAvailable.
        return TvMetaChannelTeaser(
            cid = teaser.cid.orEmpty(),
            title = teaser.title.orEmpty(),
            subtitle = teaser.text,
            description = getImageUrl(teaser.imageToken),
            label = channelData?.let {  getChannelLogo(it) },
            teasableId = teaser.teasableId.orEmpty(),
            rank = getRippleDrawableId(),
            isLive = isAvailable(channelData)
        )
    }
}
