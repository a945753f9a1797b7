/*
 * Runs a VOD search and turns each hit into a search row. searchVod fetches results, pairs them
 * with the first emitted list of VOD statuses and matches each result to the status with the same
 * teasable id. It then hands the result to the movie or series teaser mapper, and hits of other
 * types are dropped.
 */
package vod.hub.mapper

import app.search.result.SearchResult
import app.storage2.SessionManager
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.service.response.SearchVodResponse
import com.lanvonex.core.service.response.VodResult
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class VodSearchMapper(
        private val vodZapiInterface: VodZapiService,
        private val sessionPrefs: SessionManager,
        private val vodStatusRepository: VodStatusRepository,
        private val vodMovieSearchResultFactory: VodMovieTeaserMapper,
        private val vodSeriesSearchResultFactory: VodSeriesTeaserMapper
) {

    // Returns null for teasable types that have no search result representation.
    private fun VodResult.mapToSearchResultViewState(status: VodStatus?) =
            when (teasableType) {
                // Only movies use the matched status; the series teaser ignores it.
                TeasableType.VOD_MOVIE -> vodMovieSearchResultFactory.createTeaserViewState(parcelable as VodMovie, status)
                TeasableType.VOD_SERIES -> vodSeriesSearchResultFactory.createTeaser(parcelable as VodSeries)
                else -> null
            }

    fun searchVod(query: String): Single<List<SearchResult>> {
        // When VOD is unavailable, no request is made and an empty list is returned.
        return if (sessionPrefs.isVodAvailable) {
            // first(emptyList()) lets the zip finish even if the status stream completes without a
            // value. A null results list, or an error from either source, ends in an empty list.
            vodZapiInterface.searchVod(sessionPrefs.session?.powerGuideHash, query)
                    .zipWith(vodStatusRepository.observeVodStatus().first(emptyList()), BiFunction { searchResponse: SearchVodResponse, vodStatus: List<VodStatus> ->
                        searchResponse.results?.mapNotNull { it.mapToSearchResultViewState(vodStatus.find { status -> status.teasableId == it.id }) } ?: emptyList()
                    }).onErrorReturnItem(emptyList())
        } else {
            Single.just(emptyList())
        }
    }
}
