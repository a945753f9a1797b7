/*
 * Holds the Google SSO and One Tap switches plus an optional client id.
 */
package com.lanvonex.ssomanager

class GoogleSsoConfig(
    val googleSsoEnabled: Boolean,
    val playServicesAvailable: Boolean,
    val oneTapEnabled: Boolean,
    val clientId: String?
)
