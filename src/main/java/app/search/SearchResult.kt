/*
 * Groups search hits into per-type lists and can only be created through Builder or the shared
 * EMPTY instance. Builder fields start null, and any setter left uncalled becomes an empty list in
 * build, so every list on a result is non-null. isEmpty is computed once at construction from the
 * lists it covers.
 */
package app.search

import app.search.result.AvodSearchResult
import app.search.result.SearchResult as CategorySearchResult
import app.search.result.ChannelSearchResult
import app.search.result.ExternalContentSearchResult as ExternalSearchResult
import app.search.result.RecordingSearchResult
import app.search.result.ShowSearchResult

class SearchResult private constructor(
    val channels: List<ChannelSearchResult>,
    val live: List<ShowSearchResult>,
    val upcoming: List<ShowSearchResult>,
    val past: List<ShowSearchResult>,
    val avod: List<AvodSearchResult>,
    val vod: List<RecordingSearchResult>,
    val externals: List<ExternalSearchResult>,
    val categories: List<CategorySearchResult>
) {
    // vod results are not taken into account
    val isEmpty: Boolean =
        !(channels.isNotEmpty() || live.isNotEmpty() || upcoming.isNotEmpty() || past.isNotEmpty() || avod.isNotEmpty() || externals.isNotEmpty() || categories.isNotEmpty())

    /**
     * Mutable and not thread-safe; setters return Unit, so calls cannot be chained, and calling a
     * setter twice keeps the last list.
     */
    class Builder {
        private var channels: List<ChannelSearchResult>? = null
        private var live: List<ShowSearchResult>? = null
        private var upcoming: List<ShowSearchResult>? = null
        private var past: List<ShowSearchResult>? = null
        private var avod: List<AvodSearchResult>? = null
        private var vod: List<RecordingSearchResult>? = null
        private var externals: List<ExternalSearchResult>? = null
        private var categories: List<CategorySearchResult>? = null

        // Example: calling only setChannels(listOf(x)) gives channels = [x] and seven empty lists,
        // so isEmpty is false; calling only setVod gives a result whose isEmpty is true. Each
        // build returns a new instance holding the same list references.
        fun build(): SearchResult {
            return SearchResult(
                channels ?: emptyList(),
                live ?: emptyList(),
                upcoming ?: emptyList(),
                past ?: emptyList(),
                avod ?: emptyList(),
                vod ?: emptyList(),
                externals ?: emptyList(),
                categories ?: emptyList()
            )
        }

        fun setChannels(channels: List<ChannelSearchResult>) {
            this.channels = channels
        }

        fun setLive(live: List<ShowSearchResult>) {
            this.live = live
        }

        fun setUpcoming(upcoming: List<ShowSearchResult>) {
            this.upcoming = upcoming
        }

        fun setPast(past: List<ShowSearchResult>) {
            this.past = past
        }

        fun setAvod(avod: List<AvodSearchResult>) {
            this.avod = avod
        }

        fun setVod(vod: List<RecordingSearchResult>) {
            this.vod = vod
        }

        fun setExternals(externals: List<ExternalSearchResult>) {
            this.externals = externals
        }

        fun setCategories(categories: List<CategorySearchResult>) {
            this.categories = categories
        }
    }

    companion object {
        /**
         * All eight lists are empty; SearchPresenter checks against this exact instance to decide
         * whether to track a search.
         */
        val EMPTY = SearchResult(
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
