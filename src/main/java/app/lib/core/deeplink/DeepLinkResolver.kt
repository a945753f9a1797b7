package app.lib.core.deeplink

import app.deeplink2.LinkResolver

/**
 * The onboarding web page's deep links: builds `scheme://host/name` for a link name and tells
 * which of them a URL is. A link whose scheme or host is not configured matches no URL.
 */
class DeepLinkResolver(private val linkResolver: LinkResolver) {

    fun pathFor(name: String): String = linkResolver.resolve(name)

    fun isClose(url: String): Boolean = matches(url, "close")

    fun isLogin(url: String): Boolean = matches(url, "login")

    fun isPurchase(url: String): Boolean = matches(url, "purchase")

    fun isExternal(url: String): Boolean = matches(url, "external")

    fun isSignup(url: String): Boolean = matches(url, "signup")

    fun isSsoProvider(url: String): Boolean = matches(url, "sso")

    fun isAdjust(url: String): Boolean = matches(url, "adjust")

    private fun matches(url: String, name: String): Boolean {
        val link = pathFor(name)
        return link.isNotEmpty() && url.startsWith(link)
    }
}
