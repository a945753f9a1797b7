/*
 * Adds a JSON Accept header and the given User-Agent to every request. addHeader appends, so any
 * header already set stays on the request.
 */
package net.lanvonex.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UserAgentInterceptor(
    private val userAgent: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }
}
