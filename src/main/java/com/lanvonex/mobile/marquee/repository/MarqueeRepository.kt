/*
 * Creates a teaser collection repository for the given id and page size, starts its load, then
 * returns its teaser observable to the caller.
 */
package com.lanvonex.mobile.marquee.repository

import app.hub.teaser.model.TeaserModel
import app.hub.recording.options.TeaserCollectionRepositoryFactory
import io.reactivex.Observable

class MarqueeRepository(
    private val factory: TeaserCollectionRepositoryFactory
) {
    fun getTeasers(teaserCollectionId: String, perPage: Int): Observable<List<TeaserModel>> {
        val repository = factory.createRepository(teaserCollectionId, perPage, false)
        repository.loadTeasers(0, emptyMap(), null)
        return repository.getTeasers()
    }
}
