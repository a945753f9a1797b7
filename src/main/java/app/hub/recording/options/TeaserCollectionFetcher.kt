/*
 * Loads one page of a teaser collection by passing the caller's id, paging and filter arguments to
 * the remote service, together with the current session's guide hash.
 */
package app.hub.recording.options

import app.storage2.SessionManager
import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.service.zapi.ZapiService2
import io.reactivex.Single

class TeaserCollectionFetcher(
    private val zapiInterface: ZapiService2,
    private val sessionPrefs: SessionManager) {

    fun fetchTeaserCollection(
        teaserCollectionPublicId: String,
        startIndex: Int,
        pageSize: Int,
        externTeasableId: String?,
        options: Map<String, String>?
    ): Single<TeaserCollectionResponse> {

        // The hash is null when no session is stored, and a null options map is sent as an empty
        // map.
        return zapiInterface.getTeaserCollection(
            sessionPrefs.session?.powerGuideHash,
            teaserCollectionPublicId, startIndex, pageSize, externTeasableId,
            options ?: emptyMap()
        )
    }
}
