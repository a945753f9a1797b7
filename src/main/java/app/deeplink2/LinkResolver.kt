package app.deeplink2

import app.common.base.content.StringProvider
import net.appmodule.osnatelTV.R

/**
 * Builds the app's own deep links (`scheme://host/path`) from the DEEP_LINK_SCHEME and DEEP_LINK_HOST strings.
 */
class LinkResolver(private val stringProvider: StringProvider) {

    /**
     * Returns `scheme://host/path`, or the bare `scheme://host` base for a null path; an empty string when the
     * scheme or host is not configured.
     */
    fun resolve(path: String?): String {
        val scheme = stringProvider.getString(R.string.DEEP_LINK_SCHEME)
        val host = stringProvider.getString(R.string.DEEP_LINK_HOST)
        if (scheme.isBlank() || host.isBlank()) return ""
        val base = "$scheme://$host"
        return if (path == null) base else "$base/$path"
    }
}
