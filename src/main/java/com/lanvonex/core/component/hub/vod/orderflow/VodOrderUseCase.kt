/*
 * Orders one VOD episode or movie on the server, then records it locally as ordered. OrderParams
 * carries the teasable id, type and chosen term. execute sends the type's serialized form, the id
 * and the term token to VodZapiService.orderVod and discards the response. Only after that call
 * succeeds does it insert a VodStatus into VodStatusRepository, which replaces any earlier status
 * of the same title.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodStatus
import io.reactivex.Completable

/**
 * Orders a VOD title with the token of the chosen term (POST zapi/vod/order), then stores the title as ordered.
 */
class VodOrderUseCase(
    private val vodZapiService: VodZapiService,
    private val vodStatusRepository: VodStatusRepository
) {

    /**
     * Each subclass fixes the teasable type, so callers pick Episode or Movie and pass only the id
     * and the term.
     */
    sealed class OrderParams(val teasableId: String, val teasableType: TeasableType, val term: Term) {
        class Episode(id: String, term: Term) : OrderParams(id, TeasableType.VOD_EPISODE, term)
        class Movie(id: String, term: Term) : OrderParams(id, TeasableType.VOD_MOVIE, term)
    }

    /**
     * A failed order call ends the Completable before andThen, so nothing is stored; on success
     * the stored status holds the term token, with ordered true and expired false.
     */
    fun execute(params: OrderParams): Completable =
        vodZapiService.orderVod(params.teasableType.serialized, params.teasableId, params.term.token)
            .ignoreElement()
            .andThen(
                vodStatusRepository.insert(
                    VodStatus(
                        teasableId = params.teasableId,
                        teasableType = params.teasableType,
                        termToken = params.term.token,
                        expired = false,
                        ordered = true
                    )
                )
            )
}
