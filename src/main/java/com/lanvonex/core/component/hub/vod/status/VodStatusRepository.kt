package com.lanvonex.core.component.hub.vod.status

import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodStatusUpdateData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The user's VOD statuses (order, term, watch position) held in memory, keyed by teasable type and id;
 * position updates are sent to the server through VodZapiService.updateStatus before being applied.
 */
class VodStatusRepository(
    private val vodZapiService: VodZapiService
) {
    private val statuses = BehaviorSubject.createDefault<List<VodStatus>>(emptyList())

    /** Emits the statuses of one title now and on every change. */
    fun observeStatus(id: String, type: TeasableType): Observable<List<VodStatus>> =
        statuses.map { list -> list.filter { it.teasableId == id && it.teasableType == type } }.distinctUntilChanged()

    fun getVodStatus(id: String, type: TeasableType): Observable<List<VodStatus>> = observeStatus(id, type)

    fun getVodStatuses(id: String, type: TeasableType): Observable<List<VodStatus>> = observeStatus(id, type)

    /** The statuses of all titles as held now. */
    fun getVodStatuses(): io.reactivex.Maybe<List<VodStatus>> = statuses.firstElement()
    /** Emits the statuses of all titles now and on every change. */
    fun observeVodStatus(): Observable<List<VodStatus>> = statuses
    /** Requests the statuses from the server (when forced or not yet loaded), then emits the held statuses now and on every change. */
    fun loadStatuses(force: Boolean): Observable<List<VodStatus>> =
        if (force || !loaded) vodZapiService.getStatus().doOnSuccess { loaded = true; modify { _ -> it.statuses.orEmpty() } }.ignoreElement().andThen(statuses) else statuses
    private var loaded = false

    /** Emits the statuses of the given titles of one type now and on every change. */
    fun getVodStatuses(ids: List<String>, type: TeasableType): Observable<List<VodStatus>> =
        statuses.map { list -> list.filter { it.teasableType == type && it.teasableId in ids } }.distinctUntilChanged()

    /** Emits the ordered, unexpired statuses of one title. */
    fun getPurchasedVodEpisodes(id: String, type: TeasableType): Observable<List<VodStatus>> =
        observeStatus(id, type).map { list -> list.filter { it.ordered == true && it.expired != true } }

    /** Stores the status, replacing one of the same title. */
    fun insert(status: VodStatus): Completable = Completable.fromAction {
        modify { list -> list.filterNot { it.teasableId == status.teasableId && it.teasableType == status.teasableType } + status }
    }

    /** Sends the position to the server, then applies the new term token and position to the stored status of the title. */
    fun update(data: VodStatusUpdateData): Completable =
        vodZapiService.updateStatus(data.teasableType.serialized, data.teasableId, null, null, data.positionInSeconds)
            .ignoreElement()
            .andThen(Completable.fromAction {
                modify { list ->
                    list.map {
                        if (it.teasableId == data.teasableId && it.teasableType == data.teasableType) {
                            it.copy(
                                termToken = data.termToken ?: it.termToken,
                                positionInSeconds = data.positionInSeconds ?: it.positionInSeconds
                            )
                        } else it
                    }
                }
            })

    @Synchronized
    private fun modify(change: (List<VodStatus>) -> List<VodStatus>) {
        statuses.onNext(change(statuses.value ?: emptyList()))
    }
}
