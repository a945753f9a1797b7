/*
 * Fetches the map of connected content identifiers per teasable type and keeps the last result in
 * memory for three hours. A fresh cache is returned immediately. Otherwise, the first session
 * emission supplies the power guide hash, which must be non-blank before the service is called,
 * and a successful response replaces the cache.
 */
package app.di.factory

import app.content.Clock
import app.storage2.SessionManager
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.util.isAfter
import io.reactivex.Single

class ConnectedContentRepository(
        private val sessionPrefs: SessionManager,
        private val zapiInterface: ZapiService2,
        private val timeProvider: Clock) {

    /**
     * Null until the first successful fetch, and replaced wholesale on each later one.
     */
    private var cache: CachedContent? = null

    companion object {
        /**
         * 3 × 60 × 60 × 1000 = 10,800,000 ms.
         */
        const val CACHE_TIME: Long = 3 * 60 * 60 * 1000 // 3 hours
    }

    fun fetchConnectedContent(): Single<Map<TeasableType, List<String>>> =
            if (cache.isCacheFresh()) {
                Single.just(cache!!.connectedContent)
            } else {
                // firstOrError takes only the first session emission and does not wait for later
                // ones.
                sessionPrefs.observeSession()
                        .firstOrError()
                        .flatMap { sessionInfo ->
                            sessionInfo.orNull()?.powerGuideHash.orEmpty()
                                    .let { powerGuideHash ->
                                        if (powerGuideHash.isBlank()) {
                                            // A missing session or null hash also becomes an empty
                                            // string through orEmpty, so it fails here as well.
                                            Single.error(IllegalStateException("PowerGuide Hash is empty"))
                                        } else {
                                            zapiInterface
                                                    .getConnectedContents(powerGuideHash)
                                                    .map { it.connectedContents }
                                                    .doOnSuccess {
                                                        // The timestamp is taken when the response arrives,
                                                        // not when the request was made.
                                                        cache = CachedContent(it, timeProvider.currentTimeMillis)
                                                    }
                                        }
                                    }
                        }
            }

    /**
     * Fresh only when the cache exists and its timestamp is after the current time minus
     * CACHE_TIME.
     */
    private fun CachedContent?.isCacheFresh() =
            this != null && timestamp.isAfter(timeProvider.currentTimeMillis - CACHE_TIME)

    private class CachedContent(val connectedContent: Map<TeasableType, List<String>>, val timestamp: Long)
}
