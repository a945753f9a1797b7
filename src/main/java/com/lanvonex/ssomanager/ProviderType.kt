/*
 * Keys the provider map in SsoManager, one value per sign-in provider.
 */
package com.lanvonex.ssomanager

enum class ProviderType {
    Amazon,
    Google,
    Facebook,
    GoogleOneTap
}
