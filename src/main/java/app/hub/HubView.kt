/*
 * Contract a hub screen implements so presentation code can drive it. It lets that code navigate
 * to pages, sub-navigation, routes and external pages, open channels, recordings and episodes,
 * play AVOD and VOD content, and show dialogs and failure messages. It also extends several
 * listener interfaces, so one implementer receives detail, season selection, hub action, recording
 * and VOD callbacks. Most navigation methods take a TrackingObject, which is passed along as the
 * reference label for tracking.
 */
package app.hub

import com.lanvonex.core.component.detail.DetailListener
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.component.hub.vod.action.VodActionListener
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesTrackingListener
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking.TrackingObject
import app.series.info.episode.SeasonSelectionListener
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import recording.actions.RecordingActions
import app.recording.actions.RecordingState

interface HubView : DetailListener, SeasonSelectionListener, HubActionListener, RecordingActions, VodActionListener,
    VodSeriesTrackingListener {

    fun showPage(publicId: String)

    fun openChannel(channelId: String, fromAutoplay: Boolean, trackingReferenceLabel: TrackingObject)

    fun playAvodVideo(avodVideo: AvodVideo, trackingReferenceLabel: TrackingObject)

    fun clear()

    fun showRecording(recordingId: Long, trackingReferenceLabel: TrackingObject)

    fun showHubItems(programTeaser: ProgramTeaser, actions: List<RecordingState.RecordingAction>)

    fun showVodMovie(vodMovie: VodMovie, status: VodStatus?, trackingTerm: Term?, trackingReferenceLabel: TrackingObject)

    fun showEpisode(mediaId: Long, title: String, trackingReferenceLabel: TrackingObject)

    /**
     * The empty default body lets implementers that never show offline recordings leave this
     * method out.
     */
    fun showOfflineRecording(
        offlineLocalRecording: OfflineLocalRecording,
        trackingReferenceLabel: TrackingObject
    ) {
        // No-op by default
    }

    fun showHubItem(avodTeaser: AvodTeaser)

    fun showSubNavigation(publicId: String)

    fun showRoute(route: String, title: String?)

    fun showExternalPage(externalAppData: ExternalAppData)

    fun showHubItemDialog(editorialPageTeaser: EditorialPageTeaser)

    fun playVodEpisode(
        vodPlayableData: VodEpisodePlayableData,
        status: VodStatus?,
        trackingReferenceLabel: TrackingObject
    )

    /**
     * Forwards to the RecordingActions default, naming that supertype explicitly so its
     * implementation is the one every implementer inherits.
     */
    override fun showConfirmDialog(pendingAction: () -> Unit) {
        super<RecordingActions>.showConfirmDialog(pendingAction)
    }

    fun enableActions()

    fun onRetry()

    fun showCancelRecordingFailureMessage()

    fun showUnDeleteFailureMessage()

}
