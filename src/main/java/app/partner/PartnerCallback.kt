/*
 * Callback that receives a partner identifier; PartnerDeepLinkHandler implements it by passing the
 * identifier to ConfigAssistant.
 */
package app.partner

interface PartnerCallback {

    fun notifyPartner(partner: String)

}
