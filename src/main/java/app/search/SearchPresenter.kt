/*
 * Runs searches through SearchUseCase and forwards loading state, results, errors and chosen item
 * actions to an attached SearchView2. Call attach before search so the view receives updates. Each
 * new search disposes the previous subscription, so only the latest query's outcome reaches the
 * view. Results are observed on the main thread. detach disposes any pending search and drops the
 * view reference.
 */
package app.search

import app.rx.schedulers.SchedulerProvider
import app.search.result.NoAction
import app.search.result.OpenAvodDetails
import app.search.result.OpenChannelNotAvailable
import app.search.result.OpenExternalDeepLink
import app.search.result.OpenProgramDetail
import app.search.result.OpenRecording
import app.search.result.OpenVodMovieDetails
import app.search.result.OpenVodSeriesDetails
import app.search.result.PlayLive
import app.search.result.SearchItem
import app.search.result.ShowExternalAppDialog
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import io.reactivex.disposables.Disposable

class SearchPresenter(
    private val searchUseCase: SearchUseCase,
    private val trackingHelper: TrackingDispatcher
) {
    /**
     * Null until attach and again after detach; every view call uses a safe call and is skipped
     * while it is null.
     */
    private var view: SearchView2? = null
    private var disposable: Disposable? = null

    fun attach(view: SearchView2) {
        this.view = view
    }

    fun search(query: String, config: CategorySet = CategorySet.ALL): Boolean {
        view?.showLoading()
        // Disposing first stops a slower, earlier query from overwriting the results of this newer
        // one.
        disposable?.dispose()

        disposable = searchUseCase.execute(SearchUseCase.Search.Query(query, config))
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess {
                // SearchResult does not override equals, so this is an identity check: only the
                // shared EMPTY instance skips tracking, and a result built with all-empty lists is
                // still tracked.
                if (it != SearchResult.EMPTY) {
                    trackingHelper.trackScreenName(Tracking.Screen.SEARCH, query)
                }
            }
            .subscribe({
                view?.hideLoading()
                view?.showResults(it)
            }, {
                view?.hideLoading()
                view?.showError()
            })

        // Always returns true, whatever the search outcome.
        return true
    }

    fun searchTvSeries(tvSeriesId: String): Boolean {
        view?.showLoading()
        disposable?.dispose()

        disposable = searchUseCase.execute(SearchUseCase.Search.TvSeries(tvSeriesId))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                view?.hideLoading()
                view?.showResults(it)
            }, {
                view?.hideLoading()
                view?.showError()
            })

        return true
    }

    /**
     * Maps the item's action to exactly one view navigation call; NoAction does nothing.
     */
    fun dispatchResult(searchResult: SearchItem) {
        when (val action = searchResult.searchAction) {
            is PlayLive -> view?.showChannel(action.cid)
            is OpenRecording -> view?.showRecording(action.recordingInfo)
            is OpenProgramDetail -> view?.showProgram(action.programInfo)
            is OpenVodMovieDetails -> view?.showVodMovie(action.vodMovie)
            is OpenVodSeriesDetails -> view?.showVodSeries(action.vodSeries)
            is OpenAvodDetails -> view?.showAvodVideo(action.avodVideo)
            is ShowExternalAppDialog -> view?.showExternal(action.externalAppDialogData)
            is OpenChannelNotAvailable -> view?.showExternalLink(action.title, action.cid)
            is OpenExternalDeepLink -> view?.showGroup(action.deepLink)
            is NoAction -> {
            }
        }
    }

    /**
     * After this, a search still in flight delivers nothing, since its subscription is disposed
     * and the view is gone.
     */
    fun detach() {
        disposable?.dispose()
        view = null
    }
}
