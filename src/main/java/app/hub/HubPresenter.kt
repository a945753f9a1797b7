/*
 * Drives a hub screen and extends the recording teaser presenter. It shows pages and content on
 * the HubView2, filters out items the user has hidden, and records whole series. When the screen
 * asks for ads, it loads a highlights ad in a shape chosen by orientation. Each shown page starts
 * a new ad fetch, and a change in the ad screen state replays the last ad before fetching again.
 */
package app.hub

import android.annotation.SuppressLint
import app.ads.HighlightsAd
import app.ads.HighlightsAdRepository
import app.localrecording.tracking.RemoveLocalRecordingUseCase
import app.recording.actions.RecordingState.RecordingAction
import app.rx.schedulers.SchedulerProvider
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.epg.EpgUpdateScheduler2
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.util.subscribeWithErrorLog
import app.hub.HubPageLoader
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import net.tortalix.ZapiErrorMapper
import recording.usecases.CancelRecording
import recording.usecases.GetRecording
import recording.usecases.RecordingUpdate
import recording.usecases.StopSeriesRecording
import recording.usecases.UnDeleteRecording

/**
 * Presenter for the Hub's pages.
 */
class HubPresenter(
    private val recordSeriesUseCase: RecordingUpdate,
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val highlightsAdsUseCase: HighlightsAdRepository,
    recordEpisodeUseCase: GetRecording,
    cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
    removeSeriesRecordingUseCase: StopSeriesRecording,
    unDeleteRecordingCase: UnDeleteRecording,
    cancelRecordingUseCase: CancelRecording,
    private val loadHubUseCase: HubPageLoader,
    updateUpgInteractor: EpgUpdateScheduler2,
    epgRepository: EpgRepository2,
    vodSeriesRepository: VodSeriesRepository,
) : RecordingTeaserPresenter<HubView2>(
    recordEpisodeUseCase,
    cancelLocalRecordingUseCase,
    removeSeriesRecordingUseCase,
    unDeleteRecordingCase,
    cancelRecordingUseCase,
    zapiExceptionFactory,
    RecallTimer(),
    updateUpgInteractor,
    epgRepository,
    vodSeriesRepository
) {

    /**
     * Ads are fetched only after setAdRequested(true).
     */
    private var adRequested: Boolean = false
    /**
     * The orientation in this state decides which ad type fetchAd asks for.
     */
    private var adScreenViewState: AdScreenViewState = AdScreenViewState()
    /**
     * Holds the current ad subscription apart from disposables, so it needs its own dispose.
     */
    private var disposable: Disposable? = null
    /**
     * Keeps the last ad received until the next screen state change replays it.
     */
    private var pendingAd: HighlightsAd? = null

    /**
     * Nothing here removes ids, so a hidden item stays hidden for the whole life of this
     * presenter.
     */
    private val hiddenHubItemIds: MutableSet<String> = mutableSetOf()

    /**
     * Landscape asks for a billboard ad, and every other orientation asks for a medium rectangle.
     */
    private fun fetchAd() =
        if (adScreenViewState.isScreenOrientationLandscape()) {
            highlightsAdsUseCase.fetchHighlightsAd(HighlightsAdRepository.HighlightsAdType.BillboardType)
        } else {
            highlightsAdsUseCase.fetchHighlightsAd(HighlightsAdRepository.HighlightsAdType.MedRectType)
        }

    /**
     * Does nothing and skips the superclass onStop; the annotation silences the lint warning about
     * that.
     */
    @SuppressLint("MissingSuperCall")
    override fun onStop() {
    }

    private fun observeAd() {
        if (adRequested) {
            // Disposes the earlier fetch first, so only the latest ad request can reach the view.
            disposable?.dispose()
            disposable = fetchAd()
                .observeOn(SchedulerProvider.mainThread())
                .subscribeWithErrorLog {
                    pendingAd = it
                    view?.showAd(it)
                }
        }
    }

    /**
     * Also disposes the ad subscription, because it is not in disposables.
     */
    override fun clear() {
        super.clear()
        disposable?.dispose()
    }

    fun hideHubItem(hubItemId: String) {
        hiddenHubItemIds.add(hubItemId)
    }

    /**
     * An empty state shows the loading view; load more is hidden in both cases.
     */
    fun showHubContent(hubContent: HubContent) {
        view?.apply {
            if (hubContent.isDisplayEmptyState) {
                showLoading3()
            } else {
                hideLoading3()
            }
            hideLoadMore()
            showContent(hubContent)
        }
    }

    fun showHubPage(hubPage: HubPageViewState) {
        view?.apply {
            if (hubPage.displayEmptyState) {
                showLoading3()
            } else {
                hideLoading3()
            }
            // For example, items a, b, c with b hidden show only a and c.
            val hubItems = hubPage.hubItemViewStates.filter { !hiddenHubItemIds.contains(it.id) }
            showHubItems(hubItems)
            if (hubPage.numberOfRecordingsEnabled) {
                showLoadMore()
            } else {
                hideLoadMore()
            }
        }
        // This runs even without an attached view, so every call restarts the ad fetch when ads
        // are requested.
        observeAd()
    }

    /**
     * Changes the given list in place and returns that same list. For each hidden id only the
     * first match is removed. For example, ids a, b, a with a hidden become b, a.
     */
    fun removeHiddenItems(hubItemViewStates: MutableList<HubItemViewState>): List<HubItemViewState> {
        hiddenHubItemIds.forEach { hiddenId ->
            hubItemViewStates.find { it.id == hiddenId }?.let {
                hubItemViewStates.remove(it)
            }
        }
        return hubItemViewStates
    }

    fun recordSeries(
        programId: Long,
        title: String,
        userCanRecord: Boolean,
        trackingReferenceLabel: String,
    ) {
        // The subscription joins disposables, so clear() cancels a request still in progress.
        recordSeriesUseCase.updateRecording(
            RecordingUpdate.Params.ByRecordingId(
                recordingId = programId,
                userCanRecord = userCanRecord,
                trackingReferenceLabel = trackingReferenceLabel
            )
        )
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                {
                    view?.refresh()
                },
                { throwable ->
                    val e = zapiExceptionFactory.toZapiException(throwable)
                    // 409 means more episodes need confirming, and the server's num_to_record
                    // count is passed to the details view. 428 only scrolls to the top, and every
                    // other code navigates back.
                    when (e.errorCode) {
                        409 -> {
                            val numberOfEpisodes = e.getParameter("num_to_record")
                            view?.showRecordingDetails(numberOfEpisodes.toInt(), title, programId, trackingReferenceLabel)
                        }
                        428 -> {
                            view?.scrollToTop()
                        }
                        else -> view?.navigateBack()
                    }

                }
            )
            .addTo(disposables)
    }

    fun setAdRequested(requested: Boolean) {
        adRequested = requested
    }

    /**
     * An equal state is ignored, so repeated calls with the same state fetch nothing.
     */
    fun setAdScreenViewState(newViewState: AdScreenViewState) {
        if (adScreenViewState == newViewState) {
            return
        } else {
            adScreenViewState = newViewState
            // Replays the stored ad, clears it, then fetches again for the new orientation.
            pendingAd?.let {
                view?.showPendingAd(it)
                pendingAd = null
                observeAd()
            }
        }
    }

    override fun onBottomSheetAction(
        bottomSheetActionItem: RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {
        when (bottomSheetActionItem) {
            // Series recording always goes through recordSeries with userCanRecord set to false.
            // Every other action goes to the superclass.
            RecordingAction.RECORD_SERIES -> recordSeries(
                programId = programBottomSheetData.programTeaser.programId,
                title = programBottomSheetData.programTeaser.title,
                userCanRecord = false,
                programBottomSheetData.trackingReferenceLabel
            )
            else -> super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
        }
    }
}
