/*
 * Builds the movie detail view state as a live stream by combining the movie's status feed and
 * watch-list feed for the VOD_MOVIE type. combineLatest emits nothing until both feeds have
 * emitted once, then re-emits whenever either one changes. Each emission passes the fixed movie,
 * the watch-list flag and the first status to the factory.
 */
package com.lanvonex.core.component.hub.vod.action.state

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class VodMovieDetailsInteractor(
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory,
    private val vodStatusRepository: VodStatusRepository,
    private val vodWatchListRepository: VodWatchListRepository,
) {

    fun observeViewState(vodMovie: VodMovie): Observable<VodMovieViewState> {
        return Observable.combineLatest(
            vodStatusRepository.observeStatus(vodMovie.id, TeasableType.VOD_MOVIE),
            vodWatchListRepository.observeWatchList(vodMovie.id, TeasableType.VOD_MOVIE),
            MovieDetailsCombiner(),
        )
            .map { vodMovieDetailsViewStateFactory.createViewState(vodMovie, it.second, it.first) }
    }

    private class MovieDetailsCombiner : BiFunction<List<VodStatus>, Boolean,
        Pair<VodStatus?, Boolean>> {
        override fun apply(t1: List<VodStatus>, t2: Boolean): Pair<VodStatus?, Boolean> {
            // An empty status list gives a null status, and any entries after the first are
            // ignored.
            return Pair(t1.firstOrNull(), t2)
        }
    }
}
