/*
 * Maps a Teaser whose teasable is a SeriesTeasable into a SeriesTeaser view model. It reuses
 * TeaserMapper helpers for the recording state, the image URL and the channel logo. Its only
 * action opens series details, keyed by series id, cid and the recordings-only flag.
 */
package app.hub.teasermapping

import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.hub.teaser.model.SeriesTeaser
import recording.seriesactive.IsSeriesRecordingActive
import app.storage2.SessionManager
import app.teaser.action.OpenSeriesDetails
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo
import hub.vod.teaser.actions.ActionsViewState

class SeriesTeaserFactory(
    sessionPrefs: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: AndroidOsProvider,
    zapiImageUrlFactory: ImageUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlProvider,
    channelFieldProvider: ChannelAvailability
) : TeaserMapper(sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider) {

    private fun createSeriesAction(teasable: SeriesTeasable): ActionsViewState {
        val openDetails = OpenSeriesDetails(teasable.seriesId, teasable.cid, teasable.recordingsOnly)
        return ActionsViewState(
            primaryAction = openDetails)
    }

    fun createSeriesTeaserViewModel(teaser: Teaser, channelData: ChannelData?, isRecordingPlaying: IsRecordingPlaying?, isSeriesRecordingActive: IsSeriesRecordingActive?, recordingInfo: ProgramRecorderInfo?, vodStatus: VodStatus?): SeriesTeaser {
        // The cast throws ClassCastException for any other teasable type, so only series teasers
        // may be routed here.
        val teasable = teaser.teasable as SeriesTeasable
        // No program info is passed here. A missing series-recording object counts as an inactive
        // series recording.
        val recordingViewStateData = createRecordingTeaser(isRecordingPlaying, channelData, null, isSeriesRecordingActive?.isSeriesRecordingActive ?: false, recordingInfo)

        // The image URL goes into description, the channel logo into label, the series id into
        // index and recordingsOnly into isNew. The label is null when there is no channel data.
        return SeriesTeaser(
            title = teaser.title.orEmpty(),
            subtitle = teaser.text,
            description = getImageUrl(teaser.imageToken),
            label = channelData?.let { getChannelLogo(it) },
            teasableId = teaser.teasableId.orEmpty(),
            index = teasable.seriesId,
            cid = teasable.cid,
            isNew = teasable.recordingsOnly,
            recordingViewStateData = recordingViewStateData,
            actionsViewState = createSeriesAction(teasable)
        )
    }
}
