/*
 * Top-level switches and host, bound into the Dagger component builder.
 */
package com.lanvonex.ssomanager

class SsoConfig(
    val androidConfig: SsoHost,
    val amazonEnabled: Boolean,
    val google: GoogleSsoConfig,
    val facebookEnabled: Boolean
)
