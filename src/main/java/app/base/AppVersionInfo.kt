/*
 * Reports the build's version code and name, flagged as not available.
 */
package app.base

import d.e.coroutines.ProviderInfo

class AppVersionInfo : ProviderInfo {
    override val isAvailable = false
    override val code = BuildConfig.VERSION_CODE
    override val name = BuildConfig.VERSION_NAME
}
