/*
 * Runs an external-content search for the signed-in session and turns each hit into a UI search
 * result. Brands with the feature off get an empty list. A session with no usable hash gets an
 * error.
 */
package com.lanvonex.core.search.results.external

import app.base.DefaultBrandConfig
import app.search.result.ExternalContentSearchResult
import app.storage2.SessionManager
import com.lanvonex.core.service.zapi.ZapiService2
import io.reactivex.Single

class ExternalContentSearchRepository(
    private val variant: DefaultBrandConfig,
    private val zapiInterface: ZapiService2,
    private val sessionPrefs: SessionManager,
    private val externalContentSearchResultFactory: ExternalSearchResultFactory,
) {

    /**
     * Returns an error Single when there is no session or its powerGuideHash is blank. Otherwise
     * it sends the query and maps the response.
     */
    fun searchExternalContent(query: String): Single<List<ExternalContentSearchResult>> {
        // Brands without external content get an empty result with no network request.
        if (!variant.isExternalContentEnabled) {
            return Single.just(listOf())
        }

        val session = sessionPrefs.getSession()
        val hash = session?.powerGuideHash ?: ""
        return when {
            hash.isNotBlank() -> zapiInterface
                .searchExternalContent(hash, query)
                .map { response ->
                    response.results.mapNotNull {
                        // Results whose content did not decode are dropped by mapNotNull, so the
                        // list holds only usable items.
                        it.content?.let { content -> externalContentSearchResultFactory.createItem(content) }
                    }
                }
            else -> Single.error(Throwable("No session to request external content"))
        }
    }
}
