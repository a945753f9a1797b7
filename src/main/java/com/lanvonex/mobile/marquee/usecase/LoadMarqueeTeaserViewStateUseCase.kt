/*
 * Loads the marquee teasers through MarqueeRepository, with Params carrying the collection id and
 * page size through unchanged.
 */
package com.lanvonex.mobile.marquee.usecase

import app.rx.schedulers.RxSchedulers
import app.hub.teaser.model.TeaserModel
import com.lanvonex.mobile.marquee.repository.MarqueeRepository
import io.reactivex.Observable

class LoadMarqueeTeaserViewStateUseCase(
    private val marqueeRepository: MarqueeRepository
) {

    data class Params(val teaserCollectionId: String, val perPage: Int)

    fun loadTeasers(data: Params): Observable<List<TeaserModel>> {
        /**
         * getTeasers runs on the caller's thread when loadTeasers is called, and only the
         * subscription to the returned observable moves to the io scheduler.
         */
        return marqueeRepository
            .getTeasers(data.teaserCollectionId, data.perPage)
            .subscribeOn(RxSchedulers.io())
    }
}
