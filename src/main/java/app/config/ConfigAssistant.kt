/*
 * Receives partner identifiers, which PartnerDeepLinkHandler forwards to it unchanged.
 */
package app.config

interface ConfigAssistant {

    fun notifyPartner(partnerId: String)

}
