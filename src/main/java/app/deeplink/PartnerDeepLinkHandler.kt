/*
 * Resolves Intents by delegating to the DeepLinkResolver set on it after construction, and
 * forwards partner notifications to the ConfigAssistant it was given.
 */
package app.deeplink

import android.content.Intent
import app.config.ConfigAssistant
import app.partner.PartnerCallback
import com.lanvonex.android.deeplink.resolver.DeepLinkResolver

class PartnerDeepLinkHandler(private val configAssistant: ConfigAssistant) : DeepLinkHandler,
        PartnerCallback {

    private lateinit var deepLinkResolver: DeepLinkResolver

    override fun resolve(intent: Intent): DeepLinkResult {
        return try {
            deepLinkResolver.resolve(intent)
        } catch (e: IllegalStateException) {
            DeepLinkResult.Route.Error(e)
        }
    }

    override fun notifyPartner(partnerId: String) {
        configAssistant.notifyPartner(partnerId)
    }

    /**
     * DeepLinkHandlerFactory.create calls this right after building the resolver.
     */
    fun setDeepLinkResolver(deepLinkResolver: DeepLinkResolver) {
        this.deepLinkResolver = deepLinkResolver
    }
}
