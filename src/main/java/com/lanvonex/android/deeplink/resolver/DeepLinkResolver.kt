package com.lanvonex.android.deeplink.resolver

import android.content.Intent
import app.deeplink.DeepLinkResult
import app.partner.PartnerCallback

/**
 * Turns a VIEW intent's deep link (scheme://app/<path>) into a [DeepLinkResult]; handles the links the app builds
 * itself (ShortcutBuilder: "channels", "live/<cid>", "recordings"; a programme: "program/<programId>?cid=<cid>",
 * as the guide's DeepLinkMatcher builds it) and throws IllegalStateException for any other.
 */
class DeepLinkResolver(private val partnerCallback: PartnerCallback) {

    fun resolve(intent: Intent): DeepLinkResult {
        val uri = intent.data ?: throw IllegalStateException("Intent has no deep link")
        uri.getQueryParameter("partner")?.let { partnerCallback.notifyPartner(it) }
        val segments = uri.pathSegments
        return when (segments.firstOrNull()) {
            "channels" -> DeepLinkResult.ChannelRoute.ChannelList
            "live" -> DeepLinkResult.ChannelRoute.ChannelById(
                segments.getOrNull(1) ?: throw IllegalStateException("No channel in deep link $uri")
            )
            "recordings" -> DeepLinkResult.ProgramRoute.ProgramList
            "program" -> DeepLinkResult.ChannelRoute.ChannelProgram(
                uri.getQueryParameter("cid") ?: throw IllegalStateException("No channel in deep link $uri"),
                segments.getOrNull(1)?.toLongOrNull() ?: throw IllegalStateException("No program in deep link $uri")
            )
            else -> throw IllegalStateException("Unknown deep link $uri")
        }
    }

    object DeepLinkResolverFactory {
        fun create(partnerCallback: PartnerCallback): DeepLinkResolver = DeepLinkResolver(partnerCallback)
    }
}
