package com.lanvonex.core.component.hub.vod.orderflow

import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TermsCatalog
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType

/**
 * One order option per term of the catalogs of the given VOD type; none for a null list.
 */
fun List<TermsCatalog>?.filterByType(vodType: VodType): List<OrderOptionViewState> =
    orEmpty().filter { it.vodType == vodType }.flatMap { catalog ->
        catalog.terms.orEmpty().map { term ->
            OrderOptionViewState(term.price, VodQuality.UNKNOWN, vodType, term.token)
        }
    }

/**
 * The term the order option stands for: same VOD type and term token; null if none matches.
 */
fun List<TermsCatalog>.findByType(orderOption: OrderOptionViewState): Term? =
    filter { it.vodType == orderOption.vodType }
        .flatMap { it.terms.orEmpty() }
        .firstOrNull { it.token == orderOption.termToken }
