/*
 * Builds the User-Agent from the system http.agent property followed by an app and device part.
 */
package net.lanvonex.useragent

import android.os.Build
import d.e.coroutines.ProviderInfo
import com.google.common.base.CharMatcher
import javax.inject.Inject

class UserAgentProvider @Inject constructor(
    private val buildConfigProvider: ProviderInfo
) {

    private fun getSystemUserAgent(): String? = System.getProperty("http.agent")

    private fun buildDeviceAgent() = buildString {
        // A non-ASCII model is replaced by an empty string, leaving two spaces. Example: name 2.1,
        // code 40, model Pixel and SDK 33 give "Streamly/2.1-40 Pixel 33".
        val model = if (CharMatcher.ascii().matchesAllOf(Build.MODEL)) {
            Build.MODEL
        } else {
            ""
        }
        append("Streamly/")
        append(buildConfigProvider.name)
        append("-")
        append(buildConfigProvider.code)
        append(" ")
        append(model)
        append(" ")
        append(Build.VERSION.SDK_INT)
    }

    fun getUserAgent(): String {
        return "${getSystemUserAgent()} ${buildDeviceAgent()}"
    }
}
