/*
 * Loads one external content item by id, using the PowerGuide hash from the first emitted session
 * as a path segment of the service call.
 */
package com.lanvonex.core.component.external

import com.google.common.base.Optional
import com.lanvonex.core.model.domain.SessionInfo

import app.storage2.SessionManager

import io.reactivex.Single

class ExternalContentRepository(
    private val sessionPrefs: SessionManager,
    private val externalContentNetworkDataSource: ExternalContentService
) {

    fun loadExternalContent(id: String): Single<Optional<ExternalContent>> =
        sessionPrefs.observeSession()
            .firstOrError()
            .flatMap { sessionInfo: Optional<SessionInfo> ->
                val hash = sessionInfo.orNull()?.powerGuideHash.orEmpty()

                // A missing session or a blank hash fails the Single instead of calling the
                // service.
                if (hash.isBlank()) {
                    Single.error<Optional<ExternalContent>>(IllegalStateException("PowerGuide Hash is empty"))
                } else {
                    externalContentNetworkDataSource.getExternalContent(hash, id)
                        .map { Optional.fromNullable(it) }
                        .onErrorReturn { Optional.absent() }
                }
            }
}
