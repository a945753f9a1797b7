/*
 * execute picks the search by the Search subtype: a text query fans out to eight sources, a series
 * id to the three program repositories. Each source goes through category(), which either
 * subscribes it on the io scheduler or puts an empty list in its place. Single.zip waits for all
 * of them before the combiner fills a SearchResult.Builder. An error emitted by one source does
 * not fail the zip. No state is kept between calls.
 */
package app.search

import app.rx.schedulers.SchedulerProvider
import app.search.avod.AvodSearchRepository
import app.search.channel.ChannelSearchRepository
import com.lanvonex.core.search.results.external.ExternalContentSearchRepository
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function8
import program.search.ProgramSearchRepository
import recording.search.RecordingSearch
import vod.hub.mapper.VodSearchMapper

/**
 * Runs a search in every asked category at once (each on the io scheduler, a failing one counting as
 * empty) and joins the lists into one SearchResult; a blank query gives SearchResult.EMPTY.
 */
class SearchUseCase(
    private val channelSearchRepository: ChannelSearchRepository,
    private val avodSearchRepository: AvodSearchRepository,
    private val liveSearchRepository: ProgramSearchRepository,
    private val pastSearchRepository: ProgramSearchRepository,
    private val upcomingSearchRepository: ProgramSearchRepository,
    private val recordingSearch: RecordingSearch,
    private val vodSearchMapper: VodSearchMapper,
    private val externalContentSearchRepository: ExternalContentSearchRepository
) {
    /** What to search: a text query in the given categories, or the broadcasts of one TV series. */
    sealed class Search {
        data class Query(val query: String, val categories: CategorySet) : Search()
        data class TvSeries(val tvSeriesId: String) : Search()
    }

    /**
     * The when is exhaustive over the sealed Search, so a new subclass needs a branch here before
     * this compiles.
     */
    fun execute(search: Search): Single<SearchResult> = when (search) {
        is Search.Query -> searchQuery(search.query, search.categories)
        is Search.TvSeries -> searchTvSeries(search.tvSeriesId)
    }

    private fun searchQuery(query: String, categories: CategorySet): Single<SearchResult> {
        // A query such as "" or "   " returns EMPTY at once, and no source is subscribed.
        if (query.isBlank()) return Single.just(SearchResult.EMPTY)

        // The sources and the combiner's parameters pair by position, so reordering one list
        // without the other sends results to other setters.
        return Single.zip(
            category(categories, SearchCategory.CHANNELS) { channelSearchRepository.searchChannels(query) },
            category(categories, SearchCategory.LIVE) { liveSearchRepository.search(query) },
            category(categories, SearchCategory.UPCOMING) { upcomingSearchRepository.search(query) },
            category(categories, SearchCategory.PAST) { pastSearchRepository.search(query) },
            category(categories, SearchCategory.AVOD) { avodSearchRepository.searchAvod(query) },
            category(categories, SearchCategory.RECORDINGS) { recordingSearch.search(query) },
            category(categories, SearchCategory.EXTERNAL) { externalContentSearchRepository.searchExternalContent(query) },
            category(categories, SearchCategory.VOD) { vodSearchMapper.searchVod(query) },
            Function8 { channels, live, upcoming, past, avod, recordings, externals, vod ->
                SearchResult.Builder().apply {
                    setChannels(channels)
                    setLive(live)
                    setUpcoming(upcoming)
                    setPast(past)
                    setAvod(avod)
                    setVod(recordings)
                    setExternals(externals)
                    setCategories(vod)
                }.build()
            }
        )
    }

    /**
     * CategorySet.ALL is passed in place of a caller's set; builder fields other than live,
     * upcoming and past stay unset here.
     */
    private fun searchTvSeries(tvSeriesId: String): Single<SearchResult> =
        Single.zip(
            category(CategorySet.ALL, SearchCategory.LIVE) { liveSearchRepository.searchTvSeries(tvSeriesId) },
            category(CategorySet.ALL, SearchCategory.UPCOMING) { upcomingSearchRepository.searchTvSeries(tvSeriesId) },
            category(CategorySet.ALL, SearchCategory.PAST) { pastSearchRepository.searchTvSeries(tvSeriesId) },
            Function3 { live, upcoming, past ->
                SearchResult.Builder().apply {
                    setLive(live)
                    setUpcoming(upcoming)
                    setPast(past)
                }.build()
            }
        )

    /** The category's search on the io scheduler when asked for, else an empty list; an error gives an empty list. */
    private fun <T : Any> category(
        categories: CategorySet,
        category: SearchCategory,
        search: () -> Single<List<T>>
    ): Single<List<T>> =
        if (category in categories) {
            // With subscribeOn, each repository call runs on io, so the zipped sources run at
            // once. An error becomes an empty list here and does not reach zip.
            search().subscribeOn(SchedulerProvider.io()).onErrorReturnItem(emptyList())
        } else {
            // A category that was not asked for still gives zip a value, because zip emits only
            // after every source has emitted.
            Single.just(emptyList())
        }
}
