/*
 * Declares how an Intent is resolved to a DeepLinkResult, and provides a factory that wires a
 * PartnerDeepLinkHandler to the resolver it delegates to.
 */
package app.deeplink

import android.content.Intent
import app.config.ConfigAssistant
import com.lanvonex.android.deeplink.resolver.DeepLinkResolver

interface DeepLinkHandler {

    fun resolve(intent: Intent): DeepLinkResult

    class DeepLinkHandlerFactory {

        companion object {

            @JvmStatic
            fun create(configAssistant: ConfigAssistant): DeepLinkHandler {
                val deepLinkHandler = PartnerDeepLinkHandler(configAssistant)
                // The resolver is built around the handler itself, so the two hold references to
                // each other.
                val resolver = DeepLinkResolver.DeepLinkResolverFactory.create(deepLinkHandler)
                // This must happen before any resolve call, because the handler's resolver field
                // is lateinit and is unset until now.
                deepLinkHandler.setDeepLinkResolver(resolver)
                return deepLinkHandler
            }
        }
    }
}
