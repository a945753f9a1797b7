package com.lanvonex.core.model

/**
 * Single sign-on providers; id is the path segment of the SSO login and the value used in
 * onboarding links.
 */
enum class SsoProvider(@JvmField val id: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    AMAZON("amazon"),
    GOOGLE_JWT("google_jwt")
}
