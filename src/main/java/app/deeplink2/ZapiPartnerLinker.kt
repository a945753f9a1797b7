/*
 * Implements ConfigAssistant by forwarding each partner id to cancelSeriesRecording with a null
 * second argument.
 */
package app.deeplink2

import app.config.ConfigAssistant
import com.lanvonex.core.service.zapi.SessionRepository

class ZapiPartnerLinker(private val zapiClientV2: SessionRepository) : ConfigAssistant {

    override fun notifyPartner(partnerId: String) {
        zapiClientV2.cancelSeriesRecording(partnerId, null)
    }
}
