/*
 * Fetches raw page responses from Zapi for a page id, along with the current session's power guide
 * hash.
 */
package app.hub

import app.storage2.SessionManager
import com.lanvonex.core.service.response.PageResponse
import com.lanvonex.core.service.zapi.ZapiService2
import io.reactivex.Single

/**
 * Request page responses from Zapi.
 */
class PageZapiDataSource(
    private val zapiInterface: ZapiService2,
    private val sessionPrefs: SessionManager,
) {
    /**
     * With no session, the safe call passes null as the hash.
     */
    fun fetchPage(pageId: String): Single<PageResponse> =
        zapiInterface.getPage(sessionPrefs.session?.powerGuideHash, pageId)
}
