package com.lanvonex.core.component.hub.vod.watchlist

import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodWatchListResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The user's VOD watch list (bookmarks) held in memory as teasable type and id pairs; adding and removing go to the
 * server through VodZapiService first and are applied when the call succeeds.
 */
class VodWatchListRepository(
    private val vodZapiService: VodZapiService
) {
    private val watchList = BehaviorSubject.createDefault<Set<Pair<TeasableType, String>>>(emptySet())
    private var loaded = false

    /** Requests the watch list (when forced or not yet loaded) and emits the held entries now and on every change. */
    fun loadWatchList(force: Boolean): Observable<Set<Pair<TeasableType, String>>> =
        if (force || !loaded) {
            vodZapiService.getWatchList()
                .doOnSuccess { response -> loaded = true; modify { _ -> response.entries() } }
                .ignoreElement()
                .andThen(watchList)
        } else {
            watchList
        }

    /** Emits whether the title is on the watch list, now and on every change. */
    fun observeWatchList(id: String, type: TeasableType): Observable<Boolean> =
        watchList.map { (type to id) in it }.distinctUntilChanged()

    fun add(id: String, type: TeasableType): Completable =
        vodZapiService.addToWatchList(id, type.serialized)
            .ignoreElement()
            .andThen(Completable.fromAction { modify { it + (type to id) } })

    fun remove(id: String, type: TeasableType): Completable =
        vodZapiService.removeFromWatchList(id, type.serialized)
            .ignoreElement()
            .andThen(Completable.fromAction { modify { it - (type to id) } })

    private fun VodWatchListResponse.entries(): Set<Pair<TeasableType, String>> =
        watchList.orEmpty().map { it.teasableType to it.teasableId }.toSet()

    @Synchronized
    private fun modify(change: (Set<Pair<TeasableType, String>>) -> Set<Pair<TeasableType, String>>) {
        watchList.onNext(change(watchList.value ?: emptySet()))
    }
}
