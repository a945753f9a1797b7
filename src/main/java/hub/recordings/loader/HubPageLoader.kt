/*
 * Loads a hub page as a Maybe, choosing the source by request type. An initial load fetches the
 * hub page, and a page load fetches the given page id with retry. After a successful initial load,
 * it starts background refreshes of series recordings and of VOD statuses, watch list and
 * subscriptions without delaying the returned result.
 */
package hub.recordings.loader

import app.rx.schedulers.RxSchedulers
import app.hub.HubPageViewState
import app.hub.HubPageLoader as HubRepository
import app.recording.actions.SeriesRecordingRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.subscriptions.VodSubscriptionsRepository
import com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Observable

class HubPageLoader(
    private val hubRepository: HubRepository,
    private val recordingRepository: SeriesRecordingRepository,
    private val vodStatusRepository: VodStatusRepository,
    private val vodWatchListRepository: VodWatchListRepository,
    private val vodSubscriptionsRepository: VodSubscriptionsRepository
) {

    sealed class Request {
        object InitialLoad : Request()
        class PageLoad(val pageId: String) : Request()
    }

    fun load(data: Request): io.reactivex.Maybe<HubPageViewState> {
        val resultObservable = when (data) {
            is Request.InitialLoad -> {
                hubRepository.loadHubPage()
                        .doOnSuccess {
                            // On the initial load the recordings and VOD states are refreshed in the background
                            recordingRepository.scheduleRefresh()
                            // combineLatest emits only once every source has emitted. first(true)
                            // takes that emission, or true if none comes, and ignoreElement
                            // reduces it to completion, so only the loads' refresh effect remains.
                            Observable.combineLatest(
                                vodStatusRepository.loadStatuses(true),
                                vodWatchListRepository.loadWatchList(true),
                                vodSubscriptionsRepository.loadSubscriptions(true).toObservable(),
                                CombineLatestFunction<Any, Any, Any, Boolean>()
                            )
                                    .first(true)
                                    .ignoreElement()
                                    .subscribeOn(RxSchedulers.io())
                                    .observeOn(RxSchedulers.mainThread())
                                    .subscribeWithErrorLog()
                        }
            }
            is Request.PageLoad -> {
                hubRepository.loadPageWithRetry(data.pageId)
            }
        }

        // Upstream work for both request types starts on the io scheduler; with no observeOn here,
        // the caller picks where results arrive.
        return resultObservable.subscribeOn(RxSchedulers.io())
    }
}
