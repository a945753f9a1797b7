/*
 * Loads consent entries through ZapiService2 and keeps the last non-null list in memory;
 * clearCache makes the next loadConsents fetch again.
 */
package consent.cache

import com.lanvonex.core.model.ConsentInfo
import com.lanvonex.core.service.response.ConsentResponse
import com.lanvonex.core.service.zapi.ZapiService2
import app.storage2.SessionManager
import io.reactivex.Single

class ConsentRepository(
    private val zapiInterface: ZapiService2,
    private val sessionPrefs: SessionManager
) {

    private var cachedConsents: List<ConsentInfo>? = null

    fun clearCache() {
        cachedConsents = null
    }

    fun loadConsents(fromCache: Boolean = true): Single<List<ConsentInfo>> {
        val sessionInfo = sessionPrefs.getSession()
        // A missing session or a null consentList emits an empty list without a network call and
        // leaves the cache untouched.
        return if (sessionInfo?.consentList == null) {
            Single.just(emptyList())
        } else {
            val cached = cachedConsents
            when {
                // Passing fromCache = false skips the cache and always fetches.
                cached != null && fromCache -> Single.just(cached)
                else -> zapiInterface.getConsents()
                    .map { response: ConsentResponse ->
                        response.getConsentInfoList()?.also {
                            // Only a non-null response list is cached; a null list gives an empty
                            // result and keeps any earlier cache.
                            cachedConsents = it
                        } ?: emptyList()
                    }
            }
        }
    }

    fun updateConsent(id: String, value: String): Single<Boolean> {
        return zapiInterface.updateConsent(id, value)
            .map { it.isSuccess }
    }
}
